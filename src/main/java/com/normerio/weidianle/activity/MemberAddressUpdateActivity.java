/*
 * Lets a member edit a saved delivery address that arrives in the intent extras as a serialized
 * OrderRecord under "addressModel". onCreate fills the form from that record and wires the click
 * handlers. It then starts three GET requests for the province, city and district lists; the city
 * and district requests are keyed by the record's stored province and city ids. The region id
 * fields, isDefault and the cities and countries lists are shared state for the handler, listener
 * and callback objects built with this activity. Saving posts the trimmed form text plus the
 * current ids, deleting posts only the address id, and the back key reopens the address list with
 * the same extras.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.SpinnerZoneAdapter;
import com.normerio.weidianle.model.OrderRecord;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.ClearEditText;
import com.normerio.weidianle.view.CustomDialog;
import com.normerio.weidianle.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class MemberAddressUpdateActivity extends Activity {

	ClearEditText nameEdit, mobileEdit, fullAddressEdit;
	private ClearEditText phoneEdit;
	private ImageView backButton;
	private Button submitButton;
    ImageView statusCheckedImage;
    private TextView deleteText;
	Spinner provinceSpinner, citySpinner,countrySpinner;
	/**
	 * The address being edited. It is set from the intent extras in initViews, and the request
	 * methods read its ids.
	 */
	OrderRecord addressModel;
	int countryIndex;
    Bundle extras;
    
    boolean defaultChecked = false;
	
	/**
	 * Raw lists for the three spinner levels. loadCities and loadCountries empty their list before
	 * each request.
	 */
	List provinces=new ArrayList(),cities=new ArrayList(),countries=new ArrayList();
	/**
	 * These start as empty strings and are overwritten with the saved address's ids in initViews.
	 * submitAddress sends whatever they hold when it runs.
	 */
	String provinceId = "", cityId = "",countryId="";
	
	private RelativeLayout defaultLayout;
	
    /**
     * Sent as the isDefault parameter on save. initViews sets it to "1" only when the saved record
     * is already the default; otherwise it stays "0".
     */
    String isDefault = "0";

    int provinceIndex;
	int cityIndex;
	int screenWidth;
	CustomDialog dialog;
	
	SpinnerZoneAdapter adapter;
	
	boolean provincePreselected,showNetworkToast=true;
	boolean cityPreselected;
	boolean countryPreselected=false;
	
	/**
	 * The handler and the three spinner listeners are created at field initialization, once per
	 * activity instance, each holding a reference back to it.
	 */
	Handler handler = new UpdateAddressHandler(MemberAddressUpdateActivity.this);
	
    AdapterView.OnItemSelectedListener provinceListener=new MemberAddressUpdateProvinceListener(MemberAddressUpdateActivity.this);
    
    AdapterView.OnItemSelectedListener cityListener=new MemberAddressUpdateCityListener(MemberAddressUpdateActivity.this);
    
    AdapterView.OnItemSelectedListener countryListener=new MemberAddressUpdateDistrictListener(MemberAddressUpdateActivity.this);

	/**
	 * Binds the form views, then reads the extras again and copies the record's receiver name,
	 * phone, mobile, full address and three region ids into the form and the id fields.
	 */
	private void initViews(){
		backButton=(ImageView)findViewById(R.id.back_btn);
		defaultLayout = (RelativeLayout)findViewById(R.id.rlyt_default_is_show);
		nameEdit=(ClearEditText)findViewById(R.id.cet_update_address_receive_name);
		phoneEdit=(ClearEditText)findViewById(R.id.cet_update_address_receive_phone);
		mobileEdit=(ClearEditText)findViewById(R.id.cet_update_address_receive_mobile);
		fullAddressEdit=(ClearEditText)findViewById(R.id.cet_update_address_receive_full_address);
		provinceSpinner=(Spinner)findViewById(R.id.spinner_update_address_province);
		citySpinner=(Spinner)findViewById(R.id.spinner_update_address_city);
		countrySpinner=(Spinner)findViewById(R.id.spinner_update_address_country);
		submitButton=(Button)findViewById(R.id.btn_update_address_submit_btn);
	    deleteText=(TextView)findViewById(R.id.tv_del_address);
	    statusCheckedImage = (ImageView)findViewById(R.id.iv_status_checked);
		extras=getIntent().getExtras();
		if(extras==null) finish();
		else{
			addressModel=(OrderRecord)extras.getSerializable("addressModel");
			nameEdit.setText(addressModel.getReceiveName());
			phoneEdit.setText(addressModel.getPhone());
			mobileEdit.setText(addressModel.getMobile());
			fullAddressEdit.setText(addressModel.getFullAddress());
			provinceId=addressModel.getProvinceId();
			cityId=addressModel.getCityId();
			countryId=addressModel.getCountryId();
		}
        // The record's flag is handled three ways. "1" hides both the default toggle and the
        // delete link and keeps isDefault at "1". "0" shows both. Any other value, null included,
        // hides both.
        if("1".equals(addressModel.getIsDefault())){
            defaultLayout.setVisibility(View.GONE);
            isDefault = "1";
            deleteText.setVisibility(View.GONE);

        }else if("0".equals(addressModel.getIsDefault())){
        	defaultLayout.setVisibility(View.VISIBLE);
        	deleteText.setVisibility(View.VISIBLE);
        	
        }else{
            defaultLayout.setVisibility(View.GONE);
        	deleteText.setVisibility(View.GONE);
        }
	}
	
	/**
	 * Must run after initViews, because the views it wires are null until they are found.
	 */
	private void setListeners(){
		backButton.setOnClickListener(new BackToListClickListener(MemberAddressUpdateActivity.this));
        deleteText.setOnClickListener(new DeleteClickListener(MemberAddressUpdateActivity.this));        
		submitButton.setOnClickListener(new SaveClickListener(MemberAddressUpdateActivity.this));
        defaultLayout.setOnClickListener(new DefaultToggleListener(MemberAddressUpdateActivity.this));
	}	
	
	/**
	 * Shows the loading dialog before posting, so progress is visible while the request, which
	 * carries only the addressId, is pending.
	 */
	final void deleteAddress(){
    	HttpRequest request = new HttpRequest(MemberAddressUpdateActivity.this);
    	LoadingDialog.showLoading(MemberAddressUpdateActivity.this, "正在删除，请稍后...");
        request.addParam("addressId", addressModel.getAddressId());
        request.request("http://api.shop.example/app/index_deleteAddress.do", "post", new DeleteAddressCallback(MemberAddressUpdateActivity.this));
	}
	
	/**
	 * Fetches the whole province list; the request takes no parameters.
	 */
	private void loadProvinces(){
		HttpRequest request = new HttpRequest(MemberAddressUpdateActivity.this);
    	request.request("http://api.shop.example/app/index_findProvinceList.do", "get", new MemberAddressUpdateProvinceCallback(MemberAddressUpdateActivity.this));
	}
	
	/**
	 * Empties cities first, then asks for the cities of the given province. The id is appended as
	 * the provinceId query value, so id 12 gives index_findCityList.do?provinceId=12.
	 */
	final void loadCities(String provinceId){
		cities.clear();
		HttpRequest request = new HttpRequest(MemberAddressUpdateActivity.this);
    	request.request("http://api.shop.example/app/index_findCityList.do?provinceId="+provinceId, "get", new MemberAddressUpdateCityCallback(MemberAddressUpdateActivity.this));
	}
	
	/**
	 * Same pattern one level down: countries is emptied, and the city id becomes the cityId query
	 * value.
	 */
	final void loadCountries(String cityId){
		countries.clear();
		HttpRequest request = new HttpRequest(MemberAddressUpdateActivity.this);
    	request.request("http://api.shop.example/app/index_findCountryList.do?cityId="+cityId, "get", new MemberAddressUpdateDistrictCallback(MemberAddressUpdateActivity.this));
	}
	
    /**
     * Builds the update from three sources: addressId and memberId come from the original record,
     * the names and numbers from the trimmed edit texts, and isDefault and the three region ids
     * from the activity fields.
     */
    public void submitAddress(){
    	LoadingDialog.showLoading(MemberAddressUpdateActivity.this, "提交中，请稍候...");
    	HttpRequest request = new HttpRequest(MemberAddressUpdateActivity.this);
    	request.addParam("addressId", addressModel.getAddressId());
    	request.addParam("memberId", addressModel.getMemberId());
        request.addParam("receiveName", nameEdit.getText().toString().trim());
        request.addParam("mobile", mobileEdit.getText().toString().trim());
        request.addParam("phone", phoneEdit.getText().toString().trim());
        request.addParam("isDefault", isDefault);
        request.addParam("mProvinceId" , provinceId ); 
        request.addParam("mCityId" , cityId );
        request.addParam("mCountryId" , countryId );       
        request.addParam("fullAddress", fullAddressEdit.getText().toString().trim());
        request.request("http://api.shop.example/app/index_updateAddressByAddressId.do", "post", new UpdateAddressCallback(MemberAddressUpdateActivity.this));
    }
    
    /**
     * Called from onCreate before initViews. initViews reads the same extras again, so both leave
     * the same Bundle in the field.
     */
    public void readExtras(){
    	extras=getIntent().getExtras();
    }
    
    /**
     * Creates the dialog with the given width, layout, gravity and animation and puts title into
     * the TextView textId. It wires the buttons found by R.id.btnConfirm and R.id.btnCancle, so
     * layoutRes must contain all three views. The two Button arguments are replaced by these
     * lookups.
     */
    final void showDialog(String title,int gravity, Button mPositiveButton, Button mNegativeButton, int width, int layoutRes, int textId, int animStyle){
        dialog = CustomDialog.create(MemberAddressUpdateActivity.this, width, layoutRes, gravity, animStyle);
        TextView content = (TextView)dialog.findViewById(textId);
        content.setText(title);
        mPositiveButton = (Button)dialog.findViewById(R.id.btnConfirm);
        mNegativeButton = (Button)dialog.findViewById(R.id.btnCancle);
        mPositiveButton.setOnClickListener(new MemberAddressDeleteConfirmListener(MemberAddressUpdateActivity.this));
        mNegativeButton.setOnClickListener(new MemberAddressUpdateDismissListener(MemberAddressUpdateActivity.this));
        dialog.show();
	}

	/**
	 * Order matters. readExtras and initViews must run before loadCities and loadCountries,
	 * because those read addressModel. The three lookups start back to back, using the saved ids
	 * rather than any user choice.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_address_update);
		// Keeps the soft keyboard hidden when the form opens, even though its first views are
		// editable.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		readExtras();
		initViews();
		setListeners();
		loadProvinces();
		loadCities(addressModel.getProvinceId());
		loadCountries(addressModel.getCityId());
	    DisplayMetrics size = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(size);
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect );
        // Only the pixel width of the default display is kept.
        screenWidth = size.widthPixels;
	}
	
    /**
     * On the first back press (repeat count 0) it opens the address list with the same extras and
     * finishes this screen; held-key repeats skip that branch. The event is still passed to the
     * superclass afterwards.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//点击返回派键
    		Intent intent=new Intent(MemberAddressUpdateActivity.this,MemberAddressListActivity.class);
 			intent.putExtras(extras);
 			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
    	}
        return super.onKeyDown(keyCode, event);
    }
}
