/*
 * Reads each incoming SMS from the broadcast's pdus and extracts a code from any message that has
 * a sender address. It fills the code box when that code equals the activity's current code and
 * shows a toast otherwise. ForgetPasswordHandler registers and unregisters it.
 */
package com.normerio.weidianle.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Receives incoming SMS messages,
 * autofill the verify code box when the code matches.
 *
 */
class SmsVerifyCodeReceiver extends BroadcastReceiver {

    final ForgetPasswordActivity   activity;

    SmsVerifyCodeReceiver (ForgetPasswordActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onReceive (Context context, Intent intent) {

        // One broadcast can carry several PDUs, for example a long message split into parts, so
        // each is decoded on its own.
        Object[] pdus = (Object[])intent.getExtras().get("pdus");

        for (Object pdu : pdus) {

            SmsMessage smsMessage   = SmsMessage.createFromPdu((byte[])pdu);
            String messageBody  = smsMessage.getMessageBody();

            if (!TextUtils.isEmpty(smsMessage.getOriginatingAddress())) {

                String code    = activity.extractSmsCode(messageBody);

                if (!TextUtils.isEmpty(code)) {

                    if (code.equals(activity.smsCode)) {

                        activity.codeEdit.setText(code);
                    } else {

                        Toast.makeText(activity, "验证码错误，请重新获取", Toast.LENGTH_SHORT).show();
                    }

                }

            }

        }

    }

}
