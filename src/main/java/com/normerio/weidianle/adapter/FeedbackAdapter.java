/*
 * List adapter that shows feedback notes, one NoteItem per row, with time, comment and reply text.
 * Rows are recycled through a tagged TextViewHolder. A new row gets its holder built from the
 * inflated layout, and a reused row has its texts cleared first; both are then filled from the
 * item at the position.
 */
package com.normerio.weidianle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.model.NoteItem;

import java.util.List;

public class FeedbackAdapter extends BaseAdapter {
	private List items;
	private Context context;	
	private LayoutInflater inflater;	

	public FeedbackAdapter(Context context, List items){
		this.context = context;
		this.items = items;
		
		inflater = LayoutInflater.from(this.context);
	}

	//回收
	protected void resetHolder(TextViewHolder holder) {
		// Blanks the three texts of a reused row before it is bound to another item.
		holder.title.setText(null);
		holder.subtitle.setText(null);
		holder.detail.setText(null);
	}

	@Override
	public int getCount() {
		return items != null ? items.size(): 0;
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
        if (convertView == null) {
			TextViewHolder holder;
			
			view = inflater.inflate(R.layout.listview_feed_back, null);
			holder = new TextViewHolder();
			holder.title = (TextView) view.findViewById(R.id.tv_time);
			holder.subtitle = (TextView) view.findViewById(R.id.tv_comments);
			holder.detail = (TextView) view.findViewById(R.id.tv_reply_content);
			view.setTag(holder);
        }else{
        	TextViewHolder holder = (TextViewHolder)convertView.getTag();
        	resetHolder(holder);
        	view = convertView;
        }
        
		// Both branches leave the holder on the view's tag, so it is read back from there.
		TextViewHolder holder = (TextViewHolder)view.getTag();
        
		holder.title.setText(((NoteItem)items.get(position)).title);
		holder.subtitle.setText(((NoteItem)items.get(position)).content);
		String remark =((NoteItem)items.get(position)).remark;
		// Only an exactly empty remark shows the no-reply placeholder; a null remark goes to the
		// else branch and is passed to setText as is.
		if(("").equals(remark)){
			holder.detail.setText("暂未回复");
		}else{
			holder.detail.setText(remark);
		}
		
		return view;
	}

}
