/*
 * Shows one product with its shop, distance and buying dialog, and starts the related screens.
 * onCreate reads the product id, loads the saved location, binds the views and measures the
 * screen; onResume then requests the details every time the page comes back to the front. The
 * response goes to a ProductDetailsCallback that receives this activity, and the shared product
 * field is not assigned anywhere in this class. Until it is set, onClick ignores every tap except
 * back. Buying first checks for a stored member and then builds a BuyConfirmDialog filled by
 * fillBuyDialog, or opens login instead.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.model.FormFields;
import com.normerio.weidianle.model.ShopOrder;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.tool.ToastUtil;
import com.normerio.weidianle.view.AttributeSelectView;
import com.normerio.weidianle.view.BuyConfirmDialog;
import com.normerio.weidianle.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 产品详情界面
 *
 */
public class ProductDetailsActivity extends Activity implements
		View.OnClickListener {
	private ImageView backButton;
	ImageView pictureView;
	private ImageView callButton;
	TextView productNameView;
	TextView priceView;
	TextView salesView;
	TextView shopNameView;
	TextView shopAddrView;
	TextView distanceView;
	TextView payStyleView;
	TextView weixinStyleView;
	TextView daofuStyleView;
	private RelativeLayout bgLayout;
	private RelativeLayout textImgLayout;
	private RelativeLayout otherLayout;
	private RelativeLayout shopLayout;
	private RelativeLayout distanceLayout;
	Button buyButton;

	Bundle extras;
	private String productId;
	private String city;
	private double userLongitude;
	private double userLatitude;
	ShopOrder product;
	boolean showNetworkToast = true;
	/**
	 * Set to the number of attribute names each time the buy dialog is filled.
	 */
	int attributeCount = 0;
	String attrText = "";
	Map selectedAttrs = new HashMap();
	private MemberDao memberDao = null;
	FormFields formFields = null;
	BuyConfirmDialog buyDialog;
	com.normerio.weidianle.imagecache.ImageLoader imageLoader;
	private AttributeSelectView attributeView;
	String selectedQuantity;
	/**
	 * Replaced by a new Timer on every buy click.
	 */
	Timer countdownTimer = new Timer();
	int countdownSeconds;
	TimerTask countdownTask;
	/**
	 * Measured in onCreate and read later when the attribute selectors are sized.
	 */
	private int screenWidth;

	Handler handler = new ProductDetailsActivityHandler(this);

	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		pictureView = (ImageView) findViewById(R.id.iv_picture);
		callButton = (ImageView) findViewById(R.id.iv_call);
		productNameView = (TextView) findViewById(R.id.tv_product_name);
		priceView = (TextView) findViewById(R.id.tv_price);
		salesView = (TextView) findViewById(R.id.tv_sales);
		shopNameView = (TextView) findViewById(R.id.tv_shop_name);
		shopAddrView = (TextView) findViewById(R.id.tv_shop_addr);
		distanceView = (TextView) findViewById(R.id.tv_shop_distance);
		bgLayout = (RelativeLayout) findViewById(R.id.bg_llay);
		textImgLayout = (RelativeLayout) findViewById(R.id.text_img_llay);
		otherLayout = (RelativeLayout) findViewById(R.id.other_llay);
		shopLayout = (RelativeLayout) findViewById(R.id.shop_llay);
		distanceLayout = (RelativeLayout) findViewById(R.id.distance_llay);
		// 190 of a possible 255 leaves the background partly see-through.
		bgLayout.getBackground().setAlpha(190);
		buyButton = (Button) findViewById(R.id.btn_buy);
		payStyleView = (TextView) findViewById(R.id.pay_style);
		weixinStyleView = (TextView) findViewById(R.id.weixin_style);
		daofuStyleView = (TextView) findViewById(R.id.daofu_style);
	}

	/**
	 * 填充购买对话框属性
	 */
	private void fillBuyDialog(String quantity) {
		buyDialog.getNameView().setText(product.getName());
		buyDialog.getPriceView().setText(
				Html.fromHtml("￥" + product.getPrice()));

		imageLoader.display(buyDialog.getPictureView(), "http://w.shopapp.example"
				+ product.getPictureUrl(), R.drawable.icon_default_img);
		// The inventory string is parsed as a whole number, so non-numeric text throws
		// NumberFormatException. "5" shows a stock count of 5, while "0" or a negative value shows
		// the out-of-stock text.
		if (Long.parseLong(product.getProductInventory()) > 0) {
			buyDialog.getInventoryView().setText(
					Html.fromHtml("库存" + product.getProductInventory() + "件"));
		} else if (Long.parseLong(product.getProductInventory()) <= 0) {
			buyDialog.getInventoryView().setText(Html.fromHtml("库存不足"));
		}

		// 设置数量变化监听器
		buyDialog.getQuantityView().setOnNumChangeListener(
				new ProductQuantityListener(this));

		@SuppressWarnings("static-access")
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout attrLayout = (LinearLayout) inflater.inflate(
				R.layout.attribute, null);

		// Attribute names are split on commas and value groups on semicolons, with each group
		// split again on commas; name i is paired with group i. For example "颜色,尺码" with "红,蓝;S,M"
		// gives two selectors, 颜色: with 红 and 蓝, and 尺码: with S and M. Fewer groups than names
		// throws ArrayIndexOutOfBoundsException.
		if (product.getAttributes() != null
				&& !"".equals(product.getAttributes())) {
			String[] attributeNames = product.getAttributes().split(",");
			String[] attributeValues = product.getAttributeValues().split(
					";");
			attributeCount = attributeNames.length;

			for (int i = 0; i < attributeNames.length; i++) {
				// Each selector is 20 pixels narrower than the screen, so a 720-pixel-wide screen
				// gives 700.
				attributeView = new AttributeSelectView(this,
						110, 40, screenWidth - 20);
				String[] choiceProperties = attributeValues[i].split(",");
				attributeView.setChoices(choiceProperties);
				attributeView.setName(attributeNames[i] + ":");
				attributeView
						.setModifyedListener(new ProductParamListener(this));
				attrLayout.addView(attributeView);
			}
		}

		// Clearing first keeps a refill from stacking a second set of selectors in the dialog.
		buyDialog.getAttrLayout().removeAllViews();
		buyDialog.getAttrLayout().addView(attrLayout);
	}

	/**
	 * 设置监听器
	 */
	private void setListeners() {
		backButton.setOnClickListener(this); // 给返回按钮设置监听器
		callButton.setOnClickListener(this);
		textImgLayout.setOnClickListener(this);
		otherLayout.setOnClickListener(this);
		shopLayout.setOnClickListener(this);
		distanceLayout.setOnClickListener(this);
		buyButton.setOnClickListener(this);
	}

	/**
	 * 加载当前位置信息
	 */
	private void loadLocation() {
		// Missing coordinates fall back to "0.0", which parses to 0.0, so the request still
		// carries numbers.
		SharedPreferences loction = getApplicationContext()
				.getSharedPreferences("location_city", MODE_PRIVATE);
		city = loction.getString("city", "");
		userLatitude = Double
				.parseDouble(loction.getString("latitude", "0.0"));
		userLongitude = Double.parseDouble(loction.getString("longitude",
				"0.0"));
	}

	/**
	 * 加载产品详情
	 */
	private void loadProductDetail() {
		HttpRequest httpRequest = new HttpRequest(this);
		LoadingDialog.showLoading(ProductDetailsActivity.this, "加载中，请稍候...");

		// The user's coordinates are sent along with the product id.
		String url = "http://w.shopapp.example/shopapp/"
				+ "index_selectProductDetatls.do?productId=" + productId
				+ "&longitude=" + String.valueOf(userLongitude) + "&latitude="
				+ String.valueOf(userLatitude);
		httpRequest.request(url, "get", new ProductDetailsCallback(this));
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		// Back is allowed through so the page can still be left while the details are loading.
		if (product == null && view.getId() != R.id.iv_back) {
			return; // 商品详情还未加载
		}

		switch (view.getId()) {
		case R.id.iv_back:
			this.finish();
			overridePendingTransition(R.anim.shrink_fade_in,
					R.anim.shrink_fade_out);
			break;
		case R.id.iv_call:
			// An empty phone string shows a toast instead of opening the dialer.
			if (!"".equals(product.getShopPhone())) {
				Intent telIntent = new Intent(
						Intent.ACTION_DIAL,
						Uri.parse("tel:" + product.getShopPhone()));
				telIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(telIntent);
			} else {
				ToastUtil.showToast(getApplicationContext(), "该商家还未添加联系方式！");
			}
			break;
		case R.id.btn_buy:
			countdownTask = new CountdownTask(this);
			// The task is scheduled with no delay and a one-second period, so its first run is
			// immediate.
			countdownSeconds = 1;
			countdownTimer = new Timer(); // 计时结束时会cancel，再次点击需新的Timer
			countdownTimer.schedule(countdownTask, 0, 1000);

			// A null member means nobody is logged in, and the login screen is opened instead of
			// the dialog.
			memberDao = new MemberDao(this);
			formFields = memberDao.getMember();
			if (formFields != null) {
				buyDialog = new BuyConfirmDialog(this);
				// The dialog can't be dismissed with back but does close on a tap outside it.
				buyDialog.build().setCancelable(false)
						.setCanceledOnTouchOutside(true).show();
				// Read right after the dialog is shown, so this is the quantity view's starting
				// text.
				selectedQuantity = buyDialog.getQuantityView().getEditText()
						.getText().toString();
				fillBuyDialog(selectedQuantity);
				buyDialog.getBuyButton().setOnClickListener(
						new BuyNowClickListener(this));
			} else {
				intent.setClass(this.getApplicationContext(),
						LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.text_img_llay:
			intent.setClass(this.getApplicationContext(),
					ProductDescribeActivity.class);
			// The incoming extras Bundle itself is changed and forwarded, so keys from launch and
			// from earlier taps travel along with the new ones.
			extras.putString("productId", product.getProductId());
			intent.putExtras(extras);
			startActivity(intent);
			this.overridePendingTransition(R.anim.magnify_fade_in,
					R.anim.magnify_fade_out);
			break;
		case R.id.other_llay:
			intent.setClass(this.getApplicationContext(),
					ShopProductActivity.class);
			extras.putString("shopId", product.getShopId());
			extras.putString("shopName", product.getSellerName());
			intent.putExtras(extras);
			startActivity(intent);
			this.overridePendingTransition(R.anim.magnify_fade_in,
					R.anim.magnify_fade_out);
			break;
		case R.id.shop_llay:
			// 商家详情
			intent.setClass(this.getApplicationContext(),
					MerchantsDetailsActivity.class);
			extras.putString("shopId", product.getShopId());
			intent.putExtras(extras);
			startActivity(intent);
			overridePendingTransition(R.anim.magnify_fade_in,
					R.anim.magnify_fade_out);
			break;
		case R.id.distance_llay:
			// 商家路径
			intent.setClass(this.getApplicationContext(),
					RoutePlanningActivity.class);
			// The route screen gets the city plus both coordinate pairs, and the user's pair comes
			// from loadLocation.
			extras.putString("city", city);
			extras.putString("shopAddress", product.getShopAddress());
			extras.putDouble("shopLongitude", product.getShopLongitude());
			extras.putDouble("shopLatitude", product.getShopLatitude());
			extras.putDouble("userLongitude", userLongitude);
			extras.putDouble("userLatitude", userLatitude);
			intent.putExtras(extras);
			startActivity(intent);
			overridePendingTransition(R.anim.magnify_fade_in,
					R.anim.magnify_fade_out);
			break;

		}
	}

	/**
	 * OnCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_details);
		// Shared loader instance, also used by fillBuyDialog to show the product picture.
		imageLoader = com.normerio.weidianle.imagecache.ImageLoader
				.getInstance(this);

		extras = getIntent().getExtras();
		// Read before onResume, whose load request needs the id.
		productId = extras.getString("productId");

		// Must run before onResume, because the details URL includes these coordinates.
		loadLocation(); // 加载当前位置信息

		initViews();
		setListeners();

		// 获取屏幕信息
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Set before any buy click can reach fillBuyDialog, which sizes the selectors from it.
		screenWidth = dm.widthPixels;
	}

	/**
	 * 重写返回
	 */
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
	 * Reloads on every resume, so returning from login or another screen refreshes the product.
	 */
	@Override
	protected void onResume() {
		// 加载产品详情
		loadProductDetail();
		super.onResume();
	}
}
