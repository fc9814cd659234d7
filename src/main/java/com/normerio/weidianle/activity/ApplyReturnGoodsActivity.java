/*
 * Lets a member apply to return the goods of an order. onCreate copies the order fields from the
 * intent extras. initViews then fills the reason spinner from a string array, shows the order
 * number, the paid amount in red, the order time and the product name, and starts an async
 * product-image load. validateInput checks phone, Alipay account, reason and description in that
 * order. submitReturnApply posts them with the order identifiers through HttpRequest, and
 * ApplyReturnGoodsResponseCallback handles the reply. Back returns RESULT_CANCELED to the caller.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.EditTextFocuser;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.tool.AsyncImageLoader;
import com.normerio.weidianle.tool.InputValidator;
import com.normerio.weidianle.view.ClearEditText;
import com.normerio.weidianle.view.LoadingDialog;
import com.normerio.weidianle.view.RoundedImageView;

/**
 * Class: ApplyReturnGoodsActivity
 *
 * Remark: 申请退货页面
 */
public class ApplyReturnGoodsActivity extends Activity{
	// 返回
	private ImageView backButton;

	// 订单号
	private TextView orderNumberView;
	// 订单金额
	private TextView totalPriceView;
	// 下单时间
	private TextView createTimeView;

	// 商品图片
	RoundedImageView productImageView;
	// 商品名称
	private TextView productNameView;
	// 手机号码
	private ClearEditText phoneEdit;
	// 支付宝账号
	private ClearEditText alipayAccountEdit;
	// 问题描述
	private ClearEditText reasonDescriptionEdit;
	// 退货原因
	private Spinner reasonSpinner;

	// 申请退货按钮
	private Button submitButton;

	// 订单ID、会员ID、订单号
	private String orderId;
	private String memberId;
	private String orderNo;
	// 订单金额、下单时间、订单状态、商品图片、商品名称
	private String totalPrice;
	private String createTime;
	private String orderStatus;
	private String productPicture;
	private String productName;

	// 图片加载器
	private AsyncImageLoader imageLoader = null;

	// 标识是否允许提交
	boolean enabled = true;

	// 处理消息
	Handler handler = new ApplyReturnGoodsHandler(this);

	/**
	 * Must run after onCreate has read the extras, because it writes orderNo, totalPrice,
	 * createTime, productName and productPicture into the views and the image load.
	 */
	private void initViews(){
		backButton = (ImageView) findViewById(R.id.back_btn);
		orderNumberView = (TextView) findViewById(R.id.tv_order_number);
		totalPriceView = (TextView) findViewById(R.id.tv_order_item_total_price);
		createTimeView = (TextView) findViewById(R.id.tv_order_item_create_time);
		productImageView = (RoundedImageView) findViewById(R.id.order_item_product_default_picture);
		productNameView = (TextView) findViewById(R.id.order_item_product_name);
		phoneEdit = (ClearEditText) findViewById(R.id.edt_apply_phont_number);
		alipayAccountEdit = (ClearEditText) findViewById(R.id.edt_apply_alipay_account);
		reasonDescriptionEdit = (ClearEditText) findViewById(R.id.edt_return_goods_reason);

		// 填充退货理由下拉列表
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this,R.array.return_goods_reason_array,android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		reasonSpinner = (Spinner)findViewById(R.id.spinner_return_goods_reason);
		reasonSpinner.setPrompt(" 请选择退货原因 ... ");
		reasonSpinner.setAdapter(adapter);

		submitButton = (Button)findViewById(R.id.btn_submit_apply);

		// 设置退货信息
		orderNumberView.setText("订单号："+orderNo);
		// Html.fromHtml renders the font tag, so a totalPrice of "12.50" shows as 实付款:￥12.50 with
		// "￥12.50" in red.
		totalPriceView.setText(Html.fromHtml("实付款:<font color=red>￥" + totalPrice + "</font>"));
		createTimeView.setText(createTime);
		productNameView.setText(productName);

		// 加载图片
		imageLoader = new AsyncImageLoader();
		// Loading runs asynchronously. The callback receives this activity and can reach
		// productImageView, which is package-visible.
		imageLoader.loadDrawable(productPicture, new ReturnGoodsImageCallback(this));
	}

