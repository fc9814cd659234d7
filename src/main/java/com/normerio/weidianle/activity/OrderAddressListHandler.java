/*
 * Applies the address list callback's codes on the thread the handler was created on. Codes 504 to
 * 506 show one network toast, 0 shows the filled list, 1 turns the empty view into a retry prompt
 * and 2 shows the no-address text. The retry listener it installs holds this handler and reaches
 * the activity through it, so a reload goes back through the same callback and codes.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.normerio.weidianle.adapter.AddressAdapter;
import com.normerio.weidianle.view.LoadingDialog;

/**
 *  地址列表消息处理句柄.
 */
class OrderAddressListHandler extends Handler {

    final OrderAddressListActivity activity;

    OrderAddressListHandler(OrderAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // As on the add screen, only the first failure while loaded is true is toasted; later
            // ones show nothing.
            case 505:
                // No case here sets loaded back to true, so this handler alone never toasts twice.
                if (activity.loaded) {
                    Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
                    activity.loaded = false;
                }
                break;
            case 504:
                if (activity.loaded) {
                    Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
                    activity.loaded = false;
                }
                break;
            case 506:
                if (activity.loaded) {
                    Toast.makeText(activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
                    activity.loaded = false;
                }
                break;
            case 0: // 加载地址列表
                // A fresh adapter is built over addresses, and the empty view is hidden because
                // the list now has rows.
                activity.addressAdapter = new AddressAdapter(activity, activity.addresses);
                activity.addressList.setAdapter(activity.addressAdapter);
                activity.emptyView.setVisibility(View.GONE);
                break;
            case 1:
                // Code 1 means a server "error" or an empty reply. The dialog is closed and the
                // empty view becomes a tap-to-retry target.
                LoadingDialog.dismissLoading();
                activity.emptyView.setVisibility(View.VISIBLE);
                // setEmptyView makes the list hide itself and show emptyView whenever its adapter
                // has no items.
                activity.addressList.setEmptyView(activity.emptyView);
                activity.emptyText.setText("请触及屏幕重新加载！");
                // A new retry listener is made each time code 1 arrives, replacing the previous
                // one on the view.
                activity.emptyView.setOnClickListener(new OrderAddressListRetryListener(this));
                break;
            case 2: // 没有地址
                // No retry listener is set here, but one left by an earlier code 1 stays on the
                // view.
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.addressList.setEmptyView(activity.emptyView);
                activity.emptyText.setText("暂无收货地址！");
                break;
            default:
                break;
        }
    }

}
