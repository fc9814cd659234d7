/*
 * Shares a title, link and thumbnail to Sina Weibo, either through the installed Weibo client
 * (shareType 1) or through the authorised web API (shareType 2). onCreate reads the share content
 * from the extras, loads the thumbnail into imageView and registers with the Weibo SDK. The first
 * onStart then calls authorizeAndShare, which shares at once with a valid stored token or
 * otherwise starts authorisation through SinaAuthListener. Results come back through onNewIntent
 * or onActivityResult, and onResponse always finishes the activity; for promotion shares it first
 * posts to the server so the member is credited.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.imagecache.ImageLoader;
import com.normerio.weidianle.tool.AccessTokenStore;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.tool.ImageUtil;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.utils.Utility;

/**
 * sina weibo share activity
 */
public class SinaShareActivity extends Activity implements IWeiboHandler.Response {
    // 微博分享的接口实例
    private IWeiboShareAPI shareApi = null;

    // 微博Web授权类，提供登陆等功能
    private SsoHandler ssoHandler;

    // 1: 通过微博客户端分享, 2: 通过授权接口分享
    private int shareType = 1;

    private AuthInfo authInfo;

    private Oauth2AccessToken accessToken;

    private String title;
    
    private String url;

    private ImageView imageView;
    
    private String imageUrl;

    private MediaPlayer shareSound;
    
    private String fpopularizeId;

    private String shareTo;

    private String memberId;
    
    private Bundle extras;
    
    /**
     * shareResult and handler are package-private so the helper classes given this activity can
     * reach them.
     */
    String shareResult;

    Handler handler = new SinaShareHandler(this);

