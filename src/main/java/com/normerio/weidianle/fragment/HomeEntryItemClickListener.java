/*
 * Routes taps on the home page's entry grid by position 0 to 8, each to its own screen opened with
 * the magnify fade transition. Positions 2, 3 and 7 first call loadUserInfo. When it returns
 * false, they open LoginActivity without the transition. Position 7 does not open a screen itself:
 * at 1000 or more displayed points it calls loadMemberCashInfo, and below that it shows a toast.
 */
package com.normerio.weidianle.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.BuyEquipmentActivity;
import com.normerio.weidianle.activity.JoinActivity;
import com.normerio.weidianle.activity.LeagueActivity;
import com.normerio.weidianle.activity.LoginActivity;
import com.normerio.weidianle.activity.LuckyPanActivity;
import com.normerio.weidianle.activity.NoviceActivity;
import com.normerio.weidianle.activity.RebatesListActivity;
import com.normerio.weidianle.activity.SignInActivity;
import com.normerio.weidianle.activity.SpreadListActivity;

class HomeEntryItemClickListener implements AdapterView.OnItemClickListener {
	final HomePageFragment fragment;

	HomeEntryItemClickListener(HomePageFragment fragment){
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A single Intent is filled in by whichever case runs. setClass uses the application
		// context, so the fragment must be attached when an item is tapped.
		Intent intent = new Intent();
		switch (position) {
		case 0:// 分享有礼
			intent.setClass(fragment.getActivity().getApplicationContext(), SpreadListActivity.class);
			// district and city hold whatever message 10034 last read from the location_city
			// preferences. They are empty strings when nothing was saved.
			intent.putExtra("district",fragment.district);
			intent.putExtra("city",fragment.city);
			fragment.startActivity(intent);
			// 添加Activity切换动画
			fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in,R.anim.magnify_fade_out);
			break;
		case 1:// 返利分成
			intent.setClass(fragment.getActivity().getApplicationContext(), RebatesListActivity.class);
			fragment.startActivity(intent);
			// 添加Activity切换动画
			fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in,R.anim.magnify_fade_out);
			break;
		case 2:// 我的联盟
			if (fragment.loadUserInfo()) {
				intent.setClass(fragment.getActivity().getApplicationContext(), LeagueActivity.class);
				fragment.startActivity(intent);

				fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in,R.anim.magnify_fade_out);
			} else {
				intent.setClass(fragment.getActivity().getApplicationContext(), LoginActivity.class);
				fragment.startActivity(intent);
			}
			break;
		case 3:// 每日签到
			if (fragment.loadUserInfo()) {
				intent.setClass(fragment.getActivity().getApplicationContext(), SignInActivity.class);
				intent.putExtra("memberId", fragment.memberId);
				fragment.startActivity(intent);

				fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in,R.anim.magnify_fade_out);
			} else {
				intent.setClass(fragment.getActivity().getApplicationContext(), LoginActivity.class);
				fragment.startActivity(intent);
			}
			break;
		case 4:// 幸运大转盘
			// The lucky wheel reads the provinceName, cityName and zoneName keys, with "" as the
			// default for each. HomePageHandler reads different keys (district, city, province)
			// from the same preferences file.
			SharedPreferences prefs = fragment.getActivity().getSharedPreferences("location_city", Activity.MODE_PRIVATE);
			intent.setClass(fragment.getActivity().getApplicationContext(), LuckyPanActivity.class);
			intent.putExtra("provinceName", prefs.getString("provinceName", ""));
			intent.putExtra("cityName", prefs.getString("cityName", ""));
			intent.putExtra("zoneName", prefs.getString("zoneName", ""));
			fragment.startActivity(intent);
			// 添加Activity切换动画
			fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in,R.anim.magnify_fade_out);
			break;
		case 5:// 直购机器
			intent.setClass(fragment.getActivity().getApplicationContext(), BuyEquipmentActivity.class);
			fragment.startActivity(intent);
			// 添加Activity切换动画
			fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in,R.anim.magnify_fade_out);
			break;
		case 6:// 新手必读
			intent.setClass(fragment.getActivity().getApplicationContext(), NoviceActivity.class);
			fragment.startActivity(intent);
			// 添加Activity切换动画
			fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in,R.anim.magnify_fade_out);
			break;
		case 7:// 提现
			if (fragment.loadUserInfo()) {
				// The check parses the points text shown on screen. "1200" passes and "999" gets
				// the toast. Text that is not a plain integer, including an empty string, makes
				// parseLong throw NumberFormatException.
				if (Long.parseLong(fragment.integralText.getText().toString().trim())>=1000) {
					fragment.loadMemberCashInfo();
				} else {
					Toast.makeText(fragment.getActivity(), "亲，再分享几次吧！满1000积分就能提现啦！", Toast.LENGTH_SHORT).show();
				}
			} else {
				intent.setClass(fragment.getActivity().getApplicationContext(), LoginActivity.class);
				fragment.startActivity(intent);
			}
			break;
		case 8:// 加盟
			intent.setClass(fragment.getActivity().getApplicationContext(), JoinActivity.class);
			fragment.startActivity(intent);
			// 添加Activity切换动画
			fragment.getActivity().overridePendingTransition(R.anim.magnify_fade_in,R.anim.magnify_fade_out);

		// Position 8 has no break, so it runs on into default, which only breaks. Positions above
		// 8 do nothing.
		default:
			break;
		}
	}

}
