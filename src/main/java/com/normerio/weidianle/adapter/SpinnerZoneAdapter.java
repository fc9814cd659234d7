/*
 * Spinner adapter whose rows show a zone id and a zone name, each read from a map of string
 * values. getView inflates a row and caches both text views in a SpinnerZoneViewHolder tag, or
 * reuses the holder of a recycled row. It then writes the two texts for the position.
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

public class SpinnerZoneAdapter extends BaseAdapter {
	private List items;
    private LayoutInflater inflater;
    private Context context;
    private boolean dividerEnabled = true;
    

    public SpinnerZoneAdapter(Context context, List items) {
    	this.items = items;	
    	this.context = context;
    	inflater = LayoutInflater.from(this.context);
    }

	@Override
	public int getCount() {
		// A null list counts as empty; getItem needs a non-null list.
		return items != null ? items.size() : 0;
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
		View view = null;
		SpinnerZoneViewHolder spinnerZoneViewHolder;
        if (convertView == null) {
			view = inflater.inflate(R.layout.spinner_item, null);
			spinnerZoneViewHolder = new SpinnerZoneViewHolder(this);
			spinnerZoneViewHolder.zoneIdView = (TextView)view.findViewById(R.id.spinner_zone_id);
			spinnerZoneViewHolder.zoneNameView = (TextView)view.findViewById(R.id.spinner_zone_name);
			// The colour and the 15 sp size are set once on inflate, since they are the same for
			// every row and stay on the view when it is recycled.
			spinnerZoneViewHolder.zoneNameView.setTextColor(context.getResources().getColor(R.color.sprinner_color));
			spinnerZoneViewHolder.zoneNameView.setTextSize(15.0F);
			view.setTag(spinnerZoneViewHolder);
        }else{
        	view = convertView;
        	spinnerZoneViewHolder = (SpinnerZoneViewHolder)view.getTag();
        }

        // The map values are cast to String, so a non-String value throws ClassCastException.
        spinnerZoneViewHolder.zoneIdView.setText(((String) ((Map) items.get(position)).get("zoneId")));
        spinnerZoneViewHolder.zoneNameView.setText(((String) ((Map) items.get(position)).get("zoneName")));

        return view;
	}


}
