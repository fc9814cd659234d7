/*
 * Shows the member centre. Its view is built once and reused, and on creation and every resume it
 * reads the logged-in member through MemberDao. With a member it shows the phone row and a logout
 * label; without one it hides the row and shows a login/register label and the default portrait.
 * Click listeners receive this fragment, and two dialog builders let them ask for logout
 * confirmation or a photo source. A portrait change runs through onActivityResult: request 5
 * (gallery) or 6 (camera) yields a file path, which starts the crop screen as request 7, and the
 * path it returns is decoded into portraitImage.
 */
package com.normerio.weidianle.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.activity.MainActivity;
import com.normerio.weidianle.imagecache.AvatarImageLoader;
import com.normerio.weidianle.information.CropImageActivity;
import com.normerio.weidianle.model.FormFields;
import com.normerio.weidianle.tool.CircularImage;
import com.normerio.weidianle.view.CustomDialog;

import java.io.File;

public class CenterFragment extends Fragment {

	/**
	 * Fixed folders on external storage; screenshotDir is where request 6 looks for the camera
	 * photo.
	 */
	public static final File externalStorageDir = Environment.getExternalStorageDirectory();
	public static final File appDir = new File(externalStorageDir, "MyWeidianle");
	public static final File screenshotDir = new File(appDir, "images/screenshots");
	/**
	 * Name of the camera photo file. It must be set before the camera returns, because request 6
	 * rebuilds the path from screenshotDir and this name.
	 */
	static String photoFileName = "";

	// 布局
	private View rootView;
	private TextView phoneText;
	private LinearLayout rankingLayout;
	private LinearLayout cashLayout;
	private LinearLayout orderLayout;
	private LinearLayout safetyLayout;
	private LinearLayout addressLayout;
	private LinearLayout serviceLayout;
	private LinearLayout helpLayout;
	private ImageView settingButton;
	CircularImage portraitImage;
	TextView exitButton;
	RelativeLayout phoneLayout;
	private String TAG = "InformationActivity";
	/**
	 * Refreshed from the stored member on each login-state check and set to null when none is
	 * found; the crop screen starts only when it is non-empty.
	 */
	String memberId;
	private String phoneNumber;
	String portraitUrl;
	int screenWidth;
	/**
	 * Holds whichever dialog was built last; both dialog builders overwrite it.
	 */
	CustomDialog chooseDialog;
	AvatarImageLoader avatarLoader;
	MemberDao memberDao;
	boolean isFirstLoad = true;

	/**
	 * Built with this fragment; refreshLoginState sends it message 0 once portraitUrl is set for a
	 * found member.
	 */
	Handler handler = new CenterFragmentHandler(this);
	
	/** 绑定视图。
	 * @param view
	 */
	private void bindViews(View view) {
		avatarLoader = AvatarImageLoader.getInstance(getActivity());
		portraitImage = (CircularImage) view.findViewById(R.id.user_info_portrait_url); //会员头像	
		phoneLayout = (RelativeLayout) view.findViewById(R.id.layout_phone); // 手机号码
		exitButton = (TextView) view.findViewById(R.id.user_info_exit_btn); //退出登录按钮	
		phoneText = (TextView) view.findViewById(R.id.user_info_phoneNumber); //手机号码
		rankingLayout = (LinearLayout) view.findViewById(R.id.llyt_user_ranking);
		cashLayout = (LinearLayout) view.findViewById(R.id.llyt_my_cash);
		orderLayout = (LinearLayout) view.findViewById(R.id.llyt_my_order);
		safetyLayout = (LinearLayout) view.findViewById(R.id.llyt_account_safety);
		addressLayout = (LinearLayout) view.findViewById(R.id.llyt_account_address);
		serviceLayout = (LinearLayout) view.findViewById(R.id.llyt_service);
		helpLayout = (LinearLayout) view.findViewById(R.id.llyt_help);
		settingButton = (ImageView) view.findViewById(R.id.btn_setting);

	}

