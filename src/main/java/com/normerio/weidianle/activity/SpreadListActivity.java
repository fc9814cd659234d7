/*
 * Lists promotions for a district and city in pages, with pull-to-refresh, load-more, search and
 * item taps handled by listener objects that receive this activity. onCreate reads district and
 * city before the first request, because loadSpreads puts both in the URL. page must be set before
 * each loadSpreads call, and page 1 means start over.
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
import com.normerio.weidianle.adapter.SpreadListAdapter;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.LoadingDialog;
import com.normerio.weidianle.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销活动列表Activity
 */
public class SpreadListActivity extends Activity {
    private ImageView backButton;

    private ImageView searchButton;

    SpreadListAdapter adapter; // 促销活动列表adapter

    RefreshListView listView;

    List spreads = new ArrayList();

    LinearLayout emptyView;

    TextView emptyText;

    int page = 1;

    private int pageSize = 10;

    String spreadId;

    boolean showNetworkToast = true;

    String city;

    String district;

    /**
     * Created during field initialisation, so it exists before onCreate starts the first request.
     */
    Handler handler = new SpreadListHandler(this);

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_btn);
        listView = (RefreshListView) findViewById(R.id.listview_spread);
        emptyView = (LinearLayout) findViewById(R.id.ly_empty_view);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        searchButton = (ImageView) findViewById(R.id.iv_search);
    }

    private void setListeners() {
        searchButton.setOnClickListener(new SearchClickListener(this));
        backButton.setOnClickListener(new SpreadListBackClickListener(this));
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnLoadListener(new SpreadListLoadMoreListener(this));
        listView.setOnItemClickListener(new SpreadListItemClickListener(this));
    }

    /**
     * get json data of social spreads from server
     */
    final void loadSpreads() {
        // Only page 1 clears the list, so a refresh starts over while later pages keep the earlier
        // items.
        if ((page == 1) && (spreads.size() > 0)) {
            spreads.clear();
        }
        HttpRequest httpRequest = new HttpRequest(this);
        
        // The blocking loading dialog appears only for the first page; load-more requests run
        // without it.
        if (page == 1) {
            LoadingDialog.showLoading(this, "加载中，请稍候...");
        }
        // zone takes the district, pagec the page number and tiaoc the page size, so page 3 with
        // pageSize 10 sends pagec=3&tiaoc=10.
        String url = "http://api.shop.example/app/index_selectfpopularizeActivity.do?" + "zone=" 
                    + this.district + "&city=" + this.city + "&pagec=" + String.valueOf(page)
                    + "&tiaoc=" + String.valueOf(pageSize);

        httpRequest.request(url, "get", new SpreadListDataCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_spread_list);
        initViews();

        // 获取区域和城市参数
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            district = bundle.getString("district");
            city = bundle.getString("city");
        } else {
            // Without extras both become empty strings; left null, string concatenation would put
            // the text "null" into the URL.
            district = "";
            city = "";
        }
        
        setListeners();
        loadSpreads();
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
