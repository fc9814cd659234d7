/*
 * Shows a member's saved addresses. onCreate takes memberId from the intent extras, binds the
 * list, the empty view and the buttons, attaches listeners built with this activity, and requests
 * the address list with a callback built the same way. Package-private fields such as addresses,
 * addressAdapter, emptyView and loaded can be reached from those helper classes. onResume requests
 * the list again, so the screen reloads whenever it returns to the foreground.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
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
import java.util.Map;

/**
 * 界面：收货地址列表
 */
public class OrderAddressListActivity extends Activity {

    private ImageView backButton;
    private Button addButton;
    ListView addressList;
    LinearLayout emptyView;
    TextView emptyText;
    AddressAdapter addressAdapter;
    /**
     * Raw, untyped list that the helper classes fill and read; it starts empty.
     */
    List addresses = new ArrayList();
    String memberId, isDefault, addressId;
    Map addressMap;
    Bundle extras;
    boolean loaded = true;
    Handler handler = new OrderAddressListHandler(OrderAddressListActivity.this);

    /**
     * 初始化窗口元素
     */
    private void initViews(){
        //获取返回按钮
        backButton = (ImageView) findViewById(R.id.back_btn);
        //添加收货地址按钮
        addButton = (Button) findViewById(R.id.ReceiversInfo_add);
        //收货信息列表
        addressList = (ListView) findViewById(R.id.ReceiversInfolist);
        //设置收货地址为空的提示
        emptyView = (LinearLayout) findViewById(R.id.ly_empty_view);
        emptyText = (TextView) findViewById(R.id.tv_empty);
    }

    /**
     * 设置窗口监听器
     */
    private void setListeners() {
        //后退按钮监听器
        backButton.setOnClickListener(new AddressListCloseListener(OrderAddressListActivity.this));
        //添加按钮监听器
        addButton.setOnClickListener(new OrderAddressListAddClickListener(OrderAddressListActivity.this));
        //列表监听器
        addressList.setOnItemClickListener(new OrderAddressListItemClickListener(OrderAddressListActivity.this));
    }

    /**
     * 加载地址列表数据
     */
    public void loadAddresses() {
        // 显示加载动画
        LoadingDialog.showLoading(OrderAddressListActivity.this, "加载中，请稍候...");
        // Each call shows the loading dialog and sends a new request built from the current
        // memberId.
        HttpRequest httpRequest = new HttpRequest(OrderAddressListActivity.this);
        httpRequest.request("http://w.weidianle.cn/weidianle/index_findMemberAddress.do?memberId=" + memberId, "get", new OrderAddressListCallback(OrderAddressListActivity.this));
    }

    /**
     * 创建活动时的界面显示布局
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_address_list);
        extras = getIntent().getExtras();
        if (extras != null) {
            memberId = extras.getString("memberId");
        } else {
            finish();
        }
        //加载各功能组件
        initViews();
        //设置窗口监听器
        setListeners();
        //初始化加载地址数据
        loadAddresses();
    }

    //捕获下返回键则回退Activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen with the shrink animation only on its first press; super
        // still receives the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs every time the activity returns to the foreground, so changes made on another
        // screen appear when the user comes back.
        loadAddresses();
    }

}
