/*
 * Shows the terms of service text read from the termsservice.txt asset in a single text view. It
 * closes with a shrink-fade animation on the back key or the back button.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.normerio.weidianle.R;

import java.io.InputStream;

/**
 * 用户协议
 * 
 */
public class TermsServiceActivity extends Activity implements View.OnClickListener {
	private TextView contentText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terms_service);
		contentText = (TextView) findViewById(R.id.termeservice_content);
		contentText.setText(readAssetText("termsservice.txt"));
	}

	/**
	 * Sizes a buffer with available(), reads the asset in one read call and decodes it as UTF-8.
	 * On any error it logs and returns an empty string, so the view shows nothing.
	 */
	public String readAssetText(String assetFileName) {
		String text = "";
		try {
			InputStream is = getResources().getAssets().open(assetFileName);
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			text = org.apache.http.util.EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press finishes the screen, so holding the key does not
		// repeat it. The event is still passed to super afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.shrink_fade_in,
					R.anim.shrink_fade_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.shrink_fade_in,
					R.anim.shrink_fade_out);
			break;
		default:
			break;
		}
	}

}
