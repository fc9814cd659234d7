/*
 * Advances the wheel by one frame and reposts itself every FRAME_MS while view.spinning holds: by
 * SPIN_SPEED until view.stopping is set, then by shrinking steps until it lands on targetAngle().
 */
package com.normerio.weidianle.view;

/**
 * 转盘的一帧：匀速转动，或在减速阶段转过剩下的角度，最后停在目标扇区
 */
class SpinFrameRunnable implements Runnable {
	final LuckyPanView view;

	SpinFrameRunnable(LuckyPanView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (!view.spinning) {
			return;
		}
		if (view.stopping) {
			// The step is 6% of the angle left, but at least half a degree, so the slowdown ends.
			// When remaining is 0.5 or less the step covers it, and the frame snaps to the target
			// and stops.
			float step = Math.max(0.5f, view.remaining * 0.06f);
			if (step >= view.remaining) {
				view.startAngle = view.targetAngle();
				view.spinning = false;
				view.stopping = false;
				view.invalidate();
				return;
			}
			view.remaining -= step;
			view.startAngle = (view.startAngle + step) % 360;
		} else {
			view.startAngle = (view.startAngle + LuckyPanView.SPIN_SPEED) % 360;
		}
		view.invalidate();
		view.postDelayed(this, LuckyPanView.FRAME_MS);
	}
}