    final void playSound() {
        try {
            // Stopping first lets prepare and start replay the clip from the beginning; any
            // exception is swallowed, so the sound never interrupts the share flow.
            if (shareSound != null) {
                shareSound.stop();
            }
            shareSound.prepare();
            shareSound.start();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sina_share);

        shareSound = MediaPlayer.create(this, R.raw.share_sucess);
        extras = this.getIntent().getExtras();
        imageView = (ImageView) findViewById(R.id.img_default);
        // Promotion fields are read only when isFpopularize is "1"; otherwise fpopularizeId and
        // shareTo stay null.
        if ("1".equals(extras.getString("isFpopularize"))) {
            this.fpopularizeId = extras.getString("fpopularizeId");
            this.shareTo = extras.getString("shareTo");
        }
        this.memberId = extras.getString("memberId");
        this.title = extras.getString("title");
        this.url = extras.getString("url");
        this.imageUrl = extras.getString("imageUrl");
        // A thumbnail is loaded only when isLeague is "0"; for any other value nothing is loaded
        // into imageView here.
        if ("0".equals(extras.getString("isLeague"))) {
            if ("1".equals(extras.getString("isFpopularize"))) {
                // Promotion images use imageUrl as given, appended to the server host, with the
                // logo as fallback.
                ImageLoader.getInstance(this).display(imageView,
                        "http://api.shop.example" + imageUrl, R.drawable.weidianle_logo);
            } else {
                ImageLoader imageLoader = ImageLoader.getInstance(this);

                // Other images are rewritten from the big to the middle size:
                // "/up/image_big/abc.jpg" splits into "/up/" and "/abc.jpg", file becomes "/abc"
                // and extension ".jpg", giving "/up/image_middle/abc_middle.jpg". imageUrl must
                // therefore contain "image_big" followed by a name with a dot.
                String[] firstSplit = imageUrl.split("image_big");
                String[] secondSplit = firstSplit[1].split("\\.");
                String pathPrefix = firstSplit[0];
                String file = secondSplit[0];
                // The extension starts at the first dot, so "/abc.tar.gz" yields ".tar.gz" while
                // file is "/abc".
                String extension = firstSplit[1].substring(firstSplit[1].indexOf("."));

                imageLoader.display(imageView, new StringBuilder("http://api.shop.example").append(pathPrefix
                                + "image_middle" + file + "_middle" + extension).toString(), R.drawable.weidianle_logo);
            }
        }

        // 实例化微博授权类
        authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com", "");

        // Falls back to client sharing when the caller passes no key_share_type.
        shareType = getIntent().getIntExtra("key_share_type", 1);

        // 实例化微博API 对象，注册到新浪微博
        shareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        shareApi.registerApp();

        // 解析来自微博客户端回调信息
        if (savedInstanceState != null) {
            // Only when the activity is being recreated is its starting intent handed to the SDK,
            // so any Weibo reply it carries reaches onResponse.
            shareApi.handleWeiboResponse(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // When the Weibo client returns here with a new intent, the SDK parses it and calls
        // onResponse.
        shareApi.handleWeiboResponse(intent, this);
    }

    @Override
    protected void onStart() {
        // new sina weibo auth handler, once: a later start (back from Weibo) shares nothing again
        if (ssoHandler == null) {
            authorizeAndShare();
        }

        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Web 或者 SSO 授权时需要在 onActivityResult 中调用 SsoHandler 以获取回调信息
        if (ssoHandler != null) {
            // There is no super call; every result goes to the SSO handler that authorizeAndShare
            // created.
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void authorizeAndShare() {
        ssoHandler = new SsoHandler(this, authInfo);
        // The stored token decides the path: a valid one shares immediately, and anything else
        // starts authorisation first.
        accessToken = AccessTokenStore.readAccessToken(this);

        if (accessToken.isSessionValid()) {
            // isLeague must be present here. League shops share text only; other shops share text
            // plus a webpage card with the thumbnail.
            if (extras.getString("isLeague").equals("1")) { // 是联盟商家
                dispatchShare(true, false, false, false, false, false);
            } else { // 不是联盟商家
                dispatchShare(true, true, true, false, false, false);
            }
        } else {
            ssoHandler.authorize(new SinaAuthListener(this));
        }
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // errCode 0 is success, 1 cancel and 2 failure, as the toasts show; every branch ends with
        // finish().
        switch (baseResp.errCode) {
            case 0:
                if ("1".equals(extras.getString("isFpopularize"))) {
                    // Promotion shares ask the server to credit the member for this platform
                    // before the sound plays and the screen closes.
                    returnShareIntegral(this.shareTo, fpopularizeId, memberId);
                    playSound();
                    finish();
                } else {
                    Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                    playSound();
                    finish();
                }
                break;
            case 1:
                if ("1".equals(extras.getString("isFpopularize"))) {
                    Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
                }
                finish();
                break;
            case 2:
                Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
                finish();
                break;
            default:
                Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

    private void sendSingleMessage(boolean hasText, boolean hasImage,
                boolean hasWebpage, boolean hasMusic, boolean hasVideo) {

        // 初始化微博的分享消息
        WeiboMessage weiboMessage = new WeiboMessage();
        // WeiboMessage holds a single mediaObject, so when both text and webpage are requested the
        // webpage replaces the text: dispatchShare(true, true, true, ...) sends only the webpage
        // card.
        if (hasText) {
            weiboMessage.mediaObject = createTextObject();
        }

        if (hasWebpage) {
            weiboMessage.mediaObject = createWebpageObject();
        }
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // The current time in milliseconds serves as the request's transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        shareApi.sendRequest(this, request);
    }

    private void sendMultiMessage(boolean hasText, boolean hasImage,
                boolean hasWebpage, boolean hasMusic, boolean hasVideo, boolean hasVoice) {

        // 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (hasText) {
            weiboMessage.textObject = createTextObject();
        }

        // Unlike the single message, text and webpage go into separate slots, so both are sent.
        if (hasWebpage) {
            weiboMessage.mediaObject = createWebpageObject();
        }

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // Type 1 hands the request to the installed client. Type 2 sends it with the app auth info
        // and the stored token, or with an empty token when none is stored. Any other type sends
        // nothing.
        if (shareType == 1) {
            shareApi.sendRequest(this, request);
        } else if (shareType == 2) {
            accessToken = AccessTokenStore.readAccessToken(getApplicationContext());
            String token = "";
            if (accessToken != null) {
                token = accessToken.getToken();
            }
            shareApi.sendRequest(this, request, authInfo, token, new SinaAuthListener(this));
        }
    }

    private TextObject createTextObject() {
        TextObject textObject = new TextObject();
        textObject.text = this.title;
        return textObject;
    }

    private WebpageObject createWebpageObject() {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.actionUrl = this.url;
        // Each card gets a fresh GUID, and the title also fills the description and default text.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = this.title;
        mediaObject.description = this.title;
        mediaObject.defaultText = this.title;

        // The thumbnail comes from the image already shown, scaled and compressed by ImageUtil;
        // without a drawable, the app logo is decoded instead.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) this.imageView.getDrawable();
        if (bitmapDrawable != null) {
            Bitmap bitmap = bitmapDrawable.getBitmap();
            bitmap = ImageUtil.scaleBitmap(bitmap, false);
            bitmap = ImageUtil.compressThumb(bitmap, null);
            mediaObject.setThumbImage(bitmap);
        } else {
            mediaObject.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.weidianle_logo));
        }
        return mediaObject;
    }

    /**
     *  dispatch share according to sina weibo client installed state
     */
    private void dispatchShare(boolean hasText, boolean hasImage, boolean hasWebpage,
                boolean hasMusic, boolean hasVideo, boolean hasVoice) {
        if (shareType == 1) {
            if (shareApi.isWeiboAppSupportAPI()) {
                int supportApiLevel = shareApi.getWeiboAppSupportAPI();

                // Clients reporting an API level of at least 10351 take the multi message; lower
                // levels get the single message, which carries only one object.
                if (supportApiLevel >= 10351) {
                    sendMultiMessage(hasText, hasImage, hasWebpage, hasMusic, hasVideo, hasVoice);
                } else {
                    sendSingleMessage(hasText, hasImage, hasWebpage, hasMusic, hasVideo);
                }
            } else {
                // Without a supporting client only a toast appears; nothing is shared and the
                // activity stays open.
                Toast.makeText(this, "您没有安装微博客户端", Toast.LENGTH_SHORT).show();
            }
        } else if (shareType == 2) {
            // Web sharing always uses the multi message, whether or not a client is installed.
            sendMultiMessage(hasText, hasImage, hasWebpage, hasMusic, hasVideo, hasVoice);
        }
    }

    /**
     * after a successful share, return share integral
     */
    private void returnShareIntegral(String shareTo, String fpopularizeId, String memberId) {
        HttpRequest httpRequest = new HttpRequest(this);
        // The ids travel as query parameters on a POST, and SinaShareResponseCallback handles the
        // answer.
        String url = "http://api.shop.example/app/index_returnIntegralForShare.do" + "?fpopularizeId=" 
                    + fpopularizeId + "&memberId=" + memberId + "&shareTo=" + shareTo;
        httpRequest.request(url, "post", new SinaShareResponseCallback(this));
    }
}
