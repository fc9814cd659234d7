/*
 * Checks the add-address form in a fixed order. It either toasts the first missing field or, when
 * every field is present, calls submitAddress on the activity.
 */
package com.normerio.weidianle.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * 地址新增 - 新增按钮的点击事件
 */
class AddressSaveListener implements View.OnClickListener {
    final MemberAddressAddActivity activity;

    AddressSaveListener(MemberAddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Only the first failing check is reported, so an empty form shows just the receiver-name
        // toast.
        if (TextUtils.isEmpty(activity.receiverNameEdit.getText().toString())) {
            // 新增地址 - 收件人姓名为空
            Toast.makeText(activity, "请输入收件人姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.receiverMobileEdit.getText().toString())) {
            // 新增地址 - 收件人手机号为空
            Toast.makeText(activity, "请输入收件人手机号", Toast.LENGTH_SHORT).show();
        } else if (activity.provinceId == null || "".equals(activity.provinceId) || "default".equals(activity.provinceId)) {
            // 新增地址 - 省为空
            Toast.makeText(activity, "请选择省", Toast.LENGTH_SHORT).show();
        } else if (activity.cityId == null || "".equals(activity.cityId) || "default".equals(activity.cityId)) {
            // 新增地址 - 市为空
            Toast.makeText(activity, "请选择市", Toast.LENGTH_SHORT).show();
        } else if (activity.countryId == null || "".equals(activity.countryId) || "default".equals(activity.countryId)) {
            // 新增地址 - 区/县为空
            Toast.makeText(activity, "请选择区/县", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.fullAddressEdit.getText().toString())) {
            // 新增地址 - 收货地址为空
            Toast.makeText(activity, "请输入收件地址", Toast.LENGTH_SHORT).show();
        } else {
            activity.submitAddress();
        }
    }
}
