/*
 * Runs the daily sign-in screen for one member. onCreate reads memberId from the extras and then
 * calls initViews, which binds the views and immediately asks the server for today's status, so
 * memberId has to be set before initViews runs. Tapping the sign-in button posts the sign-in
 * request once. The callback objects receive this activity and can reach showMileage, afterSignIn,
 * playSound and the experience and continueDays fields because they are package-private. After a
 * sign-in, afterSignIn adds the earned experience to the locally stored member and plays a coin
 * sound.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.model.FormFields;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.LoadingDialog;

/**
 * 签到界面
 *
 */
public class SignInActivity extends Activity implements View.OnClickListener {
    private String memberId;

    Button signInButton;

    private ImageView mileageImage;

    private MediaPlayer coinSound;

    boolean showNetworkToast = true;

    private boolean signedIn = false;

    String experience;

    String continueDays;

    Handler handler = new SignInHandler(this);

    private void initViews() {
        signInButton = (Button) findViewById(R.id.btn_sign_in);
        mileageImage = (ImageView) findViewById(R.id.iv_sign_in_mileage);

        // The status request goes out as soon as the views are bound, and its answer arrives
        // through SignInResponseCallback.
        requestSignInStatus();
    }

    /**
     * 显示连续签到天数
     * @param count - 连续天数
     */
    final void showMileage(int count) {
        // Counts 0 through 7 pick the matching mileage image; any other value, such as 8 or -1,
        // leaves the current image unchanged.
        switch (count) {
            case 0:
                mileageImage.setImageResource(R.drawable.mileage_0);
                break;
            case 1:
                mileageImage.setImageResource(R.drawable.mileage_1);
                break;
            case 2:
                mileageImage.setImageResource(R.drawable.mileage_2);
                break;
            case 3:
                mileageImage.setImageResource(R.drawable.mileage_3);
                break;
            case 4:
                mileageImage.setImageResource(R.drawable.mileage_4);
                break;
            case 5:
                mileageImage.setImageResource(R.drawable.mileage_5);
                break;
            case 6:
                mileageImage.setImageResource(R.drawable.mileage_6);
                break;
            case 7:
                mileageImage.setImageResource(R.drawable.mileage_7);
                break;
            default :
                break;
        }
    }

    /**
     * 获取当前签到状态（已签到、未签到）
     */
    private void requestSignInStatus() {
        HttpRequest httpRequest = new HttpRequest(this);
        LoadingDialog.showLoading(this, "正在加载签到数据，请稍后...");
        // memberId is sent as a form parameter of the POST rather than in the URL.
        httpRequest.addParam("memberId", memberId);
        httpRequest.request("http://api.shop.example/app/index_getSignInStatus.do", "post",
                new SignInResponseCallback(this));
    }

    /**
     * 签到
     */
    private void requestSignIn() {
        HttpRequest httpRequest = new HttpRequest(this);
        LoadingDialog.showLoading(this, "正在签到中...");
        httpRequest.addParam("memberId", memberId);
        httpRequest.request("http://api.shop.example/app/index_signIn.do", "post",
                new SignInCountCallback(this));
    }

    /**
     * play sign-in sound
     */
    final void playSound() {
        try {
            if (coinSound != null) {
                // Stopping first lets a repeated call restart the clip from the beginning after
                // prepare; any exception is swallowed, so the sound never interrupts the sign-in
                // flow.
                coinSound.stop();
            }
            coinSound.prepare();
            coinSound.start();
        } catch (Exception e) {
        }
    }

    /**
     * 签到成功后：把获得的经验值（experience）加到本地保存的会员经验上，并播放金币声音
     */
    final void afterSignIn() {
        MemberDao memberDao = new MemberDao(this);
        FormFields member = memberDao.getMember();
        // Both values are parsed as integers and summed, e.g. stored "120" plus experience "5"
        // becomes "125"; a non-numeric value throws NumberFormatException, which is not caught
        // here.
        member.setMemberExperience(String.valueOf(Integer.parseInt(member.getMemberExperience()) + Integer.parseInt(experience)));
        memberDao.updateMemberExperience(member);
        playSound();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sign_in:
                // signedIn turns true right after the request is dispatched, whatever the server
                // answers, so any further tap on this screen only shows the already-signed-in
                // toast.
                if (!signedIn) {
                    requestSignIn();
                    signedIn = true;
                } else {
                    Toast.makeText(this, "您今天已经签到了", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.back_btn:
                // The back button leaves with the same shrink-fade transition as the hardware back
                // key.
                finish();
                overridePendingTransition(R.anim.shrink_fade_in,
                        R.anim.shrink_fade_out);
                break;

            default :
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_in);

        Bundle param = getIntent().getExtras();
        if(param != null) {
            memberId = param.getString("memberId");
        } else {
            finish();
        }

        initViews();
        
        // The player is created once here and reused by playSound for every sign-in.
        coinSound = MediaPlayer.create(this, R.raw.money_receive);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press, not auto-repeats, closes the screen with the shrink-fade
        // transition; super still receives the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.shrink_fade_in,
                    R.anim.shrink_fade_out);
        }
        return super.onKeyDown(keyCode, event);
    }
}
