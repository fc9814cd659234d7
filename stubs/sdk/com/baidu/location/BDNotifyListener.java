/*
 * A stand-in for the Baidu location SDK's BDNotifyListener (position reminders): the app's
 * subclass overrides onNotify; nothing in the app registers one, so the stand-in never calls it.
 */
package com.baidu.location;

public abstract class BDNotifyListener {
    public void onNotify(BDLocation location, float distance) {
    }
}
