/*
 * Handles code 1 by checking the version text that the version callback stored on the settings
 * activity.
 */
package com.normerio.weidianle.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.normerio.weidianle.tool.VersionChecker;

class SettingVersionHandler extends Handler {
	final SettingActivity activity;
	
	SettingVersionHandler(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Text shorter than five characters is treated as a numeric version and passed to
			// VersionChecker.isNewer, whose answer chooses between the update dialog and an
			// up-to-date toast. Longer text shows a version-error toast. For example, "12" has
			// length 2, so 12 is checked.
			if (this.activity.versionText.length() < 5) {
				VersionChecker checker = new VersionChecker(this.activity);
				if (checker.isNewer(Integer.valueOf(this.activity.versionText))) {
					this.activity.showUpdateDialog();
				} else {
					Toast.makeText(this.activity, "已是最新版本", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this.activity, "获取版本出错", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
