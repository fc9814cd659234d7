/*
 * Feeds the cash records list. Each item is a Map with the keys account, accountName, sellScore
 * and sellWay, and it is bound into a reused row layout through a CashRecordsViewHolder stored as
 * the row's tag. Rows alternate a grey and a white background by position, and the score is shown
 * in red after a yuan sign.
 */
package com.normerio.weidianle.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;

import java.util.List;
import java.util.Map;

class CashRecordsAdapter extends BaseAdapter {
	final CashRecordsActivity owner;
	
	/**
	 * Holds the list reference passed in by the constructor. CashRecordsHandler passes
	 * owner.records, so the adapter reads the same list that CashRecordsCallback fills.
	 */
	private List items;
	private Context context;
	private LayoutInflater inflater;
	
    public CashRecordsAdapter(CashRecordsActivity activity, List lists, Context ctx) {
        owner = activity;
        items = lists;
        context = ctx;
        inflater = LayoutInflater.from(context);
    }

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated and has its child views looked up. A recycled row reuses
		// the holder from its tag, which skips repeated findViewById calls.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_cash_records, null);
			CashRecordsViewHolder holder = new CashRecordsViewHolder(this);
			holder.rowLayout = (RelativeLayout)convertView.findViewById(R.id.rlyt_list_item);
			holder.accountView = (TextView)convertView.findViewById(R.id.tv_account);
			holder.accountNameView = (TextView)convertView.findViewById(R.id.tv_account_name);
			holder.scoreView = (TextView)convertView.findViewById(R.id.tv_sell_score);
			holder.sellWayView = (TextView)convertView.findViewById(R.id.tv_sell_way);
			convertView.setTag(holder);
		}
		
		CashRecordsViewHolder holder = (CashRecordsViewHolder)convertView.getTag();
		// Odd positions get the grey colour and even ones white: position 0 is white and position
		// 1 is grey. Both branches set a colour because a recycled row keeps its previous
		// background.
		if (position % 2 != 0) {
			holder.rowLayout.setBackgroundColor(Color.parseColor("#F0EFF4"));
		} else {
			holder.rowLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		
		holder.accountView.setText((CharSequence)((Map)items.get(position)).get("account"));
		holder.accountNameView.setText((CharSequence)((Map)items.get(position)).get("accountName"));
		// sellScore is wrapped in a red font tag after the yuan sign, so a value of "50" renders
		// as a red ￥50 through Html.fromHtml.
		holder.scoreView.setText(Html.fromHtml("<font color=red>￥" + 
				(String)((Map)items.get(position)).get("sellScore") + "</font>"));
		holder.sellWayView.setText((CharSequence)((Map)items.get(position)).get("sellWay"));
		
		return convertView;
	}
}
