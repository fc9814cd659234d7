/*
 * Submits the agent registration form once RegisterFragment.validateForm passes. It posts the
 * fragment's fields to the server and hands the reply to AgentRegisterCallback, which reaches the
 * fragment through this listener.
 */
package com.normerio.weidianle.fragment;

import android.view.View;

import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.LoadingDialog;

/**
 * 提交代理加盟监听器
 * 
 */
class AgentRegisterClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    AgentRegisterClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.validateForm()) {
            HttpRequest request = new HttpRequest(fragment.getActivity().getApplicationContext());
            // The loading dialog is shown before the request is built and sent; nothing in this
            // listener hides it.
            LoadingDialog.showLoading(fragment.getActivity(), "正在提交代理加盟，请稍后...");
            request.addParam("userName", fragment.username);
            request.addParam("password", fragment.password);
            request.addParam("name", fragment.realName);
            request.addParam("email", fragment.email);
            request.addParam("cardId", fragment.cardId);
            request.addParam("telephone", fragment.phone);
            request.addParam("joinedAddr", fragment.address);
            request.addParam("province", fragment.provinceCode);
            // city and zone carry cityCode and countryCode as last stored by
            // AgentCitySpinnerListener and AgentZoneSpinnerListener.
            request.addParam("city", fragment.cityCode);
            request.addParam("zone", fragment.countryCode);
            request.request("https://w.app.example/app/index_addBaseJoined.do",
                    "post", new AgentRegisterCallback(this));
        }
    }

}
