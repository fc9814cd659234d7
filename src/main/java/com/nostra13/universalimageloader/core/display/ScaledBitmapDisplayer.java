/*
 * Displays a bitmap after stretching it to the fixed width and height given at construction,
 * ignoring the source's aspect ratio.
 */
package com.nostra13.universalimageloader.core.display;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

public class ScaledBitmapDisplayer implements BitmapDisplayer {
	
	private int width,height;
	
	public ScaledBitmapDisplayer(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	private Bitmap resizeBitmap(Bitmap bitmap, int w, int h) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// Each axis gets its own factor; for a 200x100 source and a 100x100 target, scaleWidth is
		// 0.5 and scaleHeight is 1.0.
		float scaleWidth = ((float) w / width);
		float scaleHeight = ((float) h / height);
		matrix.postScale(scaleWidth, scaleHeight);
		// scale the whole source bitmap to the target size
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}
	
	
	@Override
	public Bitmap display(Bitmap bitmap, ImageView imageView) {
		// The scaled copy is both set on the view and returned.
		Bitmap newbit = resizeBitmap(bitmap, this.width, this.height);
		imageView.setImageBitmap(newbit);
		return newbit;
	}

}