	private void bindListeners(){
		// 返回按钮
		backButton.setOnClickListener(new ApplyReturnGoodsBackClickListener(this));
		// 提交按钮
		submitButton.setOnClickListener(new ApplyReturnClickListener(this));

	}

	// 提交用户申请退货信息
	final void submitReturnApply(){
		HttpRequest httpTask = new HttpRequest(this);

		LoadingDialog.showLoading(this,"正在提交，请稍后...");

		httpTask.addParam("orderId", orderId);
		httpTask.addParam("memberId",memberId);
		httpTask.addParam("orderNumber",orderNo);
		// Inputs are read again from the fields at send time, so they match what is on screen when
		// the request is built.
		httpTask.addParam("phoneNumber",phoneEdit.getText().toString().trim());
		httpTask.addParam("alipayAccount",alipayAccountEdit.getText().toString().trim());
		// The reason is sent as the display text of the selected spinner entry, not as an index.
		httpTask.addParam("reason", reasonSpinner.getSelectedItem().toString());
		httpTask.addParam("reasonDescription",reasonDescriptionEdit.getText().toString().trim());

		// Posted over plain http, unlike the cash-info request.
		httpTask.request("http://api.shop.example/app/index_addReturnGoodsApply.do",
				"post",new ApplyReturnGoodsResponseCallback(this));
	}

	// 输入验证
	final boolean validateInput(){
		boolean valid = false;

		// 验证手机号码
		if ("".equals(phoneEdit.getText().toString().trim())) {
			EditTextFocuser.focusView(this, phoneEdit);
			Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
		} else if (!InputValidator.isMobileNumber(phoneEdit.getText().toString()
				.trim())) {
			EditTextFocuser.focusView(this, phoneEdit);
			Toast.makeText(getApplication(), "请输入正确的手机号",
					Toast.LENGTH_SHORT).show();
		} else if ("".equals(alipayAccountEdit.getText().toString().trim())){
			EditTextFocuser.focusView(this,alipayAccountEdit);
			Toast.makeText(this,"请输入支付宝账号",Toast.LENGTH_SHORT).show();
		} else if ("".equals(reasonSpinner.getSelectedItem().toString())){
			EditTextFocuser.focusView(this,reasonSpinner);
			Toast.makeText(this,"请选择退款原因",Toast.LENGTH_SHORT).show();
		} else if ("".equals(reasonDescriptionEdit.getText().toString().trim())){
			EditTextFocuser.focusView(this,reasonDescriptionEdit);
			Toast.makeText(this,"请填写原因描述",Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}

		return valid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_return_goods);
		// Keeps the soft keyboard hidden when the screen opens, even though edit fields are
		// present.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			orderId = extras.getString("orderId");
			memberId = extras.getString("memberId");
			orderNo = extras.getString("orderNo");
			totalPrice = extras.getString("totalPrice");
			createTime = extras.getString("createTime");
			orderStatus = extras.getString("orderStatus");
			productPicture = extras.getString("productDefaultPicture");
			productName = extras.getString("productName");
		} else {
			// finish does not stop onCreate, so initViews still runs with all order fields null.
			this.finish();
		}
		initViews();
		bindListeners();
		// Sets the entry animation: this screen pushes in from the left while the previous one
		// fades out.
		overridePendingTransition(R.anim.push_left_in,R.anim.fade_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent mIntent = new Intent(ApplyReturnGoodsActivity.this,
					OrderListActivity.class);
			// The result goes back to whichever activity started this one. The intent only names
			// OrderListActivity as its component.
			this.setResult(RESULT_CANCELED, mIntent);

			finish();
			overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
