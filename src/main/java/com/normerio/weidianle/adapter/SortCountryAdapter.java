package com.normerio.weidianle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.model.ContactInfo;

import java.util.List;

/**
 * Sectioned list of ContactInfo items; a section is the first character of getSortLetter, and a header
 * shows on the first row of each section.
 */
public class SortCountryAdapter extends BaseAdapter implements SectionIndexer{
	private Context context;
	private List items = null;

	public SortCountryAdapter(Context context, List items){
		this.context = context;
		this.items = items;
	}
	
	/**
	 * 当ListView数据发生变化时，调用此方法来更新ListView
	 * @param items
	 */
	public void setItems(List items){
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// There is no null check here, so items must not be null.
		return items.size();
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
	public int getPositionForSection(int section){
		// Scans from the top and returns the first row whose upper-cased first email character
		// equals section, or -1 if none matches; the cost grows with list size.
		for(int i = 0; i < getCount(); ++i){
			String sortStr = ((ContactInfo) items.get(i)).getSortLetter().toUpperCase();
			char firstChar = sortStr.charAt(0);
			if(firstChar == section){
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the upper-cased first email character as its char code, as getPositionForSection
		// compares it, e.g. 'b' or 'B' gives 66; an empty email throws.
		return ((ContactInfo) items.get(position)).getSortLetter().toUpperCase().charAt(0);
	}

	@Override
	public Object[] getSections() {
		// No section objects are supplied, so callers get null.
		return null;
	}

	/**
	 * 重新定义适配器中getView方法，为每一个item绘制界面
	 * @return View
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactInfo contactInfo = (ContactInfo) items.get(position);
		SectionViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new SectionViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_sort_country, null);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
			viewHolder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (SectionViewHolder) convertView.getTag();
		}
		
		int section = getSectionForPosition(position);
		// A row shows the header only when it is the row getPositionForSection returns for its
		// section; other rows use GONE, so the header takes no space.
		if (position == getPositionForSection(section)){
			viewHolder.catalogView.setVisibility(View.VISIBLE);
			// The header text is the whole sort letter, not just its first character.
			viewHolder.catalogView.setText(contactInfo.getSortLetter());
		}else{
			viewHolder.catalogView.setVisibility(View.GONE);
		}
		
		viewHolder.titleView.setText(((ContactInfo) items.get(position)).getCityName());
		
		return convertView;
	}

}
