/*
 * Hosts the app's four bottom tabs, each backed by one fragment in the id_content container.
 * onCreate records the screen width, sends a version-check request, wires the four radio buttons
 * and opens tab 0. A tab click first resets all four icons to their plain drawables; switchTab
 * then hides every existing fragment, creates, recreates or shows the chosen one in a single
 * transaction, and gives its tab the selected icon. The public reload flags let callers ask for
 * the home, product or merchants fragment to be rebuilt on its next selection. The back and home
 * keys open a confirm-exit dialog unless the product or merchants tab reports that it handled the
 * key.
 */
package com.normerio.weidianle.activity;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.fragment.CenterFragment;
import com.normerio.weidianle.fragment.HomePageFragment;
import com.normerio.weidianle.fragment.MerchantsFragment;
import com.normerio.weidianle.fragment.ProductFragment;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.CustomDialog;

public class MainActivity extends android.support.v4.app.FragmentActivity implements
        View.OnClickListener {
    private RadioButton homeTab, earnTab, consumptionTab, moreTab;

    /**
     * Each fragment is created on its first selection and then kept, so a hidden tab keeps its
     * state; currentFragment is whichever fragment switchTab showed last, and onKeyDown branches
     * on its type.
     */
    private Fragment homeFragment, centerFragment, merchantsFragment, earnFragment,
            currentFragment;
    /**
     * Display width in pixels, used to size the exit dialog at five sixths of the screen with the
     * division done first, for example 1080 / 6 * 5 = 900 and 1000 / 6 * 5 = 166 * 5 = 830.
     */
    private int screenWidth;
    boolean firstRun = true;

    /**
     * Each flag is read and cleared by switchTab. When it is true and the fragment already exists,
     * the old instance is removed and a new one added in its place, and the flag goes back to
     * false, so one request causes one rebuild.
     */
    public boolean reloadEarn = false;
    public boolean reloadMerchants = false;
    public boolean reloadHome = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottombar);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        screenWidth = dm.widthPixels;

        // The request is sent before the tabs are wired, and its response goes to a
        // MainNetworkCallback that is given this activity.
        checkVersion();


        initTabs();
        // initTabs must run first, because switchTab sets the icon on homeTab and would fail on a
        // null field.
        switchTab(0);
    }

    Handler handler = new MainHandler(this);

    private void checkVersion() {
        new HttpRequest(this).request("http://shop.example/app/index_selectNewVersion.do", "get",
                new MainNetworkCallback(this));
    }

    /**
     * 设置选中状态
     */
    private void switchTab(int i) {
        // All the hides, adds, removes and shows for one switch go into this single transaction,
        // which is committed at the end so the old tab disappears and the new one appears
        // together.
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Every fragment that exists is hidden first, so after the commit only the chosen one is
        // visible.
        hideFragments(transaction);

        switch (i) {
            case 0:
                // On the first visit the fragment is created and added. On later visits the kept
                // instance is shown, or, if reloadHome was set, it is removed and a fresh one
                // added, which discards its old view and state.
                if (homeFragment == null) {
                    homeFragment = new HomePageFragment();
                    transaction.add(R.id.id_content, homeFragment);
                } else {
                    Log.i("MainActivity", "是否重载首页：" + reloadHome);
                    if (reloadHome) {
                        transaction.remove(homeFragment);
                        homeFragment = new HomePageFragment();
                        transaction.add(R.id.id_content, homeFragment);
                        reloadHome = false;
                    } else {
                        transaction.show(homeFragment);
                    }
                }

                // currentFragment must point to the instance just added or shown, because
                // onKeyDown decides from its type whether to ask before exiting.
                currentFragment = homeFragment;
                // Only the selected icon is set here; onClick has already put every tab back to
                // its plain icon.
                tabDrawable = loadTabIcon(R.drawable.fragment_navigation_1s);
                homeTab.setCompoundDrawables(null, tabDrawable, null, null);

                break;

            case 1:
                if (earnFragment == null) {
                    earnFragment = new ProductFragment();
                    transaction.add(R.id.id_content, earnFragment);
                } else {
                    Log.i("MainActivity", "是否重载乐淘：" + reloadEarn);
                    if (reloadEarn) {
                        transaction.remove(earnFragment);
                        earnFragment = new ProductFragment();
                        transaction.add(R.id.id_content, earnFragment);
                        reloadEarn = false;
                    } else {
                        transaction.show(earnFragment);
                    }
                }

                currentFragment = earnFragment;
                tabDrawable = loadTabIcon(R.drawable.fragment_navigation_2s);
                earnTab.setCompoundDrawables(null, tabDrawable, null, null);

                break;

            case 2:
                if (merchantsFragment == null) {
                    merchantsFragment = new MerchantsFragment();
                    transaction.add(R.id.id_content, merchantsFragment);
                } else {
                    Log.i("MainActivity", "是否重载乐商：" + reloadMerchants);
                    if (reloadMerchants) {
                        transaction.remove(merchantsFragment);
                        merchantsFragment = new MerchantsFragment();
                        transaction.add(R.id.id_content, merchantsFragment);
                        reloadMerchants = false;
                    } else {
                        transaction.show(merchantsFragment);
                    }
                }

                currentFragment = merchantsFragment;
                tabDrawable = loadTabIcon(R.drawable.fragment_navigation_3s);
                consumptionTab.setCompoundDrawables(null, tabDrawable, null, null);

                break;

            case 3:
                // The center tab has no reload flag, so once created it is only ever shown again.
                if (centerFragment == null) {
                    centerFragment = new CenterFragment();
                    transaction.add(R.id.id_content, centerFragment);
                } else
                    transaction.show(centerFragment);

                currentFragment = centerFragment;
                tabDrawable = loadTabIcon(R.drawable.fragment_navigation_4s);
                moreTab.setCompoundDrawables(null, tabDrawable, null, null);

                break;
        }

        transaction.commit();
    }

    /**
     * Fragments that were never created are still null and are skipped. Hidden fragments stay
     * added to the manager, which is what lets show bring them back with their state.
     */
    private void hideFragments(android.support.v4.app.FragmentTransaction transaction) {
        if (homeFragment != null)
            transaction.hide(homeFragment);
        if (earnFragment != null)
            transaction.hide(earnFragment);
        if (merchantsFragment != null)
            transaction.hide(merchantsFragment);
        if (centerFragment != null)
            transaction.hide(centerFragment);
    }

    /**
     * Each call to showTipDialog builds a new dialog and overwrites this reference.
     */
    CustomDialog tipDialog;

    /**
     * Builds a CustomDialog from the given width, layout, gravity and style and writes the message
     * into the view with id tvId. It wires the buttons with the fixed ids btnConfirm and btnCancle
     * to an ExitClickListener and a DialogDismissListener, both given this activity.
     */
    private void showTipDialog(String tips, int gravity, Button btnOne, Button btnTwo, int popupWidth, int layoutId, int tvId, int style) {
        tipDialog = CustomDialog.create(MainActivity.this, popupWidth, layoutId, gravity, style);
        TextView tvInfo = (TextView)tipDialog.findViewById(tvId);
        tvInfo.setText(tips);
        Button btnConfirm = (Button)tipDialog.findViewById(R.id.btnConfirm);
        Button btnCancle = (Button)tipDialog.findViewById(R.id.btnCancle);
        btnConfirm.setOnClickListener(new ExitClickListener(this));
        btnCancle.setOnClickListener(new DialogDismissListener(this));
        tipDialog.show();
    }

    /**
     * Shared scratch slot: loadTabIcon stores each drawable it loads here and also returns it, so
     * its value only matters right after a call.
     */
    Drawable tabDrawable;

    /**
     * load tab icon
     */
    private Drawable loadTabIcon(int resId) {
        tabDrawable = getResources().getDrawable(resId);
        // The bounds are required because setCompoundDrawables draws using the drawable's existing
        // bounds, unlike the WithIntrinsicBounds variant; without them the icon would have no
        // size.
        tabDrawable.setBounds(0, 0, tabDrawable.getMinimumWidth(),
                tabDrawable.getMinimumHeight());

        return tabDrawable;
    }

    /*
	 * -----------------------------------Dialog
	 * 版本更新----------------------------------------------
	 */
    final void showUpdateDialog() {
        AlertDialog ad = new AlertDialog.Builder(this).create();

        // show comes before the window's content is replaced, because AlertDialog installs its own
        // layout when it is first shown, and that layout would cover one set earlier.
        ad.show();
        // 显示窗口
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_show);
        Button exit_btn_ok = (Button) window.findViewById(R.id.exit_btn_ok);
        Button exit_btn_cancel = (Button) window
                .findViewById(R.id.exit_btn_cancel);
        // Both button listeners are given this activity and the dialog.
        exit_btn_ok.setOnClickListener(new DownloadConfirmListener(this, ad));
        exit_btn_cancel.setOnClickListener(new DialogCancelListener(this, ad));
    }

    private void initTabs() {
        homeTab = (RadioButton) findViewById(R.id.main_tab_home);
        earnTab = (RadioButton) findViewById(R.id.main_tab_earn);
        consumptionTab = (RadioButton) findViewById(R.id.main_tab_consumption);
        moreTab = (RadioButton) findViewById(R.id.main_tab_more);

        homeTab.setOnClickListener(this);
        earnTab.setOnClickListener(this);
        consumptionTab.setOnClickListener(this);
        moreTab.setOnClickListener(this);
    }

    /**
     * Loads four fresh drawables and sets the plain icon on every tab, so that once switchTab sets
     * one selected icon, exactly one tab looks active.
     */
    private void resetTabIcons() {
        tabDrawable = loadTabIcon(R.drawable.fragment_navigation_1);
        homeTab.setCompoundDrawables(null, tabDrawable, null, null);

        tabDrawable = loadTabIcon(R.drawable.fragment_navigation_2);
        earnTab.setCompoundDrawables(null, tabDrawable, null, null);

        tabDrawable = loadTabIcon(R.drawable.fragment_navigation_3);
        consumptionTab.setCompoundDrawables(null, tabDrawable, null, null);

        tabDrawable = loadTabIcon(R.drawable.fragment_navigation_4);
        moreTab.setCompoundDrawables(null, tabDrawable, null, null);
    }

    @Override
    public void onClick(View v) {
        // The reset comes before the switch so that the selected icon switchTab sets is not
        // overwritten.
        resetTabIcons();
        switch (v.getId()) {
            case R.id.main_tab_home:
                switchTab(0);
                break;
            case R.id.main_tab_earn:
                switchTab(1);
                break;
            case R.id.main_tab_consumption:
                switchTab(2);
                break;
            case R.id.main_tab_more:
                switchTab(3);
                break;
            // A click from any other view changes no tab, but all four icons have already been
            // reset to plain.
            default:
                break;
        }
    }
    String serverVersionCode;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both keys lead to the same check. On the product and merchants tabs the helper's
        // isBackHandled is asked first, and the dialog appears only when it returns false; any
        // other tab always shows the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // ask before exiting unless the current tab handles the key itself
            if (currentFragment instanceof ProductFragment) {
                if (!ProductFragment.EarnFragmentHelper.isBackHandled()) {
                    showTipDialog("确定要退出吗?", Gravity.CENTER, null, null,  screenWidth/6*5, R.layout.dialog_tips_mid, R.id.tvId, 0);
                }
            } else if (currentFragment instanceof MerchantsFragment) {
                if (!MerchantsFragment.MerchantsFragmentHelper.isBackHandled()) {
                    showTipDialog("确定要退出吗?", Gravity.CENTER, null, null,  screenWidth/6*5, R.layout.dialog_tips_mid, R.id.tvId, 0);
                }
            } else {
                showTipDialog("确定要退出吗?", Gravity.CENTER, null, null,  screenWidth/6*5, R.layout.dialog_tips_mid, R.id.tvId, 0);
            }
        }
        // Every key, including the ones above, returns false without calling the superclass
        // handler.
        return false;
    }

}
