/*
 * Displays the static trophy layout; this code loads no data and attaches no listeners.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.os.Bundle;

import com.normerio.weidianle.R;

public class TrophyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trophy);
	}

}
