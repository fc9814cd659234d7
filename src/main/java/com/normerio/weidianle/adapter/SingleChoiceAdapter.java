/*
 * Backs a single-choice list of strings, given either as a List or as a String array; the
 * constructor used fills items or labels. A click goes through ChoiceClickListener to select,
 * which stores the position and text and redraws. getView highlights rows whose text equals the
 * stored text. setSelectionSilently sets the same state without redrawing or calling the
 * ChoiceItemClickListener.
 */
package com.normerio.weidianle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.normerio.weidianle.R;

import java.util.List;

/**
 * 单选列表适配器
 */
public class SingleChoiceAdapter extends ArrayAdapter {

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
	 * Rows highlight by matching this text, not the position, so equal strings highlight together.
	 */
	private String selectedValue = "";
	ChoiceItemClickListener listener;

	/**
	 * 构造函数，支持按值选中
	 * 
	 * @param context
	 * @param items
	 * @param selectedBackgroundRes
	 * @param normalBackgroundRes
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public SingleChoiceAdapter(Context context, List items, int selectedBackgroundRes, int normalBackgroundRes) {
		// ArrayAdapter gets the same data, so its inherited getCount and getItem follow it; the
		// overridden getView does not use the resource id passed here.
		super(context, R.string.no_data, items);
		this.context = context;
		this.items = items;
		this.selectedBackground = this.context.getResources().getDrawable(selectedBackgroundRes);
		this.normalBackgroundRes = normalBackgroundRes;

		initClickListener();
	}

	/**
	 * 构造函数，仅提供标签
	 * 
	 * @param context
	 * @param labels
	 * @param selectedBackgroundRes
	 * @param normalBackgroundRes
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public SingleChoiceAdapter(Context context, String[] labels, int selectedBackgroundRes, int normalBackgroundRes) {
		super(context, R.string.no_data, labels);
		this.context = context;
		this.labels = labels;
		this.selectedBackground = this.context.getResources().getDrawable(selectedBackgroundRes);
		this.normalBackgroundRes = normalBackgroundRes;

		initClickListener();
	}

	private void initClickListener() {
		clickListener = new ChoiceClickListener(this);
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	/**
	 * A position at or past the end changes nothing. Otherwise notifyDataSetChanged rebinds the
	 * visible rows so the highlight moves.
	 */
	public void select(int position) {
		if (items != null && position < items.size()) {
			selectedPosition = position;
			// The list must hold strings for this cast to succeed.
			selectedValue = (String) items.get(position);
			this.notifyDataSetChanged();
		} else if (labels != null && position < labels.length) {
			selectedPosition = position;
			selectedValue = labels[position];
			this.notifyDataSetChanged();
		}
	}

	public void setOnItemClickListener(ChoiceItemClickListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 设置选中行，不做回调
	 * @param position
	 */
	public void setSelectionSilently(int position) {
		// Stores the position even when it is out of range and skips notifyDataSetChanged, so rows
		// show the new highlight only when they are next rebound.
		selectedPosition = position;
		if (items != null && position < items.size()) {
			selectedValue = (String) items.get(position);
		} else if (labels != null && position < labels.length) {
			selectedValue = labels[position];
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TextView item;

		if (convertView == null) {
			item = (TextView) LayoutInflater.from(context).inflate(R.layout.choose_item, parent, false);
		} else {
			item = (TextView) convertView;
		}

		// ChoiceClickListener reads this tag back as the row's position.
		item.setTag(position);

		String value = "";
		if (items != null) {
			if (position < items.size()) {
				value = (String) items.get(position);
			}
		} else if (labels != null) {
			if (position < labels.length) {
				value = labels[position];
			}
		}

		// Any text containing 不限 is displayed as just 不限, but the highlight check below uses the
		// full text.
		if (value.contains("不限")) {
			item.setText("不限");
		} else {
			item.setText(value);
		}
		item.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		if (selectedValue != null && selectedValue.equals(value)) {
			item.setBackgroundDrawable(selectedBackground);
		} else {
			// Unselected rows load a fresh drawable on each bind, while the selected drawable is
			// shared.
			item.setBackgroundDrawable(context.getResources().getDrawable(normalBackgroundRes));
		}
		item.setPadding(20, 0, 0, 0);
		item.setOnClickListener(clickListener);

		return item;
	}
}
