/*
 * Lists joined members from a list of string maps. Each row shows the joinedname entry, then the
 * province, city and zone names separated by four non-breaking spaces, and a phone icon. Rows are
 * recycled through a JoinedViewHolder tag. A fresh DialClickListener for the row's position is
 * attached on every bind, so a recycled icon dials the item it now shows. items and context are
 * package-visible so DialClickListener can read them.
 */
package com.normerio.weidianle.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerio.weidianle.R;

import java.util.List;
import java.util.Map;

/**
 * 加盟列表适配器
 */
public class JoinedListAdapter extends BaseAdapter {

    @SuppressWarnings("rawtypes")
    List items;
    Context context;
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;

    @SuppressWarnings("rawtypes")
    public JoinedListAdapter(Context context, List items) {
        this.items = items;
        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is then never called.
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JoinedViewHolder holder = null;

        if (null == convertView) {
            convertView = inflater.inflate(R.layout.listitem_joined, null);
            holder = new JoinedViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.joined_name);
            holder.area = (TextView) convertView.findViewById(R.id.joined_area);
            holder.phone = (ImageView) convertView.findViewById(R.id.tel_phone);

            convertView.setTag(holder);
        } else {
            holder = (JoinedViewHolder) convertView.getTag();
        }

        holder.name.setText((String) ((Map<String, String>) items.get(position)).get("joinedname"));
        // Html.fromHtml turns each &nbsp; into a non-breaking space, so the four-space gaps are
        // kept instead of collapsing to one.
        holder.area.setText(Html.fromHtml((String) ((Map<String, String>) items.get(position)).get("provinceName")
                + "&nbsp;&nbsp;&nbsp;&nbsp;"
                + (String) ((Map<String, String>) items.get(position)).get("cityName")
                + "&nbsp;&nbsp;&nbsp;&nbsp;"
                + (String) ((Map<String, String>) items.get(position)).get("zoneName")));

        holder.phone.setOnClickListener(new DialClickListener(this, position));

        return convertView;

    }

}
