/*
 * Robolectric tests of the feedback screens against the stub server. They cover submitting (blank
 * text, no login, success, server refusal), the member's paged list, one item's details, and the
 * empty and failed list states. StubServerRule gives each test a fresh server and process state,
 * and the tests wait on the main looper for answers that arrive on other threads.
 */
package com.normerio.weidianle.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.FeedBackActivity;
import com.normerio.weidianle.activity.FeedBackDetailsActivity;
import com.normerio.weidianle.activity.FeedBackListActivity;
import com.normerio.weidianle.view.RefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Builds a new feedback screen on every call, so each submit starts from a clean screen. The
     * click runs the local checks and, if they pass, the request.
     */
    static FeedBackActivity submit(String content) {
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.edt_content)).setText(content);
        a.findViewById(R.id.btn_send).performClick();
        return a;
    }

    @Test
    public void submittedFeedbackIsStoredAndTheListOpens() throws Exception {
        // Whitespace alone counts as empty, and the text is checked before the login.
        submit("   ");
        assertEquals("请输入您的建议(200字以内)", ShadowToast.getTextOfLatestToast());
        submit("商品图片加载慢");
        assertEquals("请在登录后进行意见反馈,谢谢！", ShadowToast.getTextOfLatestToast());

        AccountTesting.logIn("1", "13800138000");
        FeedBackActivity a = submit("商品图片加载慢");
        // The screen finishes only after the server accepts, so waiting on isFinishing covers the
        // whole round trip.
        StubServerRule.waitFor(a::isFinishing);
        assertEquals("反馈成功！^_^，感谢您宝贵的意见！", ShadowToast.getTextOfLatestToast());
        assertEquals(FeedBackListActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The stub's store keeps feedbacks in a list, with the newest at the end.
        JSONArray stored = stub.server.store.list("feedbacks");
        JSONObject last = stored.getJSONObject(stored.length() - 1);
        assertEquals("1", last.getString("memberId"));
        assertEquals("商品图片加载慢", last.getString("content"));
    }

    @Test
    public void refusedFeedbackOffersToRetype() {
        // Member 77 is not in the stub's data, so the server refuses and the screen shows its
        // failure dialog instead of finishing.
        AccountTesting.logIn("77", "13900000077"); // a login the server does not know
        FeedBackActivity a = submit("无法提交");
        // Waits for a dialog built from the layout with tvId, not just any dialog.
        StubServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvId) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("意见反馈失败!", ((TextView) dialog.findViewById(R.id.tvId)).getText().toString());
        TextView retype = (TextView) dialog.findViewById(R.id.btnConfirm);
        assertEquals("请重新输入", retype.getText().toString());
        retype.performClick();
        // Retyping only closes the dialog; the screen stays open for another try.
        assertTrue(!dialog.isShowing() && !a.isFinishing());
    }

    @Test
    public void listPagesTheMembersFeedbackAndOpensOne() throws Exception {
        JSONArray feedbacks = stub.server.store.list("feedbacks");
        // Twelve entries for member 1 and one for member 2. The list must show only member 1's,
        // with the last one added first.
        for (int i = 1; i <= 12; i++) {
            feedbacks.put(new JSONObject().put("memberId", "1").put("content", "建议" + i)
                    .put("createTime", "2026-03-" + (10 + i) + " 10:00:00").put("replyContent", ""));
        }
        feedbacks.put(new JSONObject().put("memberId", "2").put("content", "别人的").put("replyContent", ""));
        AccountTesting.logIn("1", "13800138000");
        FeedBackListActivity a = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        RefreshListView list = (RefreshListView) a.findViewById(R.id.listview_feed_back);
        // Member 1 has 14 entries in all: the 12 added here and 2 the stub starts with. The first
        // page shows 10, and the footer loads the other 4.
        StubServerRule.waitFor(() -> list.getAdapter() != null && rows(list) == 10);
        assertEquals("建议12", row(list, 0, R.id.tv_comments));
        assertEquals("暂未回复", row(list, 0, R.id.tv_reply_content));

        // the footer loads the next page
        ListAdapter all = list.getAdapter();
        // The footer sits at the adapter's last position.
        all.getView(all.getCount() - 1, null, list).performClick();
        StubServerRule.waitFor(() -> rows(list) == 14);
        // Rows 12 and 13 are the stub's own entries, sorted after the twelve added here; only row
        // 13 has a reply.
        assertEquals("提现到账有点慢", row(list, 12, R.id.tv_comments));
        assertEquals("感谢建议，我们会尽快增加。", row(list, 13, R.id.tv_reply_content));

        // performItemClick takes adapter positions, so the header count is added to reach data row
        // 12.
        int position = list.getHeaderViewsCount() + 12;
        list.performItemClick(null, position, position);
        Intent details = shadowOf(a).getNextStartedActivity();
        FeedBackDetailsActivity d = Robolectric.buildActivity(FeedBackDetailsActivity.class, details).setup().get();
        assertEquals("2026-02-03 14:12:00", ((TextView) d.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("提现到账有点慢", ((TextView) d.findViewById(R.id.tv_comments)).getText().toString());
        // An empty reply shows the same not-yet-replied text on the details screen as in the list.
        assertEquals("暂未回复", ((TextView) d.findViewById(R.id.tv_reply_content)).getText().toString());
    }

    @Test
    public void emptyAndFailedListsSayWhy() {
        // Member 2 has nothing in a fresh store, so the list shows its empty message.
        AccountTesting.logIn("2", "13900000002");
        FeedBackListActivity a = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        TextView empty = (TextView) a.findViewById(R.id.tv_empty);
        StubServerRule.waitFor(() -> "暂无反馈信息！".equals(empty.getText().toString()));

        // From here the list endpoint answers with text that is not JSON, and the screen shows its
        // tap-to-reload message.
        stub.server.register("selectCommentsBymemberId", r -> "error");
        FeedBackListActivity failed = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        TextView retry = (TextView) failed.findViewById(R.id.tv_empty);
        StubServerRule.waitFor(() -> "请触及屏幕重新加载！".equals(retry.getText().toString()));
    }

    static int rows(RefreshListView list) {
        // Same count as ScreenTesting.rows, but the adapter must already be set, which the callers
        // wait for.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static String row(RefreshListView list, int i, int id) {
        TextView v = (TextView) list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list).findViewById(id);
        return v.getText().toString();
    }
}
