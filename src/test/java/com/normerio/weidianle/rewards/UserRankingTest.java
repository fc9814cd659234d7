/*
 * Robolectric test of the member ranking screen. It adds two members to the stub store beside
 * member 1, opens the screen, waits for its list adapter, and checks each row's rank, name and
 * score in descending score order. It then empties the members and checks that a second screen
 * shows the no-data view.
 */
package com.normerio.weidianle.rewards;

import static com.normerio.weidianle.ScreenTesting.text;
import static com.normerio.weidianle.rewards.RewardsTesting.row;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.StubServerRule;
import com.normerio.weidianle.activity.UserRankingActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserRankingTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static Activity open() {
        return Robolectric.buildActivity(UserRankingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserRankingActivity.class)).setup().get();
    }

    @Test
    public void membersByScoreTheFirstCrownedAndNoDataSaysSo() throws Exception {
        JSONArray members = stub.server.store.list("members");
        // With member 1 stored as 张三 at 2000, the expected order by score is 5000, 2000, 800, so
        // 李四 ranks 1 and 王五 ranks 3.
        members.put(new JSONObject().put("memberId", "2").put("realName", "李四").put("memberScore", "5000"));
        members.put(new JSONObject().put("memberId", "3").put("realName", "王五").put("memberScore", "800"));
        Activity a = open();
        ListView list = (ListView) a.findViewById(R.id.list_view_user_ranking);
        StubServerRule.waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        String[][] expected = {{"1", "李四", "5000"}, {"2", "张三", "2000"}, {"3", "王五", "800"}};
        for (int i = 0; i < 3; i++) {
            // Each row is built fresh from the adapter rather than read from the list on screen.
            View row = row(list, i);
            assertEquals(expected[i][0], text(row, R.id.tv_ranking_number));
            assertEquals(expected[i][1], text(row, R.id.tv_member_name));
            assertEquals(expected[i][2], text(row, R.id.tv_member_score));
            // Only the first row shows img_none. The others keep it INVISIBLE rather than GONE, so
            // it still takes its space in the row.
            assertEquals(i == 0 ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.img_none).getVisibility());
        }

        // Replacing the members array with an empty one leaves the second screen nothing to rank.
        stub.server.store.data.put("members", new JSONArray());
        Activity empty = open();
        StubServerRule.waitFor(() -> "暂无数据！".equals(text(empty.getWindow().getDecorView(), R.id.tv_empty)));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ly_empty_view).getVisibility());
    }
}
