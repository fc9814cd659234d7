/*
 * Hosts a two-page ViewPager whose pages come from TabPagerAdapter through the support fragment
 * manager, with two tab buttons and two line views above it. onCreate inflates the layout, then
 * initViews looks up the widgets and attaches the adapter, then initListeners attaches a
 * page-change listener that receives this activity. Every click goes through onClick, which
 * switches pages, opens JoinedListActivity, or closes the screen.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.TabPagerAdapter;

public class JoinActivity extends FragmentActivity implements View.OnClickListener{
	
	private ViewPager viewPager;
	private TabPagerAdapter adapter;
	Button shopButton; 
	Button agentButton;
	View lineOne;
	View lineTwo;
	
    /**
     * Must run after setContentView, because every lookup here needs the joinbar layout inflated;
     * the activity itself listens for clicks on the tab, back and list buttons.
     */
    private void initViews () {
    	viewPager = (ViewPager)findViewById(R.id.viewpager);
    	agentButton = (Button) findViewById(R.id.joined_agent);
	    shopButton = (Button) findViewById(R.id.joined_shop);
	    lineOne = findViewById(R.id.view_line_1);
	    lineTwo = findViewById(R.id.view_line_2);
	    agentButton.setOnClickListener(this);
	    shopButton.setOnClickListener(this);
	    findViewById(R.id.back_btn).setOnClickListener(this);
	    findViewById(R.id.joined_list_btn).setOnClickListener(this);
	    adapter = new TabPagerAdapter(getSupportFragmentManager());
	    viewPager.setAdapter(adapter);
	    overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
	}
    
    private void initListeners () {
    	
    	viewPager.setOnPageChangeListener(new JoinPageChangeListener(this));
    }
    
    @Override
    public void onClick(View view) {
    	
    	// Page indexes are fixed here: the shop button selects page 0 and the agent button page 1,
    	// so the adapter must keep that order.
    	switch(view.getId()){
    	case R.id.back_btn:
    		finish();
    		// Called right after finish so the close uses the shrink animation instead of the
    		// default one.
    		overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
    		break;
    	case R.id.joined_list_btn:
    		startActivity(new Intent(this, JoinedListActivity.class));
            overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
    		break;
    	case R.id.joined_agent:
    		viewPager.setCurrentItem(1);
    		break;
    	case R.id.joined_shop:
    		viewPager.setCurrentItem(0);
    		break;
    	}
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.joinbar);
		initViews();
		initListeners();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 means only the first event of a held Back key closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {	
			finish();
			overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
		}
		return super.onKeyDown(keyCode, event);
	
	}

}
