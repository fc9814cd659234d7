/*
 * Click handler that closes the chooser dialog and, only when external storage is mounted, asks a
 * camera app for a photo. The photo goes into a PNG named from the current time under the
 * fragment's screenshot directory. The request uses code 6, and the file name is kept in a static
 * field of CenterFragment.
 */
package com.normerio.weidianle.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.util.Date;

class TakePhotoClickListener implements View.OnClickListener
{
	final CenterFragment	fragment;

	TakePhotoClickListener(CenterFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		fragment.chooseDialog.dismiss();
		if (Environment.getExternalStorageState().equals("mounted"))
		{
			try
			{
				CenterFragment.photoFileName = "";
				// The name is the current time in milliseconds plus ".png". It stays in the static
				// field after this listener returns.
				CenterFragment.photoFileName = (String.valueOf(new Date().getTime()) + ".png");
				File fileDir = CenterFragment.screenshotDir;
				if (!fileDir.exists())
				{
					// Creates the directory and any missing parents before the output file is
					// placed in it.
					fileDir.mkdirs();
				}
				File file = new File(fileDir, CenterFragment.photoFileName);
				Uri imageUri = Uri.fromFile(file);
				Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
				getImageByCamera.putExtra("orientation", 0);
				// The camera app is asked to write its image to this file Uri.
				getImageByCamera.putExtra("output", imageUri);
				// If no app handles the capture action, the exception is caught and nothing
				// further happens.
				fragment.startActivityForResult(getImageByCamera, 6);
			}
			catch (ActivityNotFoundException e)
			{
			}
		}
	}
}
