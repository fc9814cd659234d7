/*
 * Opens the phone dialer for one JoinedListAdapter row, using the telephone entry of that row's
 * map; if the entry is empty it shows a short toast instead. The position is fixed when getView
 * creates the listener.
 */
package com.normerio.weidianle.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.util.Map;

class DialClickListener implements View.OnClickListener {
	
	final JoinedListAdapter adapter;
	private final int position;

	DialClickListener(JoinedListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View view) {
		String phoneNumber = (String) ((Map<String, String>) adapter.items.get(position)).get("telephone");
		if (!("").equals(phoneNumber)) { 
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));    
			// This flag lets startActivity work even when the adapter's context is not an
			// Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			adapter.context.startActivity(intent);
		} else {
			Toast.makeText(adapter.context, "该代理还未有联系方式！", Toast.LENGTH_SHORT).show();
		}
		}

}
