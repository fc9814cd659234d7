/*
 * Shows a raffle's rule text on a screen of its own. onCreate reads an AccountInfo passed as the
 * serializable extra "BASE_RAFFLE_ACTIVITY", and initViews writes its rule description into the
 * text view. The back image gets a RuleCloseListener, and the hardware back key finishes the
 * screen with a shrink-fade transition.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.model.AccountInfo;

public class LuckyPanRuleActivity extends Activity{

	private Intent intent; 
	private ImageView backButton;
	private AccountInfo raffleInfo;
	private TextView ruleInfoView;
	
	private void initViews()
	{
		backButton = (ImageView)this.findViewById(R.id.back_btn);
		ruleInfoView = (TextView)this.findViewById(R.id.id_rule_info);
		ruleInfoView.setText(raffleInfo.getRuleDescription());
	}
	
	private void bindListeners(){
		backButton.setOnClickListener(new RuleCloseListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_luckpan_rule);
		intent = this.getIntent();
		// This must run before initViews, which reads the rule description from raffleInfo; if the
		// extra is absent, raffleInfo is null when initViews uses it.
		raffleInfo = (AccountInfo)intent.getSerializableExtra("BASE_RAFFLE_ACTIVITY");
		initViews();
		bindListeners();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press closes the screen, so repeats from a held key are ignored; the
		// event still goes on to the default handling afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			this.overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
