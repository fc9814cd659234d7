/*
 * A stand-in for the QQ SDK's IUiListener (QQ cannot run here): the app's callback for QQ's answer.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
