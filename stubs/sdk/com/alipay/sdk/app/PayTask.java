/*
 * A stand-in for the Alipay mobile SDK's PayTask (billing cannot run here): it keeps the order
 * string it is given and answers in the SDK's result form, unpaid (resultStatus 6001, cancelled)
 * unless a test's own call to setPaid(true) makes it answer paid (resultStatus 9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean paid = false;
    private static volatile String lastPayInfo;

    public PayTask(Activity activity) {
    }

    /** For a test only: whether the next payments answer paid. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /** For a test only: the order string of the last payment asked for. */
    public static String getLastPayInfo() {
        return lastPayInfo;
    }

    /**
     * Answers at once; the SDK's pay blocks during payment and must run off the main thread.
     */
    public String pay(String payInfo) {
        lastPayInfo = payInfo;
        if (paid) {
            return "resultStatus={9000};memo={};result={" + payInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={操作已经取消。};result={}";
    }
}
