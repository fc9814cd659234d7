/*
 * Makes the view focusable, gives it focus and asks the input method to show the soft keyboard for
 * it.
 */
package com.normerio.weidianle.tool;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 让输入有误的控件取得焦点并弹出软键盘。
 */
public class EditTextFocuser {

    public static void focusView(Context context, View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is only a soft request, so the keyboard may still stay hidden.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
