/*
 * Covers an area's promotion list, details and search screens against the stub server. The screens
 * read from the stub's promotions store, which tests change in place (extra copies, removed
 * fields, new titles) before starting a screen. Screens are started with the extras the app passes
 * on (district and city, or promotion id and picture path), and each asynchronous load is awaited
 * with waitFor before asserting. Failure paths are forced by registering a replacement reply for a
 * named server action.
 */
package com.normerio.weidianle.rebates;

import static com.normerio.weidianle.ScreenTesting.rowText;
import static com.normerio.weidianle.ScreenTesting.rows;
import static com.normerio.weidianle.ScreenTesting.text;
import static com.normerio.weidianle.StubServerRule.waitFor;
import static com.normerio.weidianle.rebates.RebatesTesting.intent;
import static com.normerio.weidianle.rebates.RebatesTesting.nextStarted;
import static com.normerio.weidianle.rebates.RebatesTesting.row;
import static com.normerio.weidianle.rebates.RebatesTesting.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.RebatesListActivity;
import com.normerio.weidianle.activity.ShareSearchActivity;
import com.normerio.weidianle.activity.SpreadDetilsActivity;
import com.normerio.weidianle.activity.SpreadListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SpreadTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Waits for the loaded title except for id 999. The server fails to load that id, so its title
     * never fills.
     */
    private static SpreadDetilsActivity details(String id) {
        SpreadDetilsActivity a = start(SpreadDetilsActivity.class,
                intent(SpreadDetilsActivity.class, "fpopularizeId", id, "pictureUrl", "/upload/spread/" + id + ".jpg"));
        if (!"999".equals(id)) {
            waitFor(() -> !text(a, R.id.fpopularize_title).isEmpty());
        }
        return a;
    }

    @Test
    public void promotionListOfTheAreaPagedWithSoldOutMarked() throws Exception {
        JSONArray all = stub.server.store.list("promotions");
        // Eight copies of the second stored promotion, with ids "300" to "307", make the area's
        // list long enough for a second page.
        for (int i = 0; i < 8; i++) {
            all.put(new JSONObject(all.getJSONObject(1).toString()).put("id", "30" + i).put("title", "甜品周" + i));
        }
        SpreadListActivity a = start(SpreadListActivity.class,
                intent(SpreadListActivity.class, "district", "东城区", "city", "北京市"));
        ListView list = (ListView) a.findViewById(R.id.listview_spread);
        // The first page fills ten rows. The adapter also holds a footer as its last item, which
        // is used below to load more.
        waitFor(() -> rows(list) == 10);
        assertEquals("东城优品小店开业分享有礼", rowText(list, 0, R.id.popularize_title));
        assertEquals("东城优品小店", rowText(list, 0, R.id.popularize_shopName));
        // Row 0 shows the share count and the remaining points over the total, and hides the
        // sold-out mark while points remain.
        assertEquals("20人已分享", rowText(list, 0, R.id.popularize_number));
        assertEquals("600/1000", rowText(list, 0, R.id.popularize_score));
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.mark).getVisibility());
        // A promotion at 0 of 300 points shows the sold-out mark.
        assertEquals("0/300", rowText(list, 2, R.id.popularize_score));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.mark).getVisibility());

        TextView footer = (TextView) list.getAdapter().getView(list.getCount() - 1, null, list);
        footer.performClick(); // the footer: load more
        // One tap on the footer adds the last row, for 11 in all.
        waitFor(() -> rows(list) == 11);

        // Opening a row passes its id and picture path to the details screen. The search icon
        // passes the current district to the search screen.
        list.performItemClick(null, 2, 0);
        Intent next = nextStarted(a);
        assertEquals(SpreadDetilsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("202", next.getStringExtra("fpopularizeId"));
        assertEquals("/upload/spread/202.jpg", next.getStringExtra("pictureUrl"));
        a.findViewById(R.id.iv_search).performClick();
        next = nextStarted(a);
        assertEquals(ShareSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("东城区", next.getStringExtra("district"));

        // An area with no promotions shows the no-data text in the empty view.
        SpreadListActivity none = start(SpreadListActivity.class,
                intent(SpreadListActivity.class, "district", "海淀区", "city", "北京市"));
        waitFor(() -> "暂无数据！".equals(text(none, R.id.tv_empty)));

        // a failed load-more ends its spinner; a reply that is no list shows the retry view
        stub.server.register("selectfpopularizeActivity", r -> null);
        footer.performClick();
        waitFor(() -> "点击加载更多".equals(footer.getText().toString()));
        // A reply of "{}" parses but holds no list. The empty view then offers the tap-to-reload
        // text, while the footer still resets.
        stub.server.register("selectfpopularizeActivity", r -> "{}");
        footer.performClick();
        waitFor(() -> "请触及屏幕重新加载！".equals(text(a, R.id.tv_empty)));
        assertEquals("点击加载更多", footer.getText().toString());
    }

    @Test
    public void promotionDetailsThenShareAfterCountdown() {
        // The fields come from promotion 201 on the server: title, start time, points per share
        // and per view, view count, and the HTML body loaded into the WebView.
        SpreadDetilsActivity a = details("201");
        assertEquals("东城优品小店开业分享有礼", text(a, R.id.fpopularize_title));
        assertEquals("2026-12-01 09:00:00", text(a, R.id.fpopularize_time));
        assertEquals("分享奖励：10", text(a, R.id.share_score_once));
        assertEquals("浏览奖励：1", text(a, R.id.rebate_score_once));
        assertEquals("357", text(a, R.id.browse_count));
        String html = shadowOf((WebView) a.findViewById(R.id.fpopularize_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<p>开业大酬宾，<b>分享</b>即得积分。</p>"));
        assertEquals("分享赚积分", text(a, R.id.share_button));

        // The share button holds a reading countdown. At 3 seconds it still shows the read-first
        // prompt and can't be tapped; by 8 seconds in all it reads share now and is clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(text(a, R.id.share_button).startsWith("亲阅读一下吧！"));
        assertFalse(a.findViewById(R.id.share_button).isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("立即分享", text(a, R.id.share_button));
        assertTrue(a.findViewById(R.id.share_button).isClickable());
    }

    @Test
    public void promotionDetailsChecks() throws Exception {
        // A promotion whose points are used up still lets the member share, and the button says
        // so.
        assertEquals("积分已领完，仍可分享", text(details("203"), R.id.share_button));
        details("999");
        // For 999 the details load fails and only a load-failed toast shows.
        waitFor(() -> "加载数据失败，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()));
        // When the saved location's district and zone name differ, the share button of promotion
        // 201 comes up disabled.
        RuntimeEnvironment.getApplication().getSharedPreferences("location_city", Context.MODE_PRIVATE).edit()
                .putString("district", "西城区").putString("zoneName", "东城区").commit();
        assertFalse(details("201").findViewById(R.id.share_button).isEnabled());
        // With shareScoreOnce missing from the promotion, the share reward shows 0 rather than
        // failing.
        stub.server.store.find("promotions", "id", "202").remove("shareScoreOnce");
        assertEquals("分享奖励：0", text(details("202"), R.id.share_score_once));
    }

    @Test
    public void promotionSearchOfTheArea() {
        ShareSearchActivity a = start(ShareSearchActivity.class,
                intent(ShareSearchActivity.class, "district", "东城区", "city", "北京市"));
        ((TextView) a.findViewById(R.id.cet_search_content)).setText("火锅");
        // The search looks up activity names in the district passed in. The text 火锅 matches one
        // promotion, 203, whose points are used up, so its mark shows.
        a.findViewById(R.id.btn_search).performClick();
        ListView list = (ListView) a.findViewById(R.id.lv_activity);
        waitFor(() -> rows(list) == 1);
        assertEquals("簋街火锅周末特惠", rowText(list, 0, R.id.popularize_title));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.mark).getVisibility());
        list.performItemClick(null, 0, 0);
        assertEquals("203", nextStarted(a).getStringExtra("fpopularizeId"));

        // a second search on the same screen shows only its own rows
        ((TextView) a.findViewById(R.id.cet_search_content)).setText("东城");
        // The second search replaces the first one's rows instead of adding to them, so the list
        // holds just one row.
        a.findViewById(R.id.btn_search).performClick();
        waitFor(() -> rows(list) == 1 && rowText(list, 0, R.id.popularize_title).startsWith("东城优品"));
    }

    @Test
    public void promotionSearchChecks() throws Exception {
        ShareSearchActivity a = start(ShareSearchActivity.class,
                intent(ShareSearchActivity.class, "district", "东城区", "city", "北京市"));
        // An empty search box only toasts a prompt to enter an activity name.
        a.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入活动名称进行搜索", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.cet_search_content)).setText("会员日");
        a.findViewById(R.id.btn_search).performClick();
        // A search with no match toasts that nothing was found.
        waitFor(() -> "没有找到相关活动".equals(ShadowToast.getTextOfLatestToast()));
        // the search text goes as one value, "+" and all
        stub.server.store.find("promotions", "id", "202").put("title", "新品买1+1送1");
        ((TextView) a.findViewById(R.id.cet_search_content)).setText("1+1");
        a.findViewById(R.id.btn_search).performClick();
        ListView list = (ListView) a.findViewById(R.id.lv_activity);
        waitFor(() -> rows(list) == 1);

        // no filter of its own: back closes it, though the rebate list was never opened
        RebatesListActivity.expandTabView = null;
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }
}
