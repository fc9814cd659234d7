/*
 * Shows a static beginner's guide. initViews binds seven step text views, fills the first five
 * with HTML text whose lead-in is wrapped in a red font tag, and binds a set of icon image views.
 * onCreate then attaches the close and step-six/step-seven click listeners and starts a
 * NoviceLoadThread; both are built with this activity, as is the NoviceImageHandler field.
 * decodeRawBitmap is a static helper that decodes a raw resource into a lower-memory bitmap and
 * needs only a Context, not an activity instance.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerio.weidianle.R;

import java.io.InputStream;

public class NoviceActivity extends Activity {

    private ImageView backButton;
    /**
     * Only step6Text and step7Text get click listeners, and their text is not set in this class.
     */
    private TextView step1Text,step2Text,step3Text,step4Text,step5Text,step6Text,step7Text;
    /**
     * These are package-private, so the thread, handler and listener classes in this package that
     * receive this activity can reach these views.
     */
    ImageView iconIndex,iconJm,iconJmNone,iconHtLogin,iconJftx,iconStfx,iconSt,iconRebateTwo,iconRebateNone,
            iconRebate,iconPengyou,iconSpreadTwo,iconSpreadNone,iconSpread,iconRegister,iconLogin,
            iconLoginRegister;
    Handler handler = new NoviceImageHandler(NoviceActivity.this);

    /**
     * Returns whatever BitmapFactory.decodeStream returns, which is null when the stream cannot be
     * decoded.
     */
    public static Bitmap decodeRawBitmap(Context context, int rawId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel and no alpha. A 480×800 image therefore takes 768,000
        // bytes instead of 1,536,000 with ARGB_8888, and transparent areas are not kept.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inDither = false;                     //Disable Dithering mode
        opt.inPurgeable = true;                   //Tell to gc that whether it needs free memory, the Bitmap can be cleared
        opt.inInputShareable = true;              //Which kind of reference will be used to recover the Bitmap data after being clear, when it will be used in the future
        // A rawId that does not exist makes openRawResource throw Resources.NotFoundException.
        InputStream is = context.getResources().openRawResource(rawId);
        return BitmapFactory.decodeStream(is, null, opt);
    }

    /**
     * 设置窗口监听器
     */
    private void setListeners() {
        backButton.setOnClickListener(new NoviceCloseClickListener(NoviceActivity.this));
        step6Text.setOnClickListener(new NoviceStep6ClickListener(NoviceActivity.this));
        step7Text.setOnClickListener(new NoviceStep7ClickListener(NoviceActivity.this));
    }

    /**
     * 获取控件，对控件和数据进行初始化
     */
    public void initViews(){
        //获取文本窗口组件
        backButton = (ImageView) findViewById(R.id.back_btn);
        step1Text = (TextView) findViewById(R.id.textView1);
        step2Text = (TextView) findViewById(R.id.textView2);
        step3Text = (TextView) findViewById(R.id.textView3);
        step4Text = (TextView) findViewById(R.id.textView4);
        step5Text = (TextView) findViewById(R.id.textView5);
        step6Text = (TextView) findViewById(R.id.textView6);
        step7Text = (TextView) findViewById(R.id.textView7);
        // Html.fromHtml turns the font tag into a red span over the step's lead-in and leaves the
        // rest in the view's default color; steps two to five follow the same pattern.
        step1Text.setText(Html.fromHtml("<font color=red>\t 1\u3001\u6ce8\u518c\u8fd4\u5229\u3002</font>\u60a8\u4e0b\u8f7d\u5b89\u88c5\u201c\u5fae\u70b9\u4e50\u201d\u8f6f\u4ef6\uff0c\u5b89\u88c5\u5230\u624b\u673a\u540e\uff0c\u6253\u5f00\u201c\u5fae\u70b9\u4e50\u201d\uff0c\u901a\u8fc7\u201c\u4e2a\u4eba\u4e2d\u5fc3\u201d\uff0d\u201c\u767b\u9646/\u6ce8\u518c\u201d-\u201c\u514d\u8d39\u6ce8\u518c\u201d\u4e09\u6b65\u70b9\u6309\uff0c\u8f93\u5165\u6ce8\u518c\u4fe1\u606f\u5373\u53ef\u8f7b\u677e\u6ce8\u518c\uff0c\u6ce8\u518c\u6210\u529f\u540e\uff0c\u5e73\u53f0\u8fd4200\u79ef\u5206\u5230\u60a8\u7684\u8d26\u6237\uff0c1\u79ef\u5206\uff1d1\u5206\u94b1\u3002"));
        step2Text.setText(Html.fromHtml("<font color=red>\t 2\u3001\u5206\u4eab\u8fd4\u5229\u3002</font>\u60a8\u70b9\u6309\u201c\u5206\u4eab\u8fd4\u5229\u201d\uff0c\u70b9\u6309\u4efb\u610f\u4e00\u6761\u5ba3\u4f20\u4fe1\u606f\uff0c\u6210\u529f\u5206\u4eab\u81f3\u670b\u53cb\u5708\u3001\u5fae\u4fe1\u597d\u53cb\u3001QQ\u7a7a\u95f4\u3001\u65b0\u6d6a\u5fae\u535a\u540e\u5373\u53ef\u8d5a\u53d6\u79ef\u5206\u3002"));
        step3Text.setText(Html.fromHtml("<font color=red>\t 3\u3001\u6d4f\u89c8\u8fd4\u5229\u3002</font>\u60a8\u901a\u8fc7\u201c\u6d4f\u89c8\u8d5a\u94b1\u201d\u5206\u4eab\u51fa\u53bb\u7684\u5e7f\u544a\u4fe1\u606f\uff0c\u53ea\u8981\u670b\u53cb\u5708\u3001\u5fae\u53cb\u3001QQ\u7a7a\u95f4\u3001\u5fae\u535a\u4e2d\u6709\u4eba\u611f\u5174\u8da3\u5e76\u6d4f\u89c8\u5e7f\u544a\uff0c\u60a8\u5373\u53ef\u83b7\u5f97\u79ef\u5206\u3002"));
        step4Text.setText(Html.fromHtml("<font color=red>\t 4\u3001\u5546\u54c1\u8fd4\u5229\u3002</font>\u60a8\u70b9\u6309\u201c\u63a8\u5e7f\u8fd4\u5229\u201d\u540e\uff0c\u4f1a\u770b\u5230\u6bcf\u4e2a\u5546\u54c1\u4e0b\u8fb9\u90fd\u6807\u6ce8\u4e86\u4ea4\u6613\u6210\u529f\u540e\u5e94\u8fd4\u79ef\u5206\u989d\u5ea6\u3002\u60a8\u5c06\u5546\u54c1\u5206\u4eab\u5230\u670b\u53cb\u5708\u3001\u5fae\u4fe1\u597d\u53cb\u3001QQ\u7a7a\u95f4\u3001\u65b0\u6d6a\u5fae\u535a\u540e\uff0c\u4efb\u4f55\u4eba\u901a\u8fc7\u60a8\u5206\u4eab\u51fa\u53bb\u7684\u94fe\u63a5\u8d2d\u4e70\u4ea4\u6613\u6210\u529f\uff0c\u4e94\u65e5\u540e\u5c06\u6309\u7ea6\u5b9a\u989d\u5ea6\u8fd4\u60a8\u79ef\u5206\u3002"));
        step5Text.setText(Html.fromHtml("<font color=red>\t 5\u3001\u6536\u5f92\u8fd4\u5229\u3002</font>\u60a8\u70b9\u6309\u201c\u5e08\u5f92\u8054\u76df\u201d\u540e\uff0c\u70b9\u6309\u201c\u5206\u4eab\u201d\u6309\u626d\uff0c\u5373\u53ef\u5c06\u201c\u6536\u5f92\u4fe1\u606f\u201d\u53d1\u9001\u81f3\u670b\u53cb\u5708\u3001\u5fae\u4fe1\u597d\u53cb\u3001QQ\u7a7a\u95f4\u3001\u65b0\u6d6a\u5fae\u535a\uff0c\u4efb\u4f55\u4eba\u6ce8\u518c\u65f6\u586b\u5199\u60a8\u7684\u201c\u9080\u8bf7\u7801\u201d\uff0c\u8be5\u4eba\u4fbf\u88ab\u60a8\u6536\u5165\u95e8\u4e0b\uff0c\u5e73\u53f0\u5148\u8fd4\u60a8\u4e00\u5b9a\u79ef\u5206\uff1b\u65e5\u540e\uff0c\u5f92\u5f1f\u6bcf\u6b21\u63d0\u73b0\u6210\u529f\uff0c\u5e73\u53f0\u5c06\u6839\u636e\u5f92\u5f1f\u63d0\u73b0\u989d\u5ea6\u768410%\u5bf9\u5e08\u5085\u8fdb\u884c\u5956\u52b1\uff0c\u6ce8\u610f\u662f\u5e73\u53f0\u81ea\u5df1\u638f\u8170\u5305\u5956\u52b1\u5662\uff01"));

        //获取图标窗口组件
        iconIndex = (ImageView) findViewById(R.id.icon_index);
        iconJm = (ImageView) findViewById(R.id.icon_jm);
        iconJmNone = (ImageView) findViewById(R.id.icon_jm_noe);
        iconHtLogin = (ImageView) findViewById(R.id.icon_ht_login);
        iconJftx = (ImageView) findViewById(R.id.icon_jftx);
        iconStfx = (ImageView) findViewById(R.id.icon_stfx);
        iconSt = (ImageView) findViewById(R.id.icon_st);
        iconRebateTwo = (ImageView) findViewById(R.id.icon_rebate_two);
        iconRebateNone = (ImageView) findViewById(R.id.icon_rebate_none);
        iconRebate = (ImageView) findViewById(R.id.icon_rebate);
        iconPengyou = (ImageView) findViewById(R.id.icon_pengyou);
        iconSpreadTwo = (ImageView) findViewById(R.id.icon_spread_two);
        iconSpreadNone = (ImageView) findViewById(R.id.icon_spread_none);
        iconSpread = (ImageView) findViewById(R.id.icon_spread);
        iconRegister = (ImageView) findViewById(R.id.icon_register);
        iconLogin = (ImageView) findViewById(R.id.icon_login);
        iconLoginRegister = (ImageView) findViewById(R.id.icon_login_regest);
    }

    /**
     * 创建活动时的界面显示布局
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novice);
        // initViews must run before setListeners, which dereferences backButton, step6Text and
        // step7Text.
        initViews();
        setListeners();
        // The thread is started last, once every view field has been assigned.
        NoviceLoadThread loadImageThread = new NoviceLoadThread(NoviceActivity.this);
        loadImageThread.start();
    }

    //捕获下返回键则回退Activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of the back key closes the screen with the shrink animation,
        // and the event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only calls the superclass; nothing extra happens on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
