/*
 * Runs a prize wheel screen. onCreate reads province, city and zone names from the intent extras
 * and requests the raffle activity only when all three are non-empty. loadRaffleTimes, loadPrizes,
 * addRaffleHistory and showResultDialog are package-private so the callbacks and listeners that
 * receive this activity can drive the later steps. Their results pass through shared fields such
 * as raffleActivity, prizes, prizeIndex, currentUser and drawCount.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.model.AccountInfo;
import com.normerio.weidianle.model.FormFields;
import com.normerio.weidianle.model.Product;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.CustomDialog;
import com.normerio.weidianle.view.LuckyPanView;

import java.util.ArrayList;
import java.util.List;

public class LuckyPanActivity extends Activity {

	private ImageView backButton;
	LuckyPanView luckyPanView;
	ImageView startButton;
	private TextView infoText;
	int prizeIndex;
	AccountInfo raffleActivity;
	CustomDialog resultDialog;
	int screenWidth;
	boolean firstLoad = true;
	List<Product> prizes = new ArrayList<Product>();
	List<String> results = new ArrayList<String>();
	MemberDao userStore = null;
	FormFields currentUser = null;
	/**
	 * Empty by default, so when no extras arrive the check in onCreate skips the raffle request.
	 */
	private String provinceName = "";
	private String cityName = "";
	private String zoneName = "";
	String drawCount = "";
	
	Handler handler = new LuckyPanHandler(this);
	
	private void initViews() {
		luckyPanView = (LuckyPanView) findViewById(R.id.id_luckypan);
		startButton = (ImageView) findViewById(R.id.id_start_btn);
		backButton = (ImageView) findViewById(R.id.back_btn);
		infoText = (TextView) findViewById(R.id.id_info_view);
	}
	
	final void loadRaffleTimes(String mobileImei) {
		
		HttpRequest httpRequest = new HttpRequest(this);	
	  	  httpRequest.request("http://api.example/app/index_getRaffleTimeToday.do?mi="
				  + mobileImei, "get", new RaffleCountCallback(this));
	}
	
	/**
	 * Builds a non-cancelable CustomDialog from the given width, layout, gravity and animation,
	 * writes message into the view with textId and wires the dialog's own R.id.btnConfirm to
	 * LuckyPanResetListener. The dialog is kept in resultDialog.
	 */
	final void showResultDialog(String message, int gravity, 
    		Button btnConfirm, Button btnCancle, int width, 
    		int layoutRes, int textId, int animStyle) {
    	
    	resultDialog = CustomDialog.create(this, width, 
    			layoutRes, gravity, animStyle);
    	resultDialog.setCancelable(false);
		TextView textView = (TextView) resultDialog.findViewById(textId);
		textView.setText(message);
		Button btnConfirme = (Button) resultDialog.findViewById(R.id.btnConfirm);
		btnConfirme.setOnClickListener(new LuckyPanResetListener(this));
    	resultDialog.show();
	}
	
	/**
	 * Requires raffleActivity and currentUser to be set first, since both are read here; the
	 * post's outcome goes to ErrorOnlyCallback.
	 */
	final void addRaffleHistory(String isWinner, String prizeId) {
		
		HttpRequest httpRequest = new HttpRequest(this);

		httpRequest.addParam("baseRaffleActivityId", raffleActivity.getActivityId());
		httpRequest.addParam("memberId", currentUser.getMemberId());
		httpRequest.addParam("isWinner", isWinner);
		httpRequest.addParam("prizeId", prizeId);

		httpRequest.request("http://api.example/app/index_addRaffleHistory.do",
				"post", new ErrorOnlyCallback(this));
	}
	
	private void bindListeners() {
		
		backButton.setOnClickListener(new LuckyPanCloseListener(this));
		infoText.setOnClickListener(new LuckyPanRuleClickListener(this));
	}
	
	private void loadRaffleActivity(){
		
		HttpRequest httpRequest = new HttpRequest(this);	
	  	  httpRequest.request("http://api.example/app/index_findBaseRaffleActivityById.do?id=1",
				  "get", new RaffleActivityCallback(this));
	}
	/**
	 * Sends the three region names from the intent, so the prize list matches the region this
	 * screen was opened for.
	 */
	final void loadPrizes() {
		
		HttpRequest httpRequest = new HttpRequest(this);
		httpRequest.request(
				"http://api.example/app/index_findPrizeList.do?pn=" + provinceName + "&cn="
				+cityName + "&zn=" + zoneName, "get",
				new RafflePrizeCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_luckpan);
		
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			provinceName = extras.getString("provinceName");
			cityName = extras.getString("cityName");
			zoneName = extras.getString("zoneName");
		}
		initViews();
		bindListeners();
		
		// Example: opened with names for all three levels, the raffle activity is requested; with
		// any name empty, nothing is requested here.
		if (!"".equals(provinceName) && !"".equals(cityName) && !"".equals(zoneName)) {
			loadRaffleActivity();
		}
		
		// Stores the display width in pixels in screenWidth for use outside this method.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Rect outRect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
		screenWidth  = dm.widthPixels;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first Back press closes the wheel with the shrink animation.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {	
			finish();
			overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);	    
		}
		return super.onKeyDown(keyCode, event);
	
	}

}
