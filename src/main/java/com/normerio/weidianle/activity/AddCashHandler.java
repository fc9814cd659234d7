/*
 * Turns message codes posted to this handler into feedback on the cash-information page: 0 shows a
 * failure toast, 1 shows a success toast and closes the page, and 504, 505 and 506 show
 * network-problem toasts. The network cases read and clear the activity's shared submitEnabled
 * flag, so only the first such error shows a toast until that flag is set true again elsewhere.
 */
package com.normerio.weidianle.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.R;

/**
 * "添加提现信息"页面消息处理句柄AddCashHandler
 */
@SuppressWarnings("Duplicates")
@SuppressLint("HandlerLeak") class AddCashHandler extends Handler
{
    private final AddCashInformationActivity activity;
	
	/**
     * 构造方法AddCashHandler(添加提现信息消息处理句柄)
     * @param activity AddCashInformationActivity
     */
	AddCashHandler(AddCashInformationActivity activity)
    {
		this.activity = activity;
    }
	
	/**
	 * 函数handleMessage: 处理消息
	 * @param msg Message
	 */
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		    case 0:
		    	Toast.makeText(this.activity,"信息提交失败",Toast.LENGTH_SHORT).show();
		    	break;
		    case 1:
		    	Toast.makeText(this.activity,"信息成功提交!",Toast.LENGTH_SHORT).show();
		    	this.activity.finish();
		    	// Called right after finish so the slide-right animation pair is used for this
		    	// exit.
		    	this.activity.overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
		    	break;
		    case 504:
		    	if (this.activity.submitEnabled)
		    	{
		    		Toast.makeText(this.activity,"您没有打开网络哦",Toast.LENGTH_LONG).show();
		    		this.activity.submitEnabled = false;
		    	}
		    	break;
		    case 505:
		    	if (this.activity.submitEnabled)
		    	{
		    		Toast.makeText(this.activity,"连接出错啦",Toast.LENGTH_LONG).show();
		    		this.activity.submitEnabled = false;
		    	}
		    	break;
		    case 506:
		    	if (this.activity.submitEnabled)
		    	{
		    	  	Toast.makeText(this.activity,"网络有点拥堵，请稍后再试",Toast.LENGTH_LONG).show();
		    	  	this.activity.submitEnabled = false;
		    	}
		    	break;
		}
	}
}
