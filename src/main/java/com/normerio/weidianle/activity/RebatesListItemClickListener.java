/*
 * Opens the rebate details page for the tapped list row, passing that row's id.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.normerio.weidianle.R;

import java.util.HashMap;

/**
 * 列表点击事件监听器
 *
 */
class RebatesListItemClickListener implements AdapterView.OnItemClickListener {

    final RebatesListActivity activity;

    RebatesListItemClickListener(RebatesListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The rows built by RebatesListResponseCallback are HashMap instances, which is what this
        // unchecked cast expects; position is handed to the list view's own lookup.
        HashMap<String, String> rebate = (HashMap<String, String>) activity.listView
                .getItemAtPosition(position);
        activity.rebateId = rebate.get("id");
        Intent i = new Intent(activity,
                RebatesDetailsActivity.class);
        // The id is also kept on the activity, and it is sent under the extra key frebateId, so
        // the details activity must read it by that exact name.
        i.putExtra("frebateId", activity.rebateId);
        activity.startActivity(i);
        // 界面转场动画
        activity.overridePendingTransition(R.anim.magnify_fade_in,R.anim.magnify_fade_out);
    }

}
