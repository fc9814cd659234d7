/*
 * Shows a product's details taken entirely from the launching intent's extras, with no network
 * request. initViews binds the views, starts an async picture load whose result goes to a
 * ProductDetailsImageCallback, fills the text views, and keeps the price and balance in fields.
 * setListeners attaches a finish listener to the back area and a buy listener that receives this
 * activity, which can read productPrice and balance.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;

/**
 * 产品详情界面
 *
 */
public class ProductDetails extends Activity
{
	private LinearLayout backContainer;
	private TextView productNameView;
	private TextView priceView;
	private TextView inventoryView;
	private TextView introduceView;
	private TextView validityView;
	private TextView descriptionView;
	private Button buyButton;
	ImageView productPicture;
	String productName;
	String productPrice;
	/**
	 * Taken from the "balance" extra and left null when no extras were passed.
	 */
	String balance;//账户余额
	/**
	 * Created only when the intent carries extras.
	 */
	private com.normerio.weidianle.tool.AsyncImageLoader imageLoader;
	private Bundle extras;
	com.normerio.weidianle.account.MemberDao memberDao;
	
	/**
	 * Created with the activity, independently of onCreate.
	 */
	Handler handler = new ProductDetailsHandler(this);
	
	/**
	 * 初始化界面控件
	 */
	private void initViews()
	{
		backContainer = (LinearLayout) findViewById(R.id.back_container);
		productPicture = (ImageView)findViewById(R.id.iv_product_picture);
		productNameView = (TextView) findViewById(R.id.tv_product_name);
		priceView = (TextView) findViewById(R.id.tv_product_price);
		inventoryView = (TextView) findViewById(R.id.tv_product_inventory);
		introduceView = (TextView) findViewById(R.id.tv_product_introduce);
		validityView = (TextView) findViewById(R.id.tv_product_validity);
		descriptionView = (TextView) findViewById(R.id.tv_product_description);
		buyButton = (Button) findViewById(R.id.btn_buy);
		
		extras = getIntent().getExtras();
		// Without extras the views keep their layout text and productPrice and balance stay null.
		if(extras != null){
			imageLoader = new com.normerio.weidianle.tool.AsyncImageLoader();
			// The extra holds a path relative to the server root; the server address is prefixed
			// to it.
			String productPictureUrl = "http://w.shopapp.example/shopapp/" + extras.getString("productPictureUrl");
			imageLoader.loadDrawable(productPictureUrl, new ProductDetailsImageCallback(ProductDetails.this));
			
			productNameView.setText(extras.getString("productName"));
			// A unit is appended to the raw extra, so a "12.5" extra shows as "12.5 元".
			priceView.setText(extras.getString("productPrice") + " 元");
			inventoryView.setText(extras.getString("productInventory") + " 件");
			introduceView.setText(extras.getString("introduction"));
			validityView.setText(extras.getString("productValidity"));
			descriptionView.setText(extras.getString("description"));
			productPrice = extras.getString("productPrice");
			balance = extras.getString("balance");
		}
	}

	/**
	 * 设置监听器
	 */
	private void setListeners()
	{
		backContainer.setOnClickListener(new ProductDetailsFinishListener(ProductDetails.this));
		buyButton.setOnClickListener(new BuyClickListener(this));
	}

	/**
	 * oncreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_details);
		initViews();
		setListeners();
	}

}
