/*
 * Shows a shop's pictures full screen in a swipeable PhotoViewPager. onCreate reads shopId from
 * the intent extras, sets the pager as the whole content view and requests the shop's picture list
 * with a GET. ViewPagerImageCallback and ViewPagerHandler are given this activity and can reach
 * its package-visible fields, such as imageUrls, imageDrawables and imageLoader.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Window;

import com.normerio.weidianle.R;
import com.normerio.weidianle.photoview.PhotoView;
import com.normerio.weidianle.photoview.PhotoViewPager;
import com.normerio.weidianle.imagecache.ImageLoader;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.tool.AsyncImageLoader;
import com.normerio.weidianle.view.LoadingDialog;

public class ViewPagerActivity extends Activity {
	
	ViewPager viewPager;
	PhotoView photoView;
	AsyncImageLoader imageLoader;
	private Bundle extras;
	private String shopId;
	/**
	 * Both arrays stay null until a reply has been handled.
	 */
	String[] imageUrls = null;
	Drawable[] imageDrawables = null;
	
	private ImageLoader cachedImageLoader;
	
	Handler handler = new ViewPagerHandler(this);
	
	private void loadImages() {
		LoadingDialog.showLoading(this, "正在加载图片...");
		
		HttpRequest client = new HttpRequest(this);
		
		// shopId is appended to the query string unencoded, so it must already be URL-safe.
		String url = "http://w.shop.example/shop/index_findShopPrcture.do?shopId=" + shopId;
		client.request(url, "get", new ViewPagerImageCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window format and the no-title feature are set before setContentView, because
		// requestWindowFeature fails once content has been added.
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		cachedImageLoader = ImageLoader.getInstance(this);
		
		extras = getIntent().getExtras();
		// Requires a shopId extra; if the intent has no extras at all, getExtras returns null and
		// this line throws.
		shopId = extras.getString("shopId");

		viewPager = new PhotoViewPager(this);
		setContentView(viewPager);
		
		// The loader is created before loadImages, so it exists when the reply is handled.
		imageLoader = new AsyncImageLoader();
		
		loadImages();
	}
	
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
			// Unlike the shrink-fade used by other screens, this screen exits with the push-right
			// animation.
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

}
