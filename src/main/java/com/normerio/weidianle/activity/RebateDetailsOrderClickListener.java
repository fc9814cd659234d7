/*
 * Handles the order button on the rebate details page. It re-reads the member on each tap and
 * sends anonymous users to LoginActivity. Otherwise it fills the activity's shared bundle with
 * product, quantity and payment fields and opens OrderSubmitActivity. Products whose
 * productAttrName is null or empty go straight through with an empty attribute string; other
 * products need every attribute chosen first. All the state it uses (bundle, member,
 * productDetails, attributes, quantityView) lives on RebatesDetailsActivity, which this listener
 * reads and writes directly.
 */
package com.normerio.weidianle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;

import java.util.Map;

/**
 * 返利详情页  - 马上返利点击事件监听器
 */
class RebateDetailsOrderClickListener implements View.OnClickListener {
    final RebatesDetailsActivity activity;

    RebateDetailsOrderClickListener(RebatesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        // The DAO and member are rebuilt on every click rather than kept, so a login finished
        // after this page opened is picked up on the next tap.
        activity.memberDao = new MemberDao(activity);
        activity.member = activity.memberDao.getMember();
        // 已经登录
        if (activity.member != null) {
            // 无需选规格
            if (activity.productDetails.get("productAttrName") == null
                    || "".equals(activity.productDetails.get("productAttrName"))) {
                // 准备商品信息
                activity.bundle.putString("memberId", activity.member.getMemberId());
                // The bundle belongs to the activity and is reused across clicks; putString
                // overwrites each key, so these fields never keep values from an earlier click.
                activity.bundle.putString("productId", activity.productDetails.get("productId"));
                activity.bundle.putString("productName",
                        activity.productDetails.get("productName"));
                activity.bundle.putString("productPrice",
                        activity.productDetails.get("productPrice"));
                activity.bundle.putString("productPictureUrl",
                        activity.productDetails.get("productPictureUrl"));
                // The quantity goes through as the raw text of the edit box and is not parsed
                // here.
                activity.bundle.putString("productNum", activity.quantityView
                        .getEditText().getText().toString());
                activity.bundle.putString("paymentMethod", activity.productDetails.get("paymentMethod"));
                // Set to empty explicitly so an attribute string from an earlier click does not
                // carry over in the shared bundle.
                activity.bundle.putString("productAttrStr", "");
                i.putExtras(activity.bundle);
                i.setClass(activity, OrderSubmitActivity.class);
                activity.startActivity(i);
                // 界面转场动画
                activity.overridePendingTransition(R.anim.magnify_fade_in,
                        R.anim.magnify_fade_out);
            } else {// 需要选规格
                // 判断用户是否进行过规格选择
                if (activity.attributes.size() > 0
                        && activity.attributes.size() == activity.attributeCount) {
                    // Reached only when every attribute has a choice: with attributeCount 2 and
                    // one choice made, the size check fails and the toast below shows instead. The
                    // string is reset first because it is an activity field.
                    activity.attributeString = "";
                    for (Map.Entry<String, String> entry : activity.attributes
                            .entrySet()) {
                        // Each pair becomes key, value and a space, in the map's iteration order;
                        // for example {Color=Red, Size=L} gives "ColorRed SizeL " with a trailing
                        // space.
                        activity.attributeString = activity.attributeString
                                + entry.getKey() + entry.getValue() + " ";
                    }
                    // 准备商品信息
                    activity.bundle.putString("memberId", activity.member.getMemberId());
                    activity.bundle.putString("productId", activity.productDetails.get("productId"));
                    activity.bundle.putString("productName", activity.productDetails.get("productName"));
                    activity.bundle.putString("productPrice", activity.productDetails.get("productPrice"));
                    activity.bundle.putString("productPictureUrl",
                            activity.productDetails.get("productPictureUrl"));
                    activity.bundle.putString("productNum", activity.quantityView.getEditText().getText().toString());
                    activity.bundle.putString("paymentMethod", activity.productDetails.get("paymentMethod"));
                    activity.bundle.putString("productAttrStr", activity.attributeString);
                    i.putExtras(activity.bundle);
                    i.setClass(activity, OrderSubmitActivity.class);
                    activity.startActivity(i);
                    // 界面转场动画
                    activity.overridePendingTransition(R.anim.magnify_fade_in,
                            R.anim.magnify_fade_out);
                } else {
                    Toast.makeText(activity.getApplicationContext(), "亲！请选择商品属性",
                            Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Not logged in: LoginActivity opens with no extras and this page is not finished.
            i.setClass(activity,LoginActivity.class);
            activity.startActivity(i);
        }

    }
}
