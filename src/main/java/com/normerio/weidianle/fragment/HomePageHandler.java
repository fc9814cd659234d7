/*
 * Applies the results of the home page's network callbacks to the fragment's views and starts
 * follow-up screens and loads. Codes 504–506 show a network toast only while firstLoad is set.
 * Codes 1001–1009 and 10 update the avatar, open cash screens, fill in browse stats, save the
 * score, and show or hide the recommend and shop grids. Code 10034 shows the saved location and
 * starts both grid loads. The callbacks set the fragment's fields before posting, and this handler
 * only reads them.
 */
package com.normerio.weidianle.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.activity.AddCashInformationActivity;
import com.normerio.weidianle.activity.MemberCashActivity;
import com.normerio.weidianle.model.FormFields;

class HomePageHandler extends Handler {
	final HomePageFragment fragment;

	HomePageHandler(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 506:
			// All three network codes share firstLoad. After the first failure shows a toast,
			// later failures of any kind stay silent until firstLoad is set true again.
			if (fragment.firstLoad) {
				Toast.makeText(fragment.getActivity(), "网络有点拥堵，请稍后再试", Toast.LENGTH_LONG).show();
				fragment.firstLoad = false;
			}
			break;
		case 505:
			if (fragment.firstLoad) {
				Toast.makeText(fragment.getActivity(), "连接出错啦", Toast.LENGTH_LONG).show();
				fragment.firstLoad = false;
			}
			break;
		case 504:
			if (fragment.firstLoad) {
				Toast.makeText(fragment.getActivity(), "您没有打开网络哦", Toast.LENGTH_LONG).show();
				fragment.firstLoad = false;
			}
			break;
		case 1001:
			fragment.avatarLoader.displayImage(fragment.headImage, fragment.portraitUrl,R.drawable.default_portrait_image);
			break;
		case 1002:
			Intent intent2 = new Intent(fragment.getActivity(), AddCashInformationActivity.class);
			intent2.putExtra("memberId", fragment.memberId);
			fragment.startActivity(intent2);
			fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
			break;
		case 1003:
			Intent intent = new Intent(fragment.getActivity(), MemberCashActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("memberId", fragment.memberId);
			intent.putExtras(bundle);
			fragment.startActivity(intent);
			fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in, R.anim.magnify_fade_out);
			break;
		case 1004:
			// Both branches set the same text, so browseAmount is shown as received, empty or not.
			if (!"".equals(fragment.browseAmount)) {
				fragment.browseAmountText.setText(fragment.browseAmount);
			} else {
				fragment.browseAmountText.setText(fragment.browseAmount);
			}
			fragment.incomeText.setText(fragment.browseIncome);
			// onRefreshComplete runs here and in 1006, 1007 and 10. It does not run for 1005,
			// 1008, 1009 or 504–506.
			fragment.pullRefreshView.onRefreshComplete();
			break;
		case 1005:
			fragment.browseAmountText.setText("0");
			fragment.incomeText.setText("0");
			break;
		case 1006:
			FormFields formFields = new FormFields();
			MemberDao userInfoDao = new MemberDao(fragment.getActivity());
			formFields.setMemberId(fragment.memberId);
			formFields.setIntegral(fragment.integral);
			formFields.setExperience(fragment.experience);
			// The score and experience are written to the stored member first. loadUserInfo then
			// reads them back, so the screen shows the new values.
			userInfoDao.updateScoreAndExperience(formFields);
			fragment.loadUserInfo();
			fragment.pullRefreshView.onRefreshComplete();
			break;
		case 1007:
			fragment.emptyRecommendText.setVisibility(View.GONE);
			fragment.recommendGrid.setVisibility(View.VISIBLE);
			fragment.recommendGrid.setAdapter(fragment.recommendAdapter);
			fragment.pullRefreshView.onRefreshComplete();
			break;
		case 1009:
			fragment.shopGrid.setVisibility(View.GONE);
			fragment.emptyShopText.setVisibility(View.VISIBLE);
			break;
		// Code 10 is the success case for the shop grid; it pairs with 1009, which handles an
		// empty shop result.
		case 10: 
			fragment.emptyShopText.setVisibility(View.GONE);
			fragment.shopGrid.setVisibility(View.VISIBLE);
			fragment.shopGrid.setAdapter(fragment.shopGridAdapter);
			fragment.pullRefreshView.onRefreshComplete();
			break;
		case 1008:
			fragment.recommendGrid.setVisibility(View.GONE);
			fragment.emptyRecommendText.setVisibility(View.VISIBLE);
			break;
		case 10034: //读取保存的定位区域
			SharedPreferences shared = fragment.getActivity().getSharedPreferences("location_city",Activity.MODE_PRIVATE);
			fragment.district = shared.getString("district", "");
			fragment.city = shared.getString("city", "");
			fragment.province = shared.getString("province", "");
			// A district of one to three characters is shown whole. A longer one is cut to its
			// first three characters plus "...", so a four-character name shows three characters
			// and "...". An empty district, the default when nothing was saved, shows the
			// location-failed text.
			if(fragment.district.length()>0&&fragment.district.length()<=3){
				fragment.areaText.setText(fragment.district);
			}
			else{
				if(fragment.district.length()>3){
					fragment.areaText.setText(fragment.district.substring(0, 3)+"...");
				}
				else{
					fragment.areaText.setText("网络错误，定位失败");
				}
			}
			// Both loads run even when district is empty, and they receive the empty string.
			fragment.loadRecommendProducts(fragment.district);
			fragment.loadShopsByZone(fragment.district);
			break;
		default:
			break;
		}
	}
}
