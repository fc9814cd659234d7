/*
 * Backs a single-choice list of KeyValue items, with one TextView row per item showing its value.
 * A click goes through ChoiceListClickListener to select, which stores the position and value and
 * redraws. getView then highlights each row whose value equals the stored value.
 * setSelectionSilently sets the same state without redrawing or calling the ListItemClickListener.
 */
package com.normerio.weidianle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.model.KeyValue;

import java.util.List;

/**
 * 单选列表适配器
 */
public class ChoiceListAdapter extends BaseAdapter {

	private Context context;
	@SuppressWarnings("rawtypes")
	private List items;
	private String[] labels;
	private float textSize;
	private Drawable selectedBackground;
	private int normalBackgroundRes;
	private View.OnClickListener clickListener;
	int selectedPosition = -1; // 当前选中的位置，默认不选中任何一项
	/**
	 * Rows are highlighted by matching this value, not selectedPosition, so rows with equal values
	 * highlight together.
	 */
	private String selectedValue = "";
	/**
	 * Set by setOnItemClickListener. ChoiceListClickListener calls it after each click when it is
	 * not null.
	 */
	ListItemClickListener listener;

	/**
	 * 构造函数，支持按值选中
	 * 
	 * @param context
	 * @param items
	 * @param selectedBackgroundRes
	 * @param normalBackgroundRes
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ChoiceListAdapter(Context context, List items, int selectedBackgroundRes, int normalBackgroundRes) {
		this.context = context;
		this.items = items;
		// Loaded once and shared by selected rows; unselected rows load a fresh normal drawable on
		// each bind.
		this.selectedBackground = this.context.getResources().getDrawable(selectedBackgroundRes);
		this.normalBackgroundRes = normalBackgroundRes;

		initClickListener();
	}

	private void initClickListener() {
		clickListener = new ChoiceListClickListener(this);
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	/**
	 * A position at or past the end leaves the selection untouched. Otherwise notifyDataSetChanged
	 * rebinds the visible rows so the highlight moves.
	 */
	public void select(int position) {
		if (items != null && position < items.size()) {
			selectedPosition = position;
			selectedValue = ((KeyValue) items.get(position)).getValue();
			this.notifyDataSetChanged();
		} else if (labels != null && position < labels.length) {
			selectedPosition = position;
			selectedValue = labels[position];
			this.notifyDataSetChanged();
		}
	}

	public void setOnItemClickListener(ListItemClickListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 设置选中行，不做回调
	 * @param position
	 */
	public void setSelectionSilently(int position) {
		// Stores the position even when it is out of range and skips notifyDataSetChanged, so
		// visible rows keep their old highlight until they next rebind.
		selectedPosition = position;
		if ((null != items) && (position < items.size())) {
			selectedValue = ((KeyValue) items.get(position)).getValue();
		} else if ((null != labels) && (position < labels.length)) {
			selectedValue = labels[position];
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TextView item;

		if (convertView == null) {
			item = (TextView) LayoutInflater.from(context).inflate(R.layout.choose_item, parent, false);
		} else {
			item = (TextView) convertView;
		}

		// ChoiceListClickListener reads this tag back as the row's position.
		item.setTag(position);

		String value = "";
		if (items != null) {
			if (position < items.size()) {
				KeyValue keyValue = (KeyValue) items.get(position);
				value = keyValue.getValue();
			}
		} else if (labels != null) {
			if (position < labels.length) {
				value = labels[position];
			}
		}

		// Any value containing 不限 is displayed as just 不限; the highlight check below still
		// compares the full value.
		if (value.contains("不限")) {
			item.setText("不限");
		} else {
			item.setText(value);
		}
		item.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		if (selectedValue != null && selectedValue.equals(value)) {
			item.setBackgroundDrawable(selectedBackground);
		} else {
			item.setBackgroundDrawable(context.getResources().getDrawable(normalBackgroundRes));
		}
		item.setPadding(20, 0, 0, 0);
		item.setOnClickListener(clickListener);

		return item;
	}
}
