/*
 * Submits the shop registration once ShopJoinFragment.validateForm passes. It shows a loading
 * dialog and sends the text fields plus the shop picture and ID card files. The reply goes to
 * ShopRegisterCallback, which reaches the fragment through this listener.
 */
package com.normerio.weidianle.fragment;

import android.view.View;

import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.LoadingDialog;

import java.io.File;

/**
 * 商家加盟按钮监听器
 * 
 */
class ShopRegisterClickListener implements View.OnClickListener {
    final ShopJoinFragment fragment;

    ShopRegisterClickListener(ShopJoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.validateForm()) {
            // new File throws NullPointerException for a null path, so shopPicPath and
            // idCardPicPath must be set whenever validation succeeds.
            File shopPic = new File(fragment.shopPicPath);
            File idCard = new File(fragment.idCardPicPath);
            HttpRequest request = new HttpRequest(fragment.getActivity()
                    .getApplicationContext());
            LoadingDialog.showLoading(fragment.getActivity(), "正在提交商企加盟，请稍后...");
            request.addParam("shopName", fragment.shopName);
            request.addParam("shopPhone", fragment.phone);
            // shopType is the second-level category stored by SubCategorySpinnerListener.
            // province, city and zone come from the province, city and district spinner listeners.
            request.addParam("shopType", fragment.shopCategory);
            request.addParam("shopAddr", fragment.address);
            request.addParam("province", fragment.provinceId);
            request.addParam("city", fragment.cityId);
            request.addParam("zone", fragment.countyId);
            request.addParam("shopLongitude", fragment.longitude);
            request.addParam("shopLatitude", fragment.latitude);
            request.addParam("userName", fragment.accountName);
            request.addParam("email", fragment.email);
            request.addParam("password", fragment.password);
            request.addFile("picture", shopPic);
            request.addFile("idCardfile", idCard);
            request.send(
                    "https://w.app.example/app/index_registerShopForClient.do",
                    new ShopRegisterCallback(this));
        }
    }
}
