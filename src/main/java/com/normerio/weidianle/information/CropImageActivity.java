/*
 * Decodes the image file named by the path extra, crops it to a centred square of at most 200
 * pixels a side and shows it. On confirm the square is written as a PNG into the cache directory
 * and uploaded with the member id. PortraitUploadCallback hands the reply to onUploaded. Only a
 * reply whose result is "1" stores the new portrait URL through MemberDao and returns the PNG path
 * with RESULT_OK. Cancel just finishes without a result. cropFile is set in onClick and read in
 * onUploaded, so the file is always saved before the upload.
 */
package com.normerio.weidianle.information;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.normerio.weidianle.R;
import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.model.FormFields;
import com.normerio.weidianle.tool.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪头像：把选中的图片（extra path）裁成居中的正方形，上传为会员（extra memberId）的头像，
 * 记下服务器给的头像地址，把裁好的图片路径（extra path）交回个人中心（RESULT_OK）
 */
public class CropImageActivity extends Activity implements View.OnClickListener {
	/**
	 * Upper bound on the side in pixels; smaller squares keep their own size.
	 */
	private static final int PORTRAIT_SIZE = 200;

	String memberId;
	File cropFile;
	Bitmap cropped;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_image);
		memberId = getIntent().getStringExtra("memberId");
		Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
		if (bitmap == null) {
			Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// 居中裁成正方形
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// The offsets centre the square: for a 300x200 image, size is 200 and the crop starts at x
		// 50, y 0.
		cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
		if (size > PORTRAIT_SIZE) {
			// For example, a 640x640 crop becomes 200x200, while a 150x150 crop is left as is.
			cropped = Bitmap.createScaledBitmap(cropped, PORTRAIT_SIZE, PORTRAIT_SIZE, true);
		}
		((ImageView) findViewById(R.id.iv_crop_image)).setImageBitmap(cropped);
		findViewById(R.id.btn_crop_ok).setOnClickListener(this);
		findViewById(R.id.btn_crop_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_crop_cancel) {
			finish();
			return;
		}
		try {
			// One file name per member, so a later crop for the same member overwrites the earlier
			// PNG.
			cropFile = new File(getCacheDir(), "portrait_" + memberId + ".png");
			FileOutputStream out = new FileOutputStream(cropFile);
			cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			Toast.makeText(this, "头像保存失败", Toast.LENGTH_SHORT).show();
			// Nothing is uploaded when the PNG could not be written.
			return;
		}
		HttpRequest request = new HttpRequest(this);
		request.addParam("memberId", memberId);
		request.addFile("portrait", cropFile);
		request.send("http://w.shopapp.example/shopapp/index_uploadPortrait.do", new PortraitUploadCallback(this));
	}

	/** 上传成功：保存新的头像地址，交回裁好的图片 */
	void onUploaded(String response) {
		String portraitUrl = null;
		// 失败时 response 为 null 或 "networkNone"、"networkError"、"networkTimeout"
		if (response != null && !response.startsWith("network")) {
			try {
				JSONObject json = new JSONObject(response);
				if ("1".equals(json.optString("result"))) {
					// optString returns an empty string when the key is missing, so a result of
					// "1" without portraitUrl still counts as success here.
					portraitUrl = json.optString("portraitUrl");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Null here covers a network failure, unparsable JSON and any result other than "1".
		if (portraitUrl == null) {
			Toast.makeText(this, "头像上传失败，请稍后再试", Toast.LENGTH_SHORT).show();
			return;
		}
		FormFields member = new FormFields();
		member.setMemberId(memberId);
		member.setPortraitUrl(portraitUrl);
		new MemberDao(this).updatePortraitUrl(member);
		Intent data = new Intent();
		// The caller gets the path of the local PNG, not the server URL.
		data.putExtra("path", cropFile.getAbsolutePath());
		setResult(RESULT_OK, data);
		finish();
	}
}
