/*
 * Restyles the consumption screen's three tab titles and swaps its list for the tab named by each
 * message. Each case sets the selected title to the green #5EB130 with a _press icon and the other
 * two titles to the grey #BDBEBD with _nor icons, then builds a new MallAdapter over that tab's
 * list. The tab click listeners post 0, 1 or 2 only when that tab's list already has entries, and
 * load the data otherwise. This handler reads and writes the fragment's fields directly, so the
 * fragment's views and lists must exist before a message arrives.
 */
package com.normerio.weidianle.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.MallAdapter;

/**
 * Switches the consumption screen between its three tabs. Message 0 selects billTitle with billList,
 * 1 selects dixianTitle with dixianList, and 2 selects withdrawalsTitle with withdrawalsList.
 */
class ConsumptionTabHandler extends Handler {
	final ConsumptionFragment fragment;

	ConsumptionTabHandler(ConsumptionFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.what picks the tab. Any value other than 0, 1 or 2 leaves the screen unchanged.
		switch (msg.what) {
		case 0:
			// The shared drawable field is overwritten for each title, so after a case ends it
			// holds the last icon loaded, not the selected one.
			fragment.drawable = fragment.loadDrawable(R.drawable.call_press);
			fragment.billTitle.setCompoundDrawables(null, fragment.drawable, null, null);
			fragment.billTitle.setTextColor(Color.parseColor("#5EB130"));
			fragment.drawable = fragment.loadDrawable(R.drawable.cash_money_nor);
			fragment.dixianTitle.setCompoundDrawables(null, fragment.drawable, null, null);
			fragment.dixianTitle.setTextColor(Color.parseColor("#BDBEBD"));
			fragment.drawable = fragment.loadDrawable(R.drawable.cash_money_nor);
			fragment.withdrawalsTitle.setCompoundDrawables(null, fragment.drawable, null, null);
			fragment.withdrawalsTitle.setTextColor(Color.parseColor("#BDBEBD"));

			// A new adapter is created on every switch instead of reusing the old one.
			// getActivity() must be non-null when the message is handled, so the fragment has to
			// be attached.
			fragment.mallAdapter = new MallAdapter(fragment.getActivity().getApplicationContext(), fragment.billList);
			fragment.mallListView.setAdapter(fragment.mallAdapter);
			fragment.mallAdapter.notifyDataSetChanged();

			break;
		case 1:
			fragment.drawable = fragment.loadDrawable(R.drawable.cash_money_press);
			fragment.dixianTitle.setCompoundDrawables(null, fragment.drawable, null, null);
			fragment.dixianTitle.setTextColor(Color.parseColor("#5EB130"));
			fragment.drawable = fragment.loadDrawable(R.drawable.call_nor);
			fragment.billTitle.setCompoundDrawables(null, fragment.drawable, null, null);
			fragment.billTitle.setTextColor(Color.parseColor("#BDBEBD"));
			fragment.drawable = fragment.loadDrawable(R.drawable.cash_money_nor);
			fragment.withdrawalsTitle.setCompoundDrawables(null, fragment.drawable, null, null);
			fragment.withdrawalsTitle.setTextColor(Color.parseColor("#BDBEBD"));

			fragment.mallAdapter = new MallAdapter(fragment.getActivity().getApplicationContext(), fragment.dixianList);
			fragment.mallListView.setAdapter(fragment.mallAdapter);
			fragment.mallAdapter.notifyDataSetChanged();
			break;
		case 2:
			// The selected withdrawals tab uses the same cash_money_press icon that tab 1 uses
			// when it is selected.
			fragment.drawable = fragment.loadDrawable(R.drawable.cash_money_press);
			fragment.withdrawalsTitle.setCompoundDrawables(null, fragment.drawable, null, null);
			fragment.withdrawalsTitle.setTextColor(Color.parseColor("#5EB130"));
			fragment.drawable = fragment.loadDrawable(R.drawable.cash_money_nor);
			fragment.dixianTitle.setCompoundDrawables(null, fragment.drawable, null, null);
			fragment.dixianTitle.setTextColor(Color.parseColor("#BDBEBD"));
			fragment.drawable = fragment.loadDrawable(R.drawable.call_nor);
			fragment.billTitle.setCompoundDrawables(null, fragment.drawable, null, null);
			fragment.billTitle.setTextColor(Color.parseColor("#BDBEBD"));

			fragment.mallAdapter = new MallAdapter(fragment.getActivity().getApplicationContext(), fragment.withdrawalsList);
			fragment.mallListView.setAdapter(fragment.mallAdapter);
			fragment.mallAdapter.notifyDataSetChanged();
			break;
		}
	}
}
