/*
 * On a double tap, sets the PhotoView's scale to 1 if it is currently above 1, and to ZOOM_SCALE
 * otherwise.
 */
package com.normerio.weidianle.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 双击放大一倍，再双击还原
 */
class DoubleTapZoomListener extends GestureDetector.SimpleOnGestureListener {
	final PhotoView view;

	DoubleTapZoomListener(PhotoView view) {
		this.view = view;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true for down keeps the detector receiving the rest of the sequence, which
		// double-tap detection needs.
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		float scale = view.getScaleX() > 1.0f ? 1.0f : PhotoView.ZOOM_SCALE;
		view.setScaleX(scale);
		view.setScaleY(scale);
		return true;
	}
}
