/*
 * Validates the add-address form on a save click, checking name, mobile, province, city, district
 * and street address in that order. Only the first missing field is reported, in a short toast,
 * and submitAddress runs only when every check passes.
 */
package com.normerio.weidianle.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 *  地址保存事件监听.
 */
class AddressSaveClickListener implements View.OnClickListener {

    final OrderAddressAddActivity activity;

    AddressSaveClickListener(OrderAddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty tests only for null or zero length, so input made of spaces alone
        // passes this check and the mobile and address checks.
        if (TextUtils.isEmpty(activity.receiveNameInput.getText().toString())) {
            Toast.makeText(activity, "请输入收件人姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.receiveMobileInput.getText().toString())) {
            Toast.makeText(activity, "请输入收件人手机号", Toast.LENGTH_SHORT).show();
        } else if (activity.provinceId == null ||
                "".equals(activity.provinceId) ||
                "default".equals(activity.provinceId)) {
            // A region id counts as unchosen when it is null, empty or the string "default"; city
            // and district use the same three-way test.
            Toast.makeText(activity, "请选择省", Toast.LENGTH_SHORT).show();
        } else if (activity.cityId == null ||
                "".equals(activity.cityId) ||
                "default".equals(activity.cityId)) {
            Toast.makeText(activity, "请选择市", Toast.LENGTH_SHORT).show();
        } else if (activity.countryId == null ||
                "".equals(activity.countryId) ||
                "default".equals(activity.countryId)) {
            Toast.makeText(activity, "请选择区/县", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.fullAddressInput.getText().toString())) {
            Toast.makeText(activity, "请输入收件地址", Toast.LENGTH_SHORT).show();
        } else {
            // 保存收件人地址
            activity.submitAddress();
        }
    }

}