	/**
	 * Builds a dialog from layoutId with the given width, gravity and animation, writes content
	 * into text view textId, and attaches a LogoutConfirmClickListener to R.id.btnConfirm and a
	 * CloseDialogClickListener to R.id.btnCancle. layoutId must contain all three ids, or
	 * findViewById returns null and the calls on it throw.
	 */
	final void showConfirmDialog(String content,int gravity, Button button1, Button button2, int width, int layoutId, int textId,int animStyle) {
		
		chooseDialog = CustomDialog.create(getActivity(),
				width, layoutId, gravity, animStyle);
		
		TextView title = (TextView) chooseDialog.findViewById(textId);
		title.setText(content);
		
		Button confirm_button = (Button) chooseDialog.findViewById(R.id.btnConfirm);
		Button cancle_button = (Button) chooseDialog.findViewById(R.id.btnCancle);

        confirm_button.setOnClickListener(new LogoutConfirmClickListener(this));
        cancle_button.setOnClickListener(new CloseDialogClickListener(this));
        chooseDialog.show();	
	}

	/** 从图库选择照片或拍摄照片。
	 * @param gravity
	 * @param button1
	 * @param button2
	 * @param button3
	 * @param width
	 * @param layoutId
	 * @param animStyle
	 */
	final void showChoosePhotoDialog(int gravity, Button button1, Button button2, Button button3, int width, int layoutId,
			int animStyle) {
		
		// The layout must contain gl_choose_img, gl_choose_phone and gl_choose_cancel.
		chooseDialog = CustomDialog.create(getActivity(),
				width, layoutId, gravity, animStyle);
		
		Button chooseImageButton = (Button) chooseDialog.findViewById(R.id.gl_choose_img);
		Button shootPhotoButton = (Button) chooseDialog.findViewById(R.id.gl_choose_phone);		
		Button cancelButton = (Button) chooseDialog.findViewById(R.id.gl_choose_cancel);

		chooseImageButton.setOnClickListener(new ChooseImageClickListener(this));
		shootPhotoButton.setOnClickListener(new TakePhotoClickListener(this));
		cancelButton.setOnClickListener(new CancelDialogClickListener(this));
		chooseDialog.show();	
	}

	/** 设置点击事件。
	 * 
	 */
	private void setClickListeners() {

		// Must run after bindViews, since every view used here must already be looked up.
		addressLayout.setOnClickListener(new OrderAddressClickListener(this));
		safetyLayout.setOnClickListener(new AccountSafetyClickListener(this));
		rankingLayout.setOnClickListener(new UserRankingClickListener(this));
		cashLayout.setOnClickListener(new CashRecordsClickListener(this));
		settingButton.setOnClickListener(new SettingClickListener(this));
		helpLayout.setOnClickListener(new HelpCenterClickListener(this));
		serviceLayout.setOnClickListener(new ServiceCenterClickListener(this));
		portraitImage.setOnClickListener(new AvatarClickListener(this));
		exitButton.setOnClickListener(new LoginOrLogoutClickListener(this));
		orderLayout.setOnClickListener(new OrderListClickListener(this));

	}

