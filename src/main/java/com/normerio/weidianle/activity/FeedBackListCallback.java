/*
 * Parses a page of the feedback list response into NoteItem rows appended to activity.items, then
 * tells the list handler what happened. Network failure strings become 504, 505 or 506. "error" or
 * an empty body becomes 2, and an empty first page becomes 3. Otherwise it sends 0 for page 1 and
 * 1 for later pages. The activity's page must be set before the request so the choice between
 * first and later page is right.
 */
package com.normerio.weidianle.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.normerio.weidianle.model.NoteItem;
import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

/**
 * Parses one page of feedback items into the list and tells the
 * handler whether it was the first page, a further page,
 * an empty list or a failed load.
 *
 */
class FeedBackListCallback implements ResponseCallback {

    final FeedBackListActivity   activity;

    FeedBackListCallback (FeedBackListActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onResponse (String response) {

        LoadingDialog.dismissLoading();

        if (response == null) {

            activity.handler.sendEmptyMessage(505);
        } else if (response.equals("networkNone")) {

            activity.handler.sendEmptyMessage(504);
        } else if (response.equals("networkError")) {

            activity.handler.sendEmptyMessage(505);
        } else if (response.equals("networkTimeout")) {

            activity.handler.sendEmptyMessage(506);
        } else {

            // Both mean the load failed, which the handler shows as a tap-to-retry empty view.
            if (response.equals("error") || "".equals(response)) {

                activity.handler.sendEmptyMessage(2);
                return;
            }

            try {

                JSONObject jsonObject   = new JSONObject(response);
                JSONArray result        = jsonObject.getJSONArray("result");

                // An empty later page is not treated as empty: it still sends 1 with no rows
                // added.
                if (activity.page == 1 && 0 >= result.length()) {

                    activity.handler.sendEmptyMessage(3);
                } else {

                    for (int Index = 0; Index < result.length(); Index++) {

                        NoteItem item   = new NoteItem();
                        JSONObject obj  = (JSONObject)result.opt(Index);

                        // createTime goes into the title field, which the item click listener
                        // reads back under the same key.
                        item.setTitle(obj.optString("createTime"));
                        item.setContent(obj.optString("content"));
                        item.setRemark(obj.optString("replyContent"));

                        activity.items.add(item);
                    }

                    if (1 == activity.page) {

                        activity.handler.sendEmptyMessage(0);
                    } else {

                        activity.handler.sendEmptyMessage(1);
                    }

                }

            } catch (Exception e) { }

        }

    }

}
