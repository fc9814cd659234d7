/*
 * Shows one shop's products as a paged list with pull-to-refresh and load-more. onCreate binds the
 * views, reads shopId and shopName from the intent extras, attaches listener objects that each
 * receive this activity, and then requests page one. The callback, handler and listeners are all
 * built around this instance and its package-private fields such as page, products and totalCount.
 * loadProducts reads page when it runs, so page must already be set: page 1 starts over, and any
 * other value keeps the current list.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.ShopProductAdapter;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.LoadingDialog;
import com.normerio.weidianle.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示某个dealer的商品列表
 */
public class ShopProductActivity extends Activity {
    private ImageView backButton;

    ShopProductAdapter productAdapter; // 商品list adapter

    RefreshListView productList;

    List products = new ArrayList();

    LinearLayout emptyView;

    TextView emptyText;

    int page = 1;

    private int pageSize = 10;

    String productId;

    int totalCount = 0;

    boolean showNetworkToast = true;

    private Bundle extras;

    private String shopId;

    private TextView titleView;

    /**
     * Created during field initialisation, so it exists before onCreate starts any request.
     */
    Handler handler = new ShopProductHandler(this);

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_btn);
        productList = (RefreshListView) findViewById(R.id.list_shop_product);
        titleView = (TextView) findViewById(R.id.product_title);
        emptyView = (LinearLayout) findViewById(R.id.ly_empty_view);
        emptyText = (TextView) findViewById(R.id.tv_empty);
    }

    /**
     * get list of products of the dealer
     */
    final void loadProducts() {
        // Only page 1 empties the list, so a refresh starts from scratch while later pages leave
        // the existing items in place.
        if ((page == 1) && (products.size() > 0)) {
            products.clear();
        }

        if (page == 1) {
            // The blocking loading dialog appears only for the first page; load-more requests run
            // without it.
            LoadingDialog.showLoading(this, "加载中，请稍候...");
        }
        
        HttpRequest httpRequest = new HttpRequest(this);
        // pagec carries the page number and tiaoc the page size, so page 2 with pageSize 10 sends
        // pagec=2&tiaoc=10.
        String url = "http://api.shop.example/app/index_selectByshopId.do?shopId=" 
                + shopId + "&pagec=" + String.valueOf(page) + "&tiaoc=" + String.valueOf(pageSize);
        httpRequest.request(url, "get", new ShopProductResponseCallback(this));
    }

    public void setListeners() {
        backButton.setOnClickListener(new ShopProductBackClickListener(this));
        productList.setOnRefreshListener(new ShopProductRefreshListener(this));
        productList.setOnLoadListener(new ShopProductLoadMoreListener(this));
        productList.setOnItemClickListener(new ShopProductItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_product); 
        initViews();

        // Extras are required here: shopId feeds the request URL and shopName the title, so both
        // are read after initViews and before loadProducts.
        extras = getIntent().getExtras();
        shopId = extras.getString("shopId");
        titleView.setText(extras.getString("shopName"));
        
        setListeners();

        loadProducts();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press, not auto-repeats, closes the screen with the shrink-fade
        // transition; super still receives the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.shrink_fade_in,
                    R.anim.shrink_fade_out);
        }
        return super.onKeyDown(keyCode, event);
    }
}
