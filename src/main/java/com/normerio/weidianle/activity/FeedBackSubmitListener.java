/*
 * Checks the feedback form on click. If it passes, it posts the trimmed content with the member id
 * and hands the reply to FeedBackSubmitCallback. Blank content and a missing user id each stop
 * with a toast, checked in that order.
 */
package com.normerio.weidianle.activity;

import android.view.View;
import android.widget.Toast;

import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.tool.ToastUtil;
import com.normerio.weidianle.view.LoadingDialog;

/**
 * Validate user input,
 * Service will be asked if all fields pass validation.
 *
 */
class FeedBackSubmitListener implements View.OnClickListener {

    final FeedBackActivity   activity;

    FeedBackSubmitListener (FeedBackActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick (View v) {

        if (activity.contentEdit.getText().toString().trim().equals("")) {

            ToastUtil.showToast(activity, "请输入您的建议(200字以内)");
        } else if (activity.userId == null) {

            Toast.makeText(activity, "请在登录后进行意见反馈,谢谢！", Toast.LENGTH_SHORT).show();
        } else {

            HttpRequest request    = new HttpRequest(activity);

            // Shown before the request starts; the callback dismisses it.
            LoadingDialog.showLoading(activity, "正在提交您的反馈，请稍后...");
            request.addParam("memberId", activity.userId);
            // The same trimmed text the blank check used, so whitespace around the message is not
            // sent.
            request.addParam("content",  activity.contentEdit.getText().toString().trim());
            request.request("http://w.shop.example/app/index_addFeedBack.do",
                    "post", new FeedBackSubmitCallback(this));
        }

    }

}
