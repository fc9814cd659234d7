/*
 * Lists a member's saved addresses on the product ordering path. onCreate reads extras, finds the
 * list and empty-state views, binds the product-specific back, add and item-click listeners, and
 * then requests the addresses for memberId, with the reply handled by ProductAddressListCallback.
 * The adapter, list and empty views are package-private fields shared with those helpers. The back
 * key returns to OrderSubmitForProductActivity with the same extras and a push-right transition.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.AddressAdapter;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的地址列表Activity
 *
 */
public class MemberAddressListForProductActivity extends Activity {
    private ImageView backButton;
    private Button addButton;
    ListView addressListView;
    LinearLayout emptyView;
    TextView emptyText;
    AddressAdapter adapter;
    Bundle extras;
    String addressId;
    /**
     * The member's addresses; the list starts empty, and its contents are filled outside this
     * class.
     */
    List addresses = new ArrayList();

    boolean firstLoad = true;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_btn);
        addButton = (Button) findViewById(R.id.ReceiversInfo_add);
        addressListView = (ListView) findViewById(R.id.ReceiversInfolist);
        emptyView = (LinearLayout) findViewById(R.id.ly_empty_view);
        emptyText = (TextView) findViewById(R.id.tv_empty);

    }

    private void bindListeners() {
        backButton.setOnClickListener(new ProductOrderSubmitClickListener(this));
        addButton.setOnClickListener(new ProductAddAddressClickListener(this));
        addressListView.setOnItemClickListener(new ProductAddressListItemClickListener(this));

    }

    Handler handler = new ProductAddressListHandler(this);

    /**
     * A loading dialog is shown before the request. memberId comes from extras, so this must
     * follow readExtras.
     */
    public void loadAddresses() {
        LoadingDialog.showLoading(MemberAddressListForProductActivity.this, "加载中，请稍候...");
        new HttpRequest(this).request("http://shop.example/app/index_findMemberAddress.do?memberId=" + extras.getString("memberId"), "get", new ProductAddressListCallback(this));
    }

    public void readExtras() {
        Intent intent = getIntent();
        extras = intent.getExtras();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_address_list);
        readExtras();
        initViews();
        bindListeners();
        // Runs last, once views and listeners are ready for whatever the callback does.
        loadAddresses();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Opens the product order-submit screen with the same extras, so memberId is kept, then
        // finishes this screen; the event still goes on to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Intent intent = new Intent(MemberAddressListForProductActivity.this, OrderSubmitForProductActivity.class);
            intent.putExtras(extras);

            startActivity(intent);
            finish();
            this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }
}
