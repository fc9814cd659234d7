/*
 * Turns message codes into UI work on OrderDetailsActivity and reads and writes that activity's
 * fields directly. Code 0 fills the views from the already-loaded orderData map. Code 2 starts a
 * WeChat payment with the wxApi that WechatPayClickListener creates just before sending it. Code 3
 * interprets a raw Alipay result string, and 1026 closes the screen with result 1. Codes 504 to
 * 506 report network errors and share one showNetworkToast flag.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.PayResult;
import com.normerio.weidianle.wxpay.AccessTokenTask;
import com.normerio.weidianle.wxpay.WxPayOrder;

class OrderDetailsHandler extends Handler {
    final OrderDetailsActivity activity;

    OrderDetailsHandler(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent intent;
        switch (msg.what) {
            case 504:
                // All three network cases clear the same flag, so after one toast the others stay
                // silent until something sets the flag again; for example, 504 followed by 506
                // shows only the first message.
                if (activity.showNetworkToast) {
                    Toast.makeText(activity, "您没有打开网络哦", Toast.LENGTH_LONG).show();
                    activity.showNetworkToast = false;
                }
                break;
            case 505:
                if (activity.showNetworkToast) {
                    Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG).show();
                    activity.showNetworkToast = false;
                }
                break;
            case 506:
                if (activity.showNetworkToast) {
                    Toast.makeText(activity, "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG)
                            .show();
                    activity.showNetworkToast = false;
                }
                break;
            case 0:
                // 订单号
                activity.orderNumberText.setText((CharSequence) activity.orderData.get("orderNumber"));
                // 下单时间
                activity.orderTimeText.setText((CharSequence) activity.orderData.get("createTime"));
                // 支付方式
                String payStrs = (String) activity.orderData.get("paymentMethod");
                // paymentMethod is a comma-separated list: "支付宝,货到付款" reveals the Alipay and
                // cash-on-delivery radios and leaves WeChat hidden. Unknown entries are ignored,
                // and a missing value fails at split.
                String[] payStr = payStrs.split(",");
                for (int i = 0; i < payStr.length; i++) {
                    if (payStr[i].equals("支付宝")) {
                        activity.alipayRadio.setVisibility(View.VISIBLE);
                    } else if (payStr[i].equals("微信支付")) {
                        activity.weixinRadio.setVisibility(View.VISIBLE);
                    } else if (payStr[i].equals("货到付款")) {
                        activity.codRadio.setVisibility(View.VISIBLE);
                    }
                }
                // sellWay picks the preselected method: 1 is Alipay, 2 is WeChat, and 3 is cash on
                // delivery, which labels the button as a confirmation rather than a payment. Any
                // other value leaves every radio unchecked and the button text unchanged.
                if ("1".equals(activity.orderData.get("sellWay"))) {
                    activity.sellWayText.setText("支付宝");
                    activity.alipayRadio.setChecked(true);
                    activity.payButton.setText("现在去支付");
                } else if ("2".equals(activity.orderData.get("sellWay"))) {
                    activity.sellWayText.setText("微信支付");
                    activity.weixinRadio.setChecked(true);
                    activity.payButton.setText("现在去支付");
                } else if ("3".equals(activity.orderData.get("sellWay"))) {
                    activity.sellWayText.setText("货到付款");
                    activity.codRadio.setChecked(true);
                    activity.payButton.setText("确认");
                }
                // 订单状态（待付款，已付款）
                if ("2".equals(activity.orderData.get("orderStatus"))) {
                    // Only status 2 sets this text; any other status keeps whatever the view
                    // already shows.
                    activity.orderStateText.setText("待付款");
                }

                // 收货地址
                activity.addressNameText.setText((CharSequence) activity.orderData.get("receiveName"));
                activity.addressPhoneText.setText((CharSequence) activity.orderData.get("mobile"));
                activity.addressText.setText((CharSequence) activity.orderData.get("fullAddress"));
                // 商品详情
                activity.productNameText.setText((CharSequence) activity.orderData.get("productName"));
                // Price, quantity and total are concatenated into strings before Html.fromHtml, so
                // a missing value appears as the text null.
                activity.productPriceText.setText(Html.fromHtml("单价:￥" + activity.orderData.get("price")));
                activity.productNumText.setText(Html.fromHtml("数量:" + activity.orderData.get("productNum")));
                activity.paymentText.setText(Html.fromHtml("￥" + activity.orderData.get("totalPrice")));
                Drawable drawable = activity.orderHelper
                        .loadDrawable("http://w.shop.example" + activity.orderData.get("productPictureUrl"), new ProductImageCallback(this));// 加载商品图片
                // A non-null drawable from loadDrawable is shown at once; ProductImageCallback
                // sets the image whenever the helper reports a load through it.
                if (drawable != null) {
                    activity.productImage.setImageDrawable(drawable);
                }

                break;
            case 1:
                Toast.makeText(activity.getApplicationContext(), "加载数据失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                break;
            case 2:// 微信点直接支付请求
                // totalPrice must be a numeric string, so "12.50" becomes 12.5 and a non-numeric
                // value throws NumberFormatException here. activity.wxApi must already exist, and
                // WechatPayClickListener creates it before posting this code.
                activity.order = new WxPayOrder(activity, (String) activity.orderData.get("orderNumber"), (String) activity.orderData.get("productName"), Double.valueOf(
                        (String) activity.orderData.get("totalPrice")), activity.wxApi);
                // The new order is both kept in activity.order and handed to the AccessTokenTask
                // started here.
                AccessTokenTask wxTask = new AccessTokenTask(activity.order);
                wxTask.execute();
                break;
            case 3:// 支付宝直接支付
                // msg.obj carries the raw Alipay result string, which PayResult parses into
                // resultStatus.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.resultStatus;
                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    // Only on success is the order identified by orderId updated, with the values
                    // 7 and 1; the pending and failed results just show a toast.
                    activity.updateOrderStatus(activity.orderId, "7", "1");
                } else {
                    // “8000”代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值为支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 4:
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            case 1414:
                Toast.makeText(activity, "微信版本不支持微信支付", Toast.LENGTH_SHORT).show();
                break;
            case 1026:
                Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                intent = new Intent(activity, OrderListActivity.class);
                // Result code 1 differs from the RESULT_CANCELED that BackClickListener sets, so
                // the caller can tell a submission apart from backing out.
                activity.setResult(1, intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;

            default:
                break;
        }
    }
}
