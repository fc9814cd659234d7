/*
 * Handles taps on a CenterFragment's avatar. When the fragment holds a non-empty memberId, it
 * opens the photo-choosing dialog at the bottom of the screen at full screen width. Otherwise it
 * starts LoginActivity.
 */
package com.normerio.weidianle.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.LoginActivity;

class AvatarClickListener implements View.OnClickListener {
    final CenterFragment centerFragment;

    AvatarClickListener(CenterFragment centerfragment) {
        centerFragment = centerfragment;
    }

    @Override
    public void onClick(View view) {
        // A null memberId and an empty one both count as logged out and take the login branch.
        if (centerFragment.memberId != null && centerFragment.memberId.length() > 0) {
            centerFragment.showChoosePhotoDialog(Gravity.BOTTOM, null, null, null,
                    centerFragment.screenWidth, R.layout.dialog_modify_image,
                    R.style.tipsAnimation);
        } else {
            Intent intent = new Intent();
            intent.setClass(centerFragment.getActivity().getApplicationContext(), LoginActivity.class);
            centerFragment.startActivity(intent);
        }
    }
}
