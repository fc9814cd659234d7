/*
 * Handles a row click for ChoiceListAdapter: it takes the position from the view's tag, selects
 * it, and passes the view and position to the adapter's listener if one is set.
 */
package com.normerio.weidianle.adapter;

import android.view.View;

class ChoiceListClickListener implements View.OnClickListener {

    final ChoiceListAdapter adapter;

    ChoiceListClickListener(ChoiceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = (Integer) v.getTag();
        adapter.select(adapter.selectedPosition);
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, adapter.selectedPosition);
        }
    }

}
