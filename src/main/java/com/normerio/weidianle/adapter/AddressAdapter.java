/*
 * Binds a list of address maps to rows of the address list layout, reusing each inflated row
 * through an AddressViewHolder kept in its tag. Each row shows the receiver name, the joined
 * region and street text, and the mobile number. It also shows a default marker controlled by
 * setSelectedPosition: with no selection the marker follows each address's isDefault flag, and
 * once a position is set only that row shows it.
 */
package com.normerio.weidianle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.weidianle.R;

import java.util.List;
import java.util.Map;

public class AddressAdapter extends BaseAdapter {
	/**
	 * Each element must be a Map whose values read in getView are Strings, or the casts throw
	 * ClassCastException.
	 */
	private List addresses = null;
	private int selectedPosition = -1;// 选中的位置
	private LayoutInflater inflater;
	private Context context;

	public AddressAdapter(Context context, List addresses) {
		super();
		this.addresses = addresses;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Takes effect only on later getView calls, so rows already on screen keep their marker until
	 * the list is rebound, for example through notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows.
		return addresses != null ? addresses.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_member_address_list_item, null);

			holder = new AddressViewHolder(this);

			holder.receiverName = (TextView) convertView.findViewById(R.id.ReceiversInfo_item_receive_name);
			holder.receiverAddress = (TextView) convertView.findViewById(R.id.ReceiversInfo_item_receive_address);
			holder.receiverMobile = (TextView) convertView.findViewById(R.id.ReceiversInfo_item_receive_mobile);
			holder.defaultTag = (TextView) convertView.findViewById(R.id.is_default);

			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}

		holder.receiverName.setText((String) ((Map) addresses.get(position)).get("receiveName"));
		// Province, city, country and street parts are joined in that order with no separator.
		holder.receiverAddress.setText((String) ((Map) addresses.get(position)).get("provinceName")
				+ (String) ((Map) addresses.get(position)).get("cityName")
				+ (String) ((Map) addresses.get(position)).get("countryName")
				+ (String) ((Map) addresses.get(position)).get("fullAddress"));
		holder.receiverMobile.setText((String) ((Map) addresses.get(position)).get("mobile"));

		// Example: with selectedPosition 2 only row 2 shows the marker, even if row 0 has
		// isDefault "1"; at -1 every row with isDefault "1" shows it. Each branch sets visibility
		// because a recycled row keeps its last state.
		if (position == selectedPosition) {// 如果此item被选中,将默认标记显示出来
			holder.defaultTag.setVisibility(View.VISIBLE);
		} else if (selectedPosition == -1
				&& "1".equals((String) ((Map) addresses.get(position)).get("isDefault"))) {
			holder.defaultTag.setVisibility(View.VISIBLE);
		} else {
			holder.defaultTag.setVisibility(View.GONE);
		}

		return convertView;
	}
}