	/** 刷新会员登录状态
	 * @return 是否已登录
	 */
	private boolean refreshLoginState() {
		
		boolean isLogin = false;
		// A new MemberDao on each call; getMember opens and closes the database itself.
		memberDao = new MemberDao(getActivity());
		FormFields loginMember = memberDao.getMember();
		
		if (loginMember != null) {
			isLogin = true;
			memberId = loginMember.getMemberId();
			phoneNumber = loginMember.getPhoneNumber();
			// The stored portrait value is a path, and the server base is put in front of it, so a
			// stored "/p/1.png" becomes the base followed by "/p/1.png".
			portraitUrl = "http://w.shopapp.example" + loginMember.getPortraitUrl();

			// The message is only queued, so the handler runs after this method returns, when
			// portraitUrl is already set.
			handler.sendEmptyMessage(0);
			phoneLayout.setVisibility(View.VISIBLE);
			phoneText.setText(phoneNumber);
			exitButton.setText("退出登录");
		} else {
			phoneLayout.setVisibility(View.GONE);
			exitButton.setText("登录/注册");
			memberId = null;
			portraitImage.setImageResource(R.drawable.default_portrait_image);
		}
		return isLogin;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request 5 is the gallery pick. A URI with an authority is resolved through MediaStore to
		// a file path, any other URI is used by its own path, and either path starts the crop
		// screen as request 7.
		if (requestCode == 5 && resultCode == getActivity().RESULT_OK) { // 图库
			if (data != null) {
				Uri uri = data.getData();
				Cursor cursor = null;
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					// 查询选择图片
					cursor = getActivity().getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA },
							null, null, null);
					// 返回 没找到选择图片
					if (null == cursor) {
						Toast.makeText(getActivity(), "图片没找到", Toast.LENGTH_SHORT).show();
						return;
					}
					// 光标移动至开头 获取图片路径；没有记录或没有路径列时关闭光标并返回
					int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					if (!cursor.moveToFirst() || column < 0) {
						cursor.close();
						Toast.makeText(getActivity(), "图片没找到", Toast.LENGTH_SHORT).show();
						return;
					}
					String path = cursor.getString(column);
					cursor.close();

					Log.i(TAG, "path=" + path);

					Intent intent = new Intent(getActivity().getApplicationContext(), CropImageActivity.class);
					intent.putExtra("path", path);
					intent.putExtra("memberId", memberId);
					// The crop screen starts only for a non-empty member id; otherwise the picked
					// image is dropped.
					if (memberId.length() > 0) {
						startActivityForResult(intent, 7);
					}
				} else {
					Log.i(TAG, "path=" + uri.getPath());
					Intent intent = new Intent(getActivity().getApplicationContext(), CropImageActivity.class);
					intent.putExtra("path", uri.getPath());
					intent.putExtra("memberId", memberId);
					if (memberId.length() > 0) {
						startActivityForResult(intent, 7);
					}
				}
			}
		} else if (requestCode == 6 && resultCode == getActivity().RESULT_OK) { // 照相
			// 保存图片路径
			File photoFileUri = new File(screenshotDir, photoFileName);
			Intent intent = new Intent(getActivity().getApplicationContext(), CropImageActivity.class);
			intent.putExtra("path", photoFileUri.getAbsolutePath());
			intent.putExtra("memberId", memberId);
			if (memberId.length() > 0) {
				startActivityForResult(intent, 7);
			}
		} else if (requestCode == 7 && resultCode == getActivity().RESULT_OK) { 
			// 返回截取图片信息
			if (data != null) {
				// The crop screen returns its output file in the "path" extra. decodeFile returns
				// null for an unreadable file, and setImageBitmap(null) then clears the portrait.
				String path = data.getStringExtra("path");
				Log.i(TAG, "截取到的图片路径是 = " + path);
				Bitmap bitmap = BitmapFactory.decodeFile(path);
				portraitImage.setImageBitmap(bitmap);
			}
		}  else if (requestCode == 1011 && resultCode == 1012) {
			//登录页登录成功并且返回到个人中心，刷新首页
			System.err.println("顺利的登录成功并且返回到个人中心了");
			((MainActivity) getActivity()).reloadHome = true;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated and set up only once; later calls return the same view, so screenWidth, bound
		// views and listeners keep their first values.
		if (rootView == null) {

			rootView = inflater.inflate(R.layout.fragment_center, container, false);
			// 获取屏幕分辨率
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			Rect frame = new Rect();
			getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			screenWidth = metrics.widthPixels;

			// 获取视图
			bindViews(rootView);

			// 会员登录情况
			refreshLoginState();

			setClickListeners();

		}
		// A reused view may still be attached to the previous container, and a view can have only
		// one parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}

	@Override
	public void onResume() {

		super.onResume();
		// Picks up logins or logouts made on other screens; on first display this follows the
		// refresh in onCreateView, so the table is read twice.
		refreshLoginState();
	}

}
