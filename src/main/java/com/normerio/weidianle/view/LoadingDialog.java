package com.normerio.weidianle.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerio.weidianle.R;

public class LoadingDialog extends Dialog
{
    /**
     * One dialog is shared by all callers. create() replaces it and dismissLoading() clears it;
     * showLoading() replaces it when called from another context than the one it was made for.
     */
    private static LoadingDialog instance = null;
    
    private Context context = null;
    
    public LoadingDialog(Context context, int theme)
    {
        super(context, theme);
        this.context = context;
    }
    
    public static LoadingDialog create(Context context)
    {
        instance =
            new LoadingDialog(context, R.style.CustomProgressDialog);
        instance.setContentView(R.layout.my_dialog);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        return instance;
    }
    
    public static void dismissLoading()
    {
        if (instance != null)
        {
            instance.dismiss();
            instance = null;
        }
    }
    
    public static void showLoading(Context context, String message)
    {
        // The message is set only when a new dialog is made. While one exists for this context,
        // later messages are ignored and it is simply shown again; a dialog left by another
        // activity (which may be gone) is not shown again.
        if (instance == null || instance.context != context)
        {
            instance = create(context);
            instance.setCancelable(true);
            instance.setMessage(message);
        }
        instance.show();
    }
    
    public LoadingDialog setMessage(String message)
    {
        // Acts on the shared instance, not on this object.
        TextView msg = (TextView)instance.findViewById(R.id.id_tv_loadingmsg);
        if (msg != null)
        {
            msg.setText(message);
        }
        return instance;
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        
        if (instance == null)
        {
            return;
        }
        
        // Runs on every focus change, gained or lost, and starts the frame animation each time.
        ImageView loadingImageView = (ImageView)instance.findViewById(R.id.loadingImageView);
        
        AnimationDrawable animationDrawable =
            (AnimationDrawable)loadingImageView.getBackground();
        animationDrawable.start();
    }
}
