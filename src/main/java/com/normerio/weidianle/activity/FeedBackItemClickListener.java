/*
 * Opens the detail screen for a tapped feedback row, copying the row's title, content and remark
 * into the intent extras under the keys createTime, content and replyContent.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.model.NoteItem;

/**
 * Jump to next activity if user want to view the details of the feedback.
 *
 */
class FeedBackItemClickListener implements AdapterView.OnItemClickListener {

    final FeedBackListActivity   activity;

    FeedBackItemClickListener (FeedBackListActivity activity) {

        this.activity    = activity;

    }

    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {

        // Kept on the activity as well as passed on; the cast relies on the adapter holding
        // NoteItem rows.
        activity.feedBackItem   = (NoteItem)parent.getItemAtPosition(position);

        Bundle bundle   = new Bundle();

        // The title holds the creation time, because FeedBackListCallback fills it from
        // createTime.
        bundle.putString("createTime",    activity.feedBackItem.getTitle());
        bundle.putString("content",       activity.feedBackItem.getContent());
        bundle.putString("replyContent",  activity.feedBackItem.getRemark());

        Intent intent   = new Intent(activity, FeedBackDetailsActivity.class);

        intent.putExtras(bundle);

        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);

    }

}
