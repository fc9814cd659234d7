/*
 * Shows one promotion, chosen by fpopularizeId, and lets a logged-in member share it. onCreate
 * reads the id and picture path from the extras, binds the views, attaches the close and share
 * listeners, requests the details and loads the picture. The share listener and callbacks receive
 * this activity and reach showShareDialog, shareToPlatform, playSound and the share state through
 * package-private members. The share button works only when the saved district matches the saved
 * zone name; in that case a ShareCountdownTimer of 7000 ms with 1000 ms ticks is started as the
 * views are bound.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.imagecache.ImageLoader;
import com.normerio.weidianle.model.FormFields;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.LoadingDialog;
import com.normerio.weidianle.view.ShareDialog;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 促销详情
 */
public class SpreadDetilsActivity extends Activity {
    private ImageView backButton;
    
    TextView titleView;

    TextView timeView;

    WebView contentView;

    TextView shareScoreView;
    
    TextView rebateScoreView;
    
    Button shareButton;

    ImageView defaultImage;

    TextView browseCountView;

    private RelativeLayout sinaLayout;// 微博布局

    private RelativeLayout wechatLayout;// 微信布局

    private RelativeLayout friendsLayout;// 朋友圈布局

    private RelativeLayout qzoneLayout;// QQ空间布局
    
    private ImageView shareIcon;// 分享平台图标

    ShareDialog shareDialog;
    
    private MediaPlayer shareSound; // 分享成功提示音
    
    /**
     * Starts empty; shareToWechatMoments fills it from the stored member before the platform check
     * puts it in its URL.
     */
    String memberId = "";
    
    Bundle extras;
    
    private MemberDao accountManager;
    
    FormFields member;
    
    private IWeiboShareAPI weiboApi = null;
    
    private ShareCountdownTimer countDownTimer;
    
    private int shareType = 1;
    
    private String shareChannelName = "";
    
    String fpopularizeId;
    
    Map paramMap;
    
    String shareState = "";

