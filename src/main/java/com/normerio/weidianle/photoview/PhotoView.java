/*
 * An ImageView that fits its image centred and passes every touch to a GestureDetector first; that
 * detector's listener zooms the whole view on a double tap.
 */
package com.normerio.weidianle.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可缩放的图片控件：图片居中完整显示，双击放大一倍，再双击还原
 */
public class PhotoView extends ImageView {
	static final float ZOOM_SCALE = 2.0f;
	private final GestureDetector gestureDetector;

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		gestureDetector = new GestureDetector(context, new DoubleTapZoomListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees each event first, and the default ImageView handling runs only when
		// the detector does not consume it.
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
