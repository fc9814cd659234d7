/*
 * Handles the message codes sent to the equipment-exchange screen. Codes 504 to 506 show a network
 * toast only while the activity's flag is true and then clear it, so one toast covers a run of
 * failures. Code 0 shows the avatar from avatarUrl, codes 1 and 2 report the exchange result, and
 * code 3 calls loadUserInfo.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.imagecache.AvatarImageLoader;

class BuyEquipmentHandler extends Handler {
    final BuyEquipmentActivity activity;

    BuyEquipmentHandler(BuyEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 504:// 网络关闭
                if (activity.flag) {
                    Toast.makeText(activity, "您没有打开网络哦",
                            Toast.LENGTH_LONG).show();
                    activity.flag = false;
                }
                break;
            case 505: // 网络错误
                if (activity.flag) {
                    Toast.makeText(activity, "连接出错啦", Toast.LENGTH_LONG)
                            .show();
                    activity.flag = false;
                }
                break;
            case 506: // 网络超时
                if (activity.flag) {
                    Toast.makeText(activity, "网络有点拥堵，请稍后再试",
                            Toast.LENGTH_LONG).show();
                    activity.flag = false;
                }
                break;
            case 0: // 加载好头像后显示出来
                // avatarUrl and headImage must be set before code 0 is sent, because they are read
                // when the message is handled.
                activity.avatarImageLoader = AvatarImageLoader.getInstance(activity);
                activity.avatarImageLoader.displayImage(activity.headImage,
                        activity.avatarUrl,
                        R.drawable.default_portrait_image);
                break;
            case 1: // 兑换成功
                Toast.makeText(activity.getApplicationContext(), "兑换装备成功！",
                        Toast.LENGTH_SHORT).show();
                // On success the dialog is closed and loadMemberInfo is called. On failure (code
                // 2) only a toast shows and the dialog stays open.
                activity.exchangeDialog.dismiss();
                activity.loadMemberInfo();
                break;
            case 2: // 兑换失败
                Toast.makeText(activity.getApplicationContext(), "兑换装备失败！",
                        Toast.LENGTH_SHORT).show();
                break;
            case 3:
                activity.loadUserInfo();
                break;
        }
    }
}
