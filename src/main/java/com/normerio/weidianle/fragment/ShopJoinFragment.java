/*
 * Merchant sign-up form held in a fragment. onCreateView binds the views and wires the listeners,
 * then requests provinces and main categories and reads the cached coordinates; ShopJoinHandler
 * later fills the spinners step by step (province, then city, then county; main category, then sub
 * category). Each of the two photo slots, shop picture and id card, goes from pick or shoot to a
 * crop and then to onActivityResult. There the cropped file is decoded into the slot's bitmap list
 * and the add view is swapped for a preview. validateForm reads every input into fields and checks
 * them in order before submission, and onDestroy deletes the image folders and recycles every
 * bitmap.
 */
package com.normerio.weidianle.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.SpinnerZoneAdapter;
import com.normerio.weidianle.tool.BitmapCache;
import com.normerio.weidianle.tool.BitmapUtils;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.tool.ImageFileStore;
import com.normerio.weidianle.tool.InputValidator;
import com.normerio.weidianle.view.ClearEditText;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 商家入驻视图.
 * 
 */
public class ShopJoinFragment extends Fragment {

	/**
	 * These are resolved once at class load; FormatsDir is the folder used to build shopPicPath
	 * and idCardPicPath.
	 */
	public static final File ExternalDir = Environment.getExternalStorageDirectory();
	public static final File FormatsDir = new File(ExternalDir, "formats");
	public static final File ScreenshotsDir = new File(FormatsDir, "images/screenshots");
	
	private ClearEditText shopNameInput;//商家名称
	ImageView shopPicAddView;//商家照片
	ImageView shopPicShowView;
	Button shopPicDeleteButton;
	TextView shopPicTipView;

	ImageView idCardAddView;//身份证号/营业执照
	ImageView idCardShowView;
	Button idCardDeleteButton;
	TextView idCardTipView;
	
	Spinner shopTypeOneSpinner;//商家分类
	Spinner shopTypeTwoSpinner;
	
	private ClearEditText accountNameInput;//账号名称
	private ClearEditText passwordInput;//密码
	private ClearEditText confirmPasswordInput;//确认密码
	private ClearEditText phoneInput;//联系手机
	Spinner provinceSpinner;//省份
	Spinner citySpinner;//地级市
	Spinner countySpinner;//区/县

	private ClearEditText addressInput;//详细地址
	private ClearEditText emailInput;//电子邮箱
	private TextView provisionText;//服务条款

	private Button submitButton;//提交按钮
	private CheckBox agreeCheckBox;//同意加盟条款
	
	/**
	 * The text fields are refreshed from the inputs by validateForm. shopCategory and the region
	 * ids are not assigned in this class, and null, "" or "default" in them count as nothing
	 * chosen.
	 */
	String shopCategory;
	String shopName;
	String shopPicPath;
	String idCardPicPath;
	String accountName;
	String password;
	private String confirmPassword;
	String phone;
	String provinceId;
	String cityId;
	String countyId;
	String address;
	String email;
	
	/**
	 * Both are read from the "location_city" preferences by loadLocation and stay "" when nothing
	 * was stored.
	 */
	String longitude;
	String latitude;

	/**
	 * Raw lists that ShopJoinHandler wraps in a SpinnerZoneAdapter and binds to the matching
	 * spinner when their message code arrives.
	 */
	List provinces = new ArrayList();
	List cities = new ArrayList();
	List counties = new ArrayList();

	/**
	 * Holds only the adapter that ShopJoinHandler built most recently; each spinner keeps its own
	 * adapter once it is set.
	 */
	SpinnerZoneAdapter spinnerAdapter;
	
	//大分类条目列表及当前条目的编码
	List shopTypeOneList = new ArrayList();
	String shopTypeOneCode;
	//子分类条目列表
	List shopTypeTwoList = new ArrayList();
	
	/**
	 * Cleared by the first network-error toast, so later failures in this fragment show no toast;
	 * nothing here sets it back to true.
	 */
	boolean showNetworkToast = true;

	/**
	 * For each slot, the Bitmaps list holds the resized previews and the Files list holds the path
	 * reserved for each crop. onActivityResult allows one picture per slot by returning early once
	 * the Files list is not empty.
	 */
	public List<Bitmap> shopPicBitmaps = new ArrayList<Bitmap>();
	public List shopPicFiles = new ArrayList();

