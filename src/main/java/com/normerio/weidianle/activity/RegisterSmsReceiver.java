/*
 * Listens for incoming SMS during registration and checks each message for the verification code.
 * A match with the locally generated code fills the code field; a different code shows a toast.
 */
package com.normerio.weidianle.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.widget.Toast;

class RegisterSmsReceiver extends BroadcastReceiver {

    final RegisterActivity activity;

    RegisterSmsReceiver(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 通过pdus可以获得接收到的所有短信消息
        Object[] smsObj = (Object[]) intent.getExtras().get("pdus");
        // Each entry of pdus is one raw PDU, decoded on its own; messages with an empty sender
        // address are skipped.
        for (Object obj : smsObj) {
            SmsMessage sms = SmsMessage.createFromPdu((byte[]) obj);
            String msg = sms.getMessageBody();
            if (!TextUtils.isEmpty(sms.getOriginatingAddress())) {
                // extractVerifyCode on the activity pulls a code from the body; an empty result
                // means the message carries none, and it is ignored without a toast.
                String result = activity.extractVerifyCode(msg);
                if (!TextUtils.isEmpty(result)) {
                    System.out.println(result
                            .equals(activity.verifyCode));
                    // 短信中的验证码与本地生成的一致时自动填入
                    if (result.equals(activity.verifyCode)) {
                        activity.verifyCodeEdit.setText(result);
                    } else {
                        Toast.makeText(activity, "验证码错误，请重新获取",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
