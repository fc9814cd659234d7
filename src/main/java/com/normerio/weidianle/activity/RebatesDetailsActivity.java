/*
 * Shows one rebate product and lets a logged-in member share it or buy it. onCreate reads the
 * rebate id, binds the views, turns sharing off when the saved district and zone differ, measures
 * the screen and loads the success sound; onResume then requests the details, which go to a
 * RebateDetailsCallback. Sharing asks the server for the member's share state through a
 * RebateShareStateCallback, and setupShareDialog uses that state to decide whether the timeline
 * option can be used. The listeners, callbacks and handler all receive this activity, and they
 * share its fields and call these package-level methods.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.model.FormFields;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.AddAndSubView;
import com.normerio.weidianle.view.LoadingDialog;
import com.normerio.weidianle.view.ShareDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 分享详情页面
 *
 */
public class RebatesDetailsActivity extends Activity {
	private ImageView backButton;
	private RelativeLayout weChatLayout;
	private RelativeLayout weChatTimelineLayout;
	private LinearLayout imageTextLayout;
	private RelativeLayout sinaLayout;
	private RelativeLayout qzoneLayout;
	private Button buyButton; // 点击购买按钮
	Button shareButton; // 点击分享按钮
	ImageView productPictureView; // 商品图片
	TextView productNameView; // 商品名称
	TextView inventoryView; // 产品库存
	ImageView productImage; // 默认图片

	Bundle bundle;
	private MediaPlayer successPlayer;
	
	TextView priceView; // 产品价格
	TextView payStyleView; // 支付方式
	TextView weixinStyleView;
	TextView daofuStyleView;
	LinearLayout attrLayout; // 属性布局
	AddAndSubView quantityView; // 商品数量

	ShareDialog shareDialog;
	com.normerio.weidianle.imagecache.ImageLoader imageLoader;
	com.normerio.weidianle.view.AttributeSelectView attributeSelectView;

	MemberDao memberDao = null;
	FormFields member = null;
	Tencent tencentApi;
	IWXAPI wxApi;

	String rebateId;
	private int buyQuantity = 1;
	int screenWidth;
	private ImageView shareIcon;
	boolean showNetworkToast = true;
	/**
	 * Filled by code outside this class.
	 */
	Map<String, String> attributes = new HashMap<String, String>(); // 属性参数
	int attributeCount = 0;
	Map extraParams; // 附加参数
	String attributeString = ""; // 已选属性
	String memberId = "";
	int shareCount;
	String optionText = "";
	private String shareChannel = "";
	Timer timer = new Timer();
	TimerTask countdownTask;
	int countdownSeconds;
	Map<String, String> productDetails; // 商品详细
	String shareState; // 分享状态查询结果

	/**
	 * 取消分享按钮的锁定计时
	 */
	final void cancelCountdown() {
		// Only the task is cancelled; the timer itself stays alive.
		if (countdownTask != null) {
			countdownTask.cancel();
		}
	}

	/**
	 * QQ空间分享成功后记录分享，播放提示音
	 */
	final void refreshShareInfo() {
		// The share is recorded with a POST carrying the rebate id, memberId and the channel name.
		// The sound is played as soon as the request has been issued.
		HttpRequest httpRequest = new HttpRequest(this);
		httpRequest.request("http://w.shopapp.example/shopapp/"
				+ "index_addMemberShareHistoryForRebate.do?frebateId=" + rebateId
				+ "&memberId=" + memberId + "&shareTo=QQ空间", "post",
				new RebateShareRecordCallback(this));
		playSuccessSound();
	}

	/**
	 * Created with the activity, before onCreate.
	 */
	Handler handler = new RebatesDetailsHandler(this);

	/**
	 * 创建分享平台对话框
	 */
	final void setupShareDialog(String state) {
		// 实例化对象
		shareDialog = new ShareDialog(this);
		shareDialog.build();

		sinaLayout = shareDialog.getSinaLayout();
		sinaLayout.setOnClickListener(new SinaShareClickListener(this));

		weChatLayout = shareDialog.getWeChatLayout();
		weChatLayout.setOnClickListener(new WeChatShareClickListener(this));

		weChatTimelineLayout = shareDialog.getWeChatTimelineLayout();
		shareIcon = shareDialog.getTimelineIcon();

		// "1" shows the alternate icon and leaves the timeline option without a listener, while
		// "0" shows the normal icon and makes it clickable. Any other value, null included,
		// changes neither.
		if ("1".equals(state)) {
			shareIcon.setImageResource(R.drawable.icon_pengyouquan2);
		} else if ("0".equals(state)) {
			shareIcon.setImageResource(R.drawable.icon_pengyouquan);

			// 点击分享按钮分享到微信朋友圈
			weChatTimelineLayout
					.setOnClickListener(new WeChatTimelineShareListener(this));
		}

		qzoneLayout = shareDialog.getQzoneLayout();
		qzoneLayout.setOnClickListener(new RebateDetailsQzoneClickListener(this));

		shareDialog.show();
	}