	public List<Bitmap> idCardBitmaps = new ArrayList<Bitmap>();
	public List idCardFiles = new ArrayList();
	
	/**
	 * Pixel size of R.dimen.dp, read in bindViews, used to scale the last argument passed to
	 * resizeBitmap.
	 */
	private float dpScale;
	/**
	 * Where the camera is told to write; cases 0 and 5 of onActivityResult crop from this URI
	 * rather than from the result intent.
	 */
	private Uri tempImageUri;
	private String tempImagePath = "";
	
	/**
	 * Built together with the fragment so that message codes can update spinners and show toasts
	 * through ShopJoinHandler.
	 */
	Handler handler = new ShopJoinHandler(this);

	//下拉列表的选择监听
	AdapterView.OnItemSelectedListener shopTypeOneListener = new MainCategorySpinnerListener(this);
	AdapterView.OnItemSelectedListener shopTypeTwoListener = new SubCategorySpinnerListener(this);
	AdapterView.OnItemSelectedListener provinceListener = new ProvinceSpinnerListener(this);
	AdapterView.OnItemSelectedListener cityListener = new CitySpinnerListener(this);
	AdapterView.OnItemSelectedListener countyListener = new DistrictSpinnerListener(this);

	/**
	 * 商家入驻视图.
	 */
	public ShopJoinFragment() {}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_shop_joined, container,false);
		// Keeps the keyboard hidden when the form first appears.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// bindViews must run first, because the listeners and the handler messages started by the
		// loads use the view fields it sets.
		bindViews(view);
		setListeners();
		loadProvinces();
		loadShopCategories();
		loadLocation();
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 0 and 1 are camera and gallery for the shop picture and 2 is its crop; 5
		// and 3 are camera and gallery for the id card and 4 is its crop.
		switch (requestCode) {
		case 0:
			//调用相机拍照
			if(shopPicFiles.size() >=1){
				return;//判断是否已上传过商企图片
			}
			// With EXTRA_OUTPUT set, the shot is stored at tempImageUri, so that URI is handed to
			// the crop step instead of data.
			if(resultCode==Activity.RESULT_OK){
				cropShopPicture(tempImageUri);
			}
			break;
		case 1:
			//调用相册
			if(shopPicFiles.size() >=1){
				return;//判断是否已上传过商企图片
			}
			// The gallery returns the picked image as data.getData(); a null intent or a null URI
			// leaves the slot unchanged.
			if (resultCode == getActivity().RESULT_OK) {  
                if (data != null) {  
                    Uri uri = data.getData();  
                    if (uri != null) {  
                        cropShopPicture(uri);//调用裁剪图片  
                    }  
                }  
	        } 
			break;
		case 2:
			//裁剪图片
			if (resultCode == getActivity().RESULT_OK) {  
                if(data != null){
                	// Index count-1 is the path cropShopPicture appended just before it launched
                	// the crop, so this decodes the image that was just produced.
                	int count = shopPicFiles.size();
                	//读取裁剪后保存的图片
					Bitmap temp =BitmapUtils.decodeFile((String) shopPicFiles.get(count-1));
					// The full-size decode is kept in BitmapCache.bitmaps so that onDestroy can
					// recycle it; only the resized copy is shown.
					BitmapCache.bitmaps.add(temp);
					//裁剪图片
					temp = BitmapUtils.resizeBitmap(480, 480, temp, (int)(1.6f*dpScale));
					shopPicBitmaps.add(temp);

					// Hides the add button and the tip and shows the preview with its delete
					// button; the first bitmap in the list is the one displayed.
					shopPicAddView.setVisibility(View.GONE);
					shopPicTipView.setVisibility(View.GONE);
					shopPicShowView.setVisibility(View.VISIBLE);
					shopPicDeleteButton.setVisibility(View.VISIBLE);
					if(shopPicBitmaps.size()>0){
						shopPicShowView.setImageBitmap(shopPicBitmaps.get(0));
					}
                }
			} else if(shopPicFiles.size()>0){
				// Cancelling the crop drops the reserved path, so the size check in cases 0 and 1
				// lets the user pick again.
				shopPicFiles.remove(shopPicFiles.size()-1);//取消裁剪,去掉未保存的图片路径
			}
			break;
		case 3:
			//调用相册
			if(idCardFiles.size() >=1){
				return;//判断是否已上传过证件图片
			}
			if (resultCode == getActivity().RESULT_OK) {  
                if (data != null) {  
                    Uri uri = data.getData();  
                    if (uri != null) {  
                        cropIdCardPicture(uri);//调用裁剪图片  
                    }  
                }  
	        } 
			break;
		case 4:
			//裁剪图片
			if (resultCode == getActivity().RESULT_OK) {  
                if(data != null){
                	// Same flow as case 2, for the id-card slot and the path reserved by
                	// cropIdCardPicture.
                	int count = idCardFiles.size();
                	//读取裁剪后保存的图片
					Bitmap temp =BitmapUtils.decodeFile((String) idCardFiles.get(count-1));
					BitmapCache.bitmaps.add(temp);
					//裁剪图片
					temp = BitmapUtils.resizeBitmap(480, 480, temp, (int)(1.6f*dpScale));
					idCardBitmaps.add(temp);

					idCardAddView.setVisibility(View.GONE);
					idCardTipView.setVisibility(View.GONE);
					idCardShowView.setVisibility(View.VISIBLE);
					idCardDeleteButton.setVisibility(View.VISIBLE);
					if(idCardBitmaps.size()>0){
						idCardShowView.setImageBitmap(idCardBitmaps.get(0));
					}
                }
			} else if(idCardFiles.size()>0){
				// Same rollback for the id-card slot, which reopens cases 3 and 5.
				idCardFiles.remove(idCardFiles.size()-1);//取消裁剪,去掉未保存的图片路径
			}
			break;
		case 5:
			//调用相机拍照
			if(idCardFiles.size() >=1){
				return;//判断是否已上传过证件图片
			}
			// Camera result for the id card, started by openCamera with type "1".
			if(resultCode==Activity.RESULT_OK){
				cropIdCardPicture(tempImageUri);
			}
			break;
			
		default:
			break;
		}  
		
	}
	
	@Override
	public void onDestroy() {
		// Files are deleted first. Every bitmap in the three lists is then recycled, and the lists
		// are cleared so no recycled Bitmap stays referenced.
		ImageFileStore.deleteDir(ImageFileStore.imageDir);
		ImageFileStore.deleteDir(ImageFileStore.tempDir);
		for(int i=0; i<shopPicBitmaps.size(); ++i){
			shopPicBitmaps.get(i).recycle();
		}
		for(int i=0; i<idCardBitmaps.size(); ++i){
			idCardBitmaps.get(i).recycle();
		}
		// BitmapCache.bitmaps is class-level state, so every entry in it is recycled here, not
		// only the ones this fragment added.
		for(int i=0; i<BitmapCache.bitmaps.size(); ++i){
			BitmapCache.bitmaps.get(i).recycle();
		}
		BitmapCache.bitmaps.clear();
		shopPicBitmaps.clear();
		idCardBitmaps.clear();
		shopPicFiles.clear();
		idCardFiles.clear();
		super.onDestroy();
	}

	/**
	 * 打开相机
	 */
	public void openCamera(String type) {
        // Builds a capture intent that writes to a timestamped PNG in tempImage on external
        // storage. Type "0" starts request 0 (shop picture) and "1" starts request 5 (id card);
        // any other type, or unmounted storage, starts nothing. Exceptions are printed and
        // swallowed, including a missing camera activity.
        try {
        	//调用系统相机拍照,图片保存在sdcard
        	Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        	//获取sd卡状态
            String status=Environment.getExternalStorageState();
            
            //保存路径
            String imagePath=Environment.getExternalStorageDirectory().getPath()+"/tempImage/";
            //文件名,系统当前时间保存
            File imageFile=null;
            
            //如果sd卡可用，保存到sd卡
            if(Environment.MEDIA_MOUNTED.equals(status)){
            	File path=new File(imagePath);
                // mkdirs creates the folder and any missing parents the first time.
                if(!path.exists()){path.mkdirs();}
            	
                imageFile = new File(imagePath+System.currentTimeMillis()+".png");
            }
            
            if(imageFile!=null){
            	// The path and the URI are stored in fields because onActivityResult runs later
            	// and has only the request code to go on.
            	tempImagePath=imageFile.getPath();//记录临时图片路径
                tempImageUri=Uri.fromFile(imageFile);
            	intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
            	if("0".equals(type)){
            		startActivityForResult(intent, 0);
            	}else if("1".equals(type)){
            		startActivityForResult(intent, 5);//身份证号拍摄后的裁剪处理
            	}
            	
            }
		} catch (Exception e) { 
			e.printStackTrace();
		}
    }
	
	/**图片裁剪
	 * @param uri <SPAN>本地照片uri</SPAN>
	 */
    private void cropShopPicture(Uri uri) {  
    	// Takes a name from the current time and makes sure the ImageFileStore directory exists.
    	// It appends the path to shopPicFiles before launching, so case 2 can find it, and asks
    	// the system crop activity for a square 480x480 PNG. With return-data false, the image
    	// goes to the output URI instead of coming back in the intent.
    	String photoName = new SimpleDateFormat("yyyyMMddhhmmss")
				.format(new Date());
    	//指定文件保存路径
		if (!ImageFileStore.fileExists("")) {
			ImageFileStore.createDir("");
		}
		shopPicFiles.add(ImageFileStore.imageDir+photoName+".png");
    	//裁剪后图片的输出路径
		Uri imageUri =Uri.parse("file:/sdcard/formats/"+photoName+".png");  
        Intent intent = new Intent("com.android.camera.action.CROP");  
        intent.setDataAndType(uri, "image/*");  
        intent.putExtra("crop", "true");  
        intent.putExtra("aspectX", 1);// 设置裁剪框比例
        intent.putExtra("aspectY", 1);  
        intent.putExtra("outputX", 480);// 裁剪后输出图片的尺寸大小
        intent.putExtra("outputY", 480);  
        intent.putExtra("output",imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG  
                .toString());  
        intent.putExtra("noFaceDetection", false);  
        intent.putExtra("return-data", false);  
        startActivityForResult(intent, 2);
        // shopPicPath is assigned when the crop is launched, whatever the crop's result turns out
        // to be.
        shopPicPath = FormatsDir+"/"+photoName+".png";
    }   
    
    /**图片裁剪
	 * @param uri <SPAN>本地照片uri</SPAN>
	 */
    private void cropIdCardPicture(Uri uri) {  
    	// Same flow as cropShopPicture, for the id-card slot: the path goes into idCardFiles, the
    	// result comes back as request 4, and idCardPicPath is set.
    	String photoName = new SimpleDateFormat("yyyyMMddhhmmss")
				.format(new Date());
    	//指定文件保存路径
		if (!ImageFileStore.fileExists("")) {
			ImageFileStore.createDir("");
		}
		idCardFiles.add(ImageFileStore.imageDir+photoName+".png");
    	//裁剪后图片的输出路径
		Uri imageUri =Uri.parse("file:/sdcard/formats/"+photoName+".png");  
        Intent intent = new Intent("com.android.camera.action.CROP");  
        intent.setDataAndType(uri, "image/*");  
        intent.putExtra("crop", "true");  
        intent.putExtra("aspectX", 1);// 设置裁剪框比例
        intent.putExtra("aspectY", 1);  
        intent.putExtra("outputX", 480);// 裁剪后输出图片的尺寸大小
        intent.putExtra("outputY", 480);  
        intent.putExtra("output",imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG  
                .toString());  
        intent.putExtra("noFaceDetection", false);  
        intent.putExtra("return-data", false);  
        startActivityForResult(intent, 4);
        idCardPicPath = FormatsDir+"/"+photoName+".png";
    } 
	
	/**
	 * 绑定入驻界面各按钮,添加图片、提交商家信息、查看服务条款
	 */
	private void setListeners() {
		// Each photo slot gets a remove listener on its delete button and a picker on its add
		// view; the submit button and the terms text get their own listeners.
		shopPicDeleteButton.setOnClickListener(new FirstPictureRemoveListener(this));
		shopPicAddView.setOnClickListener(new PhotoPickClickListener(this));
		
		idCardDeleteButton.setOnClickListener(new SecondPictureRemoveListener(this));
		idCardAddView.setOnClickListener(new IdCardAddClickListener(this));
		//提交商家信息
		submitButton.setOnClickListener(new ShopRegisterClickListener(this));
		//查看服务条款
		provisionText.setOnClickListener(new TermsOfServiceClickListener(this));
	}

	/**
	 * 绑定入驻界面各组件
	 */
	private void bindViews(View view) {
		//商家信息
		shopNameInput = (ClearEditText) view.findViewById(R.id.shop_name);
		//用户账号
		accountNameInput = (ClearEditText) view.findViewById(R.id.user_name);
		passwordInput = (ClearEditText) view.findViewById(R.id.edt_reg_password);
		confirmPasswordInput = (ClearEditText) view.findViewById(R.id.edt_reg_confirm_passwords);
		
		//商家信息
		phoneInput = (ClearEditText) view.findViewById(R.id.shop_phone);
		addressInput = (ClearEditText) view.findViewById(R.id.shop_address);
		emailInput = (ClearEditText) view.findViewById(R.id.shop_email);
		// Shows the keyboard layout for email addresses in this field.
		emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		
		//提交
		submitButton = (Button) view.findViewById(R.id.submit_btn);
		//服务条款
		provisionText = (TextView) view.findViewById(R.id.joined_provision);
		
		provinceSpinner = (Spinner) view.findViewById(R.id.province_spinner);
		citySpinner = (Spinner) view.findViewById(R.id.city_spinner);
		countySpinner = (Spinner) view.findViewById(R.id.country_spinner);
		
		shopTypeOneSpinner = (Spinner) view.findViewById(R.id.shop_type_one);
		shopTypeTwoSpinner = (Spinner) view.findViewById(R.id.shop_type_two);
		//加盟条款
		agreeCheckBox = (CheckBox) view.findViewById(R.id.chkItem);
		
		//身份证号/营业执照
		idCardAddView = (ImageView) view.findViewById(R.id.id_add_id_card_pic);
		idCardShowView = (ImageView) view.findViewById(R.id.id_show_id_card_pic);
		idCardDeleteButton = (Button) view.findViewById(R.id.id_del_id_card_pic);
		idCardTipView = (TextView) view.findViewById(R.id.id_tv_id_card_pic_tip);
		
		//商家图片
		shopPicTipView = (TextView) view.findViewById(R.id.id_tv_shop_pic_tip);
		shopPicAddView = (ImageView) view.findViewById(R.id.id_add_shop_pic);
		shopPicShowView = (ImageView) view.findViewById(R.id.id_show_shop_pic);
		shopPicDeleteButton = (Button) view.findViewById(R.id.id_del_shop_pic);
		
		// Read during view binding, so it is ready before any activity result arrives.
		dpScale = getResources().getDimension(R.dimen.dp);
	}

	/**
	 * 加载省份对应数据.
	 */
	private void loadProvinces() {
		// Provinces are requested once, at creation; cities and counties are requested later, one
		// selection at a time, by loadCities and loadCounties.
		new HttpRequest(this.getActivity().getApplicationContext()).request(
				"http://w.shop.example/mall/index_findProvinceList.do", "get", new ProvinceListCallback(this));
	}

	/**
	 * 加载地级市对应数据.
	 */
	final void loadCities(String code) {
		// The list is emptied before the request, so the previous province's cities are gone
		// before the new response arrives.
		cities.clear();
		new HttpRequest(this.getActivity().getApplicationContext()).request(
				"http://w.shop.example/mall/index_findCityList.do?provinceId=" + code, "get", new CityListCallback(this));
	}

	/**
	 * 加载区/县对应数据.
	 */
	final void loadCounties(String code) {
		// The list is emptied first, so the previous city's counties are gone before the new
		// response arrives.
		counties.clear();
		new HttpRequest(this.getActivity().getApplicationContext()).request(
				"http://w.shop.example/mall/index_findCountryList.do?cityId=" + code, "get", new DistrictListCallback(this));
	}
	
	/**
	 * 加载地理位置
	 */
	private void loadLocation(){
		// String.valueOf of getString keeps the "" default when a key is absent.
		SharedPreferences sp = getActivity().getSharedPreferences("location_city", Context.MODE_PRIVATE);
		longitude = String.valueOf(sp.getString("longitude", ""));
		latitude = String.valueOf(sp.getString("latitude", ""));
	}
	
	/**
	 * 加载商家分类
	 */
	private void loadShopCategories() {
		// Main categories use a fixed parent id; loadShopTypes fetches the children of whatever
		// upId it is given.
		new HttpRequest(this.getActivity().getApplicationContext()).request(
				"http://w.shop.example/mall/index_findShopType.do?upId=002", "get", new MainCategoryCallback(this));
	}

	final void loadShopTypes(String upId) {
		new HttpRequest(this.getActivity().getApplicationContext()).request(
				"http://w.shop.example/mall/index_findShopType.do?upId=" + upId, "get", new SubCategoryCallback(this));
	}

	/**
	 * 验证表单数据.
	 * 
	 * @return true:验证通过;false:验证未通过
	 */
	final boolean validateForm() {
		//小店名称
		shopName = shopNameInput.getText().toString().trim();
		//联系人信息
		accountName = accountNameInput.getText().toString().trim();
		// Both passwords are trimmed, so leading and trailing spaces never count.
		password = passwordInput.getText().toString().trim();
		confirmPassword = confirmPasswordInput.getText().toString().trim();
		//联系人电话
		phone = phoneInput.getText().toString().trim();
		//联系人地址
		address = addressInput.getText().toString().trim();
		//联系人邮箱
		email = emailInput.getText().toString().trim();

		// Checks run in a fixed order and stop at the first failure with a toast. The order is
		// name, both pictures, category, account, phone, address, province, city, county,
		// password, confirmation and match, email, then the terms box. The fields are filled
		// before any check, even when the result is false.
		if (!InputValidator.hasText(shopName)) {
			Toast.makeText(this.getActivity().getApplicationContext(), "请输入商企名称", Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		// A picture counts only after a finished crop, because the bitmap lists grow only in cases
		// 2 and 4.
		if(shopPicBitmaps.size()<1){
			Toast.makeText(this.getActivity().getApplicationContext(), "需要上传一张商企图片", Toast.LENGTH_SHORT)
				.show();
			return false;
		}
		if(idCardBitmaps.size()<1){
			Toast.makeText(this.getActivity().getApplicationContext(), "需要上传一张身份证号或者营业执照图片", Toast.LENGTH_SHORT)
				.show();
			return false;
		}
		if (shopCategory == null || "".equals(shopCategory) || "default".equals(shopCategory)) {
			Toast.makeText(this.getActivity().getApplicationContext(), "请选择商企分类", Toast.LENGTH_SHORT)
				.show();
			return false;
		}
		// Only emptiness is checked; after trim, a name of spaces counts as empty.
		if ("".equals(accountName)) {
			Toast.makeText(this.getActivity().getApplicationContext(), "请输入账号名称", Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		// InputValidator.isMobileNumber decides the phone format, so an empty phone fails here
		// with the format message.
		if (!InputValidator.isMobileNumber(phone)) {
			Toast.makeText(this.getActivity().getApplicationContext(), "请输入正确的手机号码",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		if ("".equals(address)) {
			Toast.makeText(this.getActivity().getApplicationContext(), "请输入详细地址", Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		if (provinceId == null || "".equals(provinceId) || "default".equals(provinceId)) {
			Toast.makeText(this.getActivity().getApplicationContext(), "请选择省", Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		if (cityId == null || "".equals(cityId) || "default".equals(cityId)) {
			Toast.makeText(this.getActivity().getApplicationContext(), "请选择市", Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		if (countyId == null || "".equals(countyId) || "default".equals(countyId)) {
			Toast.makeText(this.getActivity().getApplicationContext(), "请选择区/县", Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		// An empty password gets its own message before the format check.
		if ("".equals(password)) {
			Toast.makeText(this.getActivity().getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		if (!InputValidator.isPassword(password)) {
			Toast.makeText(this.getActivity().getApplicationContext(), "请输入正确的密码",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		if ("".equals(confirmPassword)) {
			Toast.makeText(this.getActivity().getApplicationContext(), "请输入确认密码", Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		if (!InputValidator.isPassword(confirmPassword)) {
			Toast.makeText(this.getActivity().getApplicationContext(), "请输入正确的密码",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		// The two passwords are compared only after both pass the format check.
		if (!confirmPassword.equals(password)) {
			Toast.makeText(this.getActivity().getApplicationContext(), "第二次密码输入错误",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		if ("".equals(email)) {
			Toast.makeText(this.getActivity().getApplicationContext(), "请输入电子邮箱", Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		if (!InputValidator.isEmail(email)) {
			Toast.makeText(this.getActivity().getApplicationContext(), "请输入正确的邮箱",
					Toast.LENGTH_SHORT).show();
			return false;
		}

		// The terms box is checked last, so every field error shows first.
		if (!agreeCheckBox.isChecked()) {
			Toast.makeText(this.getActivity().getApplicationContext(), "请同意加盟条款",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		
		// Reached only when every check above has passed.
		return true;
	}
}
