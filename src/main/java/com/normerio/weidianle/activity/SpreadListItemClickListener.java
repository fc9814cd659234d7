/*
 * Opens the detail screen for a tapped spread. getItemAtPosition must return the HashMap rows that
 * the data callback builds. The row's id is saved in spreadId and sent as fpopularizeId together
 * with pictureUrl. The magnify animations replace the default transition.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.normerio.weidianle.R;

import java.util.HashMap;

class SpreadListItemClickListener implements AdapterView.OnItemClickListener {
    final SpreadListActivity activity;

    SpreadListItemClickListener(SpreadListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        HashMap<String, String> map = (HashMap<String, String>) activity.listView
                .getItemAtPosition(position);
        activity.spreadId = map.get("id");
        Intent intent = new Intent(activity, SpreadDetilsActivity.class);
        intent.putExtra("fpopularizeId", activity.spreadId);
        intent.putExtra("pictureUrl", map.get("pictureUrl"));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
    }
}