	/**
	 * 初始化页面组件
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		shareButton = (Button) findViewById(R.id.btn_share);

		// 不在同一区域时不可转发
		if (!isShareable()) {
			shareButton.setEnabled(false);
			shareButton.setText("不可转发");
			shareButton.setBackgroundResource(R.drawable.btn_bg_focused);
		}
		quantityView = (AddAndSubView) findViewById(R.id.number_editText);
		// Without focus the quantity text can't be typed into.
		quantityView.getEditText().setFocusable(false);
		productNameView = (TextView) findViewById(R.id.rebates_product_name);
		productPictureView = (ImageView) findViewById(R.id.rebates_product_picture);
		priceView = (TextView) findViewById(R.id.rebates_product_price);
		inventoryView = (TextView) findViewById(R.id.product_inventory);
		buyButton = (Button) findViewById(R.id.rebates_details_buy_btn);
		imageTextLayout = (LinearLayout) findViewById(R.id.layotut_img_text);
		productImage = (ImageView) findViewById(R.id.img_default_2);
		attrLayout = (LinearLayout) findViewById(R.id.rebates_product_attr_layout);
		payStyleView = (TextView) findViewById(R.id.pay_style);
		weixinStyleView = (TextView) findViewById(R.id.weixin_style);
		daofuStyleView = (TextView) findViewById(R.id.daofu_style);
	}

	/**
	 * 设置监听器
	 */
	private void setListeners() {
		backButton.setOnClickListener(new RebateDetailsFinishListener(this));
		imageTextLayout
				.setOnClickListener(new RebateDetailsProductClickListener(this));
		buyButton.setOnClickListener(new RebateDetailsOrderClickListener(this));
		shareButton.setOnClickListener(new RebateDetailsShareClickListener(this));
	}

	/**
	 * 播放成功提示音
	 */
	final void playSuccessSound() {
		try {
			// A MediaPlayer has to be stopped and prepared again before it can restart, so the
			// sound plays from the start each time. Any exception is swallowed and the sound is
			// skipped.
			if (successPlayer != null) {
				successPlayer.stop();
			}
			successPlayer.prepare();
			successPlayer.start();
		} catch (Exception e) {
		}
	}

	/**
	 * 加载商品详细
	 */
	private void loadRebateDetail() {
		HttpRequest httpRequest = new HttpRequest(this);
		LoadingDialog.showLoading(this, "加载中，请稍候...");
		httpRequest
				.request("http://w.shopapp.example/shopapp/"
						+ "index_selectByidFrebateActivity.do?frebateId="
						+ rebateId, "get", new RebateDetailsCallback(this));
	}

	/**
	 * 计算所在地区，判定该商品是否可以分享
	 */
	public boolean isShareable() {

		SharedPreferences spShared = getSharedPreferences("location_city", MODE_PRIVATE);
		String district = spShared.getString("district", ""); // 区县
		String zoneName = spShared.getString("zoneName", ""); // 区域

		// 同区可分享，不同区不可分享
		if (district.equals(zoneName)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 分享操作
	 */
	public void shareRebate() {
		memberDao = new MemberDao(this);
		member = memberDao.getMember();

		if (member != null) {
			memberId = member.getMemberId();

			// The timeline is the only channel this path asks about; it needs a stored member, or
			// a toast asks the user to log in.
			shareChannel = "微信朋友圈";
			shareToPlatform(shareChannel); // 分享的渠道名称
		} else {
			Toast.makeText(this, "请先登录再进行分享操作", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 分享平台
	 */
	private void shareToPlatform(String shareChannel) {
		HttpRequest httpRequest = new HttpRequest(this);
		// The rebate id is sent under the parameter name fpopularizeId.
		String shareUrl = "http://w.shopapp.example/shopapp/"
				+ "index_isShareToPlatform.do?" + "fpopularizeId=" + rebateId
				+ "&" + "memberId=" + memberId + "&" + "shareTo="
				+ shareChannel;
		httpRequest
				.request(shareUrl, "get", new RebateShareStateCallback(RebatesDetailsActivity.this));
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		// Results are forwarded only once tencentApi has been set; otherwise they are dropped.
		if (tencentApi != null) {
			tencentApi.onActivityResult(reqCode, resultCode, data);
		}
	}

	/**
	 * onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rebates_details);
		imageLoader = com.normerio.weidianle.imagecache.ImageLoader
				.getInstance(this);

		bundle = getIntent().getExtras();
		// The id arrives under "frebateId", the key RebateSearchActivity puts it under.
		rebateId = bundle.getString("frebateId");

		initViews();
		setListeners();

		// 获取屏幕信息
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		// 加载播放器
		successPlayer = MediaPlayer.create(this, R.raw.share_sucess);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			overridePendingTransition(R.anim.shrink_fade_in,
					R.anim.shrink_fade_out);
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reloads on every resume, so the details refresh after returning from other screens.
	 */
	@Override
	protected void onResume() {
		// 加载分享详情
		loadRebateDetail();
		super.onResume();
	}
}
