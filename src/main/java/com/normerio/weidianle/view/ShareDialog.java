/*
 * Inflates the share layout, keeps references to its four platform rows and the timeline icon, and
 * wraps the layout in a dialog at the bottom of the screen at full width. Callers attach their own
 * click listeners through the getters. build must run before any getter, show or dismiss, because
 * those fields stay null until it does.
 */
package com.normerio.weidianle.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.normerio.weidianle.R;

/**
 * 分享平台选择对话框（新浪微博、微信好友、微信朋友圈、QQ空间），从底部弹出。
 * 各平台的点击监听由调用者设置。
 */
public class ShareDialog
{
    private Activity activity;
    
    private Dialog dialog;
    
    private RelativeLayout sinaLayout;
    
    private RelativeLayout weChatLayout;
    
    private RelativeLayout weChatTimelineLayout;
    
    private ImageView timelineIcon;
    
    private RelativeLayout qzoneLayout;
    
    public ShareDialog(Activity activity)
    {
        this.activity = activity;
    }
    
    /**
     * 先于其他方法调用，创建对话框和各平台布局
     */
    public void build()
    {
        // Inflated with no parent, so the dialog's window supplies its layout.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_share, null);
        sinaLayout = (RelativeLayout)view.findViewById(R.id.rl_share_sina);
        weChatLayout = (RelativeLayout)view.findViewById(R.id.rl_share_wechat);
        weChatTimelineLayout = (RelativeLayout)view.findViewById(R.id.rl_share_timeline);
        timelineIcon = (ImageView)view.findViewById(R.id.iv_share_timeline);
        qzoneLayout = (RelativeLayout)view.findViewById(R.id.rl_share_qzone);
        
        dialog = new Dialog(activity, R.style.shareDialog_style);
        dialog.setContentView(view);
        // Touching outside the window cancels the dialog.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.tipsAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The MATCH_PARENT width is set on the window's layout params, and setAttributes makes it
        // take effect.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }
    
    public RelativeLayout getSinaLayout()
    {
        return sinaLayout;
    }
    
    public RelativeLayout getWeChatLayout()
    {
        return weChatLayout;
    }
    
    public RelativeLayout getWeChatTimelineLayout()
    {
        return weChatTimelineLayout;
    }
    
    public ImageView getTimelineIcon()
    {
        return timelineIcon;
    }
    
    public RelativeLayout getQzoneLayout()
    {
        return qzoneLayout;
    }
    
    public void show()
    {
        dialog.show();
    }
    
    public void dismiss()
    {
        dialog.dismiss();
    }
}