    Handler handler = new SpreadDetailsHandler(this);
    
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.fpopularize_title);
        timeView = (TextView) findViewById(R.id.fpopularize_time);
        contentView = (WebView) findViewById(R.id.fpopularize_content);
        shareScoreView = (TextView) findViewById(R.id.share_score_once);
        rebateScoreView = (TextView) findViewById(R.id.rebate_score_once);
        shareButton = (Button) findViewById(R.id.share_button);
        
        // 只有本地商家才能分享（客户端判断）
        if (isLocalZone()) {
            // Started only when the zones match: 7 * 1000 ms in total, with a tick every 1000 ms.
            countDownTimer = new ShareCountdownTimer(this, 7 * 1000, 1000);
            countDownTimer.start();
        } else {
            // Outside the saved zone the button is disabled and given the focused background, so
            // no share can start from it.
            shareButton.setEnabled(false);
            shareButton.setBackgroundResource(R.drawable.btn_bg_focused);
        }

        defaultImage = (ImageView) findViewById(R.id.img_default);
        
        browseCountView = (TextView) findViewById(R.id.browse_count);
    }

    /**
     * 加载促销详情数据
     */
    private void loadDetails() {
        HttpRequest httpRequest = new HttpRequest(this);
        LoadingDialog.showLoading(this, "加载中，请稍候...");
        // The promotion id goes in the query string, and SpreadDetailCallback receives the answer.
        httpRequest.request("http://api.shop.example/app/index_selectByidfpopularizeActivity.do?" 
                + "fpopularizeId=" + this.fpopularizeId, "get", new SpreadDetailCallback(this));
    }

    private void setListeners() {
        backButton.setOnClickListener(new SpreadDetailsCloseClickListener(this));
        shareButton.setOnClickListener(new SpreadDetailsShareClickListener(this));
    }

    /**
     * 查询分享到目标平台的状态
     * @param platformId - 分享目标平台名称
     */
    private void checkSharePlatform(String platformId) {
        HttpRequest httpRequest = new HttpRequest(this);
        // platformId is the channel name, such as the moments name set by shareToWechatMoments,
        // and is sent as shareTo together with the promotion and member ids.
        String url = "http://api.shop.example/app/index_isShareToPlatform.do?fpopularizeId=" 
                    + fpopularizeId + "&memberId=" + memberId + "&shareTo=" + platformId;
        httpRequest.request(url, "get", new SpreadPopularizeCallback(this));
    }
    
    /**
     * 微信朋友圈分享
     */
    public void shareToWechatMoments() {
        accountManager = new MemberDao(this);
        member = accountManager.getMember();
        
        // With no stored member only a login toast is shown and no request is made; otherwise
        // memberId and shareChannelName are set before the check.
        if (member != null) {
            memberId = member.getMemberId();
            shareChannelName = "微信朋友圈";
            checkSharePlatform(shareChannelName);
        } else {
            Toast.makeText(this, "请先登录再进行分享操作", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 向服务器发送分享成功通知，实现服务器积分增加；未登录时跳转到登录界面
     * @param shareTo - 分享目标平台
     */
    final void shareToPlatform(String shareTo) {
        accountManager = new MemberDao(this);
        member = accountManager.getMember();
        
        // A logged-in member is credited by a POST; without one the login screen opens and no
        // request is sent.
        if (member != null) {
            String url = "http://api.shop.example/app/index_returnIntegralForShare.do"
                    + "?fpopularizeId=" + this.fpopularizeId + "&memberId=" + member.getMemberId() + "&shareTo=" + shareTo;
            HttpRequest httpRequest = new HttpRequest(this);
            httpRequest.request(url, "post", new ShareResultCallback(this));
        } else {
            Intent intent = new Intent(SpreadDetilsActivity.this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }           
    }

    /**
     * play share sound
     */
    final void playSound() {
        try {
            if (shareSound != null) {
                // Stopping first lets prepare and start replay the clip from the beginning; any
                // exception is swallowed, so the sound never interrupts sharing.
                shareSound.stop();
            }
            shareSound.prepare();
            shareSound.start();
        } catch (Exception e) {
        }
    }

    /**
     * show share dialog
     * @param isLeague 是否是联盟商户，"0"表示非联盟，可分享到朋友圈；"1"表示是联盟商户，朋友圈不可用
     */
    final void showShareDialog(String isLeague) {
        // A new dialog is built on every call, so all listeners are attached afresh each time it
        // opens.
        shareDialog = new ShareDialog(this);
        shareDialog.build();

        sinaLayout = shareDialog.getSinaLayout();
        sinaLayout.setOnClickListener(new SpreadDetailsSinaShareClickListener(this));

        wechatLayout = shareDialog.getWeChatLayout();
        wechatLayout.setOnClickListener(new WeixinShareClickListener(this));

        friendsLayout = shareDialog.getWeChatTimelineLayout();
        shareIcon = shareDialog.getTimelineIcon();
        
        // League shops ("1") get the alternate moments icon and no listener, so that row does
        // nothing. "0" enables moments sharing, and any other value leaves the icon as built with
        // no listener.
        if ("1".equals(isLeague)) {
            shareIcon.setImageResource(R.drawable.icon_pengyouquan2);
        } else if ("0".equals(isLeague)) {
            shareIcon.setImageResource(R.drawable.icon_pengyouquan);
            friendsLayout.setOnClickListener(new WeixinCircleShareClickListener(this));
        }

        qzoneLayout = shareDialog.getQzoneLayout();
        // The Weibo, WeChat and Qzone rows get listeners whatever isLeague is.
        qzoneLayout.setOnClickListener(new QzoneShareClickListener(this));
        
        shareDialog.show();
    }
    
    public boolean isLocalZone() {
        SharedPreferences sharedPreferences = getSharedPreferences("location_city", 
                MODE_PRIVATE);
        // Both reads use the same default, so when neither value is saved they still match and
        // sharing is allowed; differing names disable it.
        String savedZone = sharedPreferences.getString("district", "");
        String loginZone = sharedPreferences.getString("zoneName", "");
        
        if (savedZone.equals(loginZone)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spread_details);
        
        extras = this.getIntent().getExtras();
        // fpopularizeId must be set before loadDetails and before the share requests that put it
        // in their URLs.
        this.fpopularizeId = extras.getString("fpopularizeId");
        
        initViews();
        setListeners();
        loadDetails(); 

        // The picture path from the extras is appended to the server host, with the logo as
        // fallback.
        ImageLoader.getInstance(SpreadDetilsActivity.this).display(defaultImage,
                "http://api.shop.example" + extras.getString("pictureUrl"), R.drawable.weidianle_logo);
        shareSound = MediaPlayer.create(this, R.raw.share_sucess);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.shrink_fade_in,
                    R.anim.shrink_fade_out);
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Only the QQ SDK receives activity results, and only after tencent has been set.
    	if (tencent != null) {
            tencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    /**
     * These fields are package-private so the listener and callback classes given this activity
     * can reach them.
     */
    IWXAPI wxApi;// 微信分享接口
    
    Tencent tencent; // qq分享接口
    
    Timer timer = new Timer();
    
    int remainingSeconds;
    
    TimerTask refreshTask;
    
    String shareResult;
    
    boolean showNetworkToast = true;
}
