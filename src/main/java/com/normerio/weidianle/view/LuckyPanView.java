/*
 * Draws the prize names as equal pie slices going clockwise from startAngle, with a pointer
 * triangle above the center, in a square view. startSpin records the target slice and posts a
 * frame runnable. stopSpin turns the gap to the target into a remaining angle, adding two full
 * turns, and sets stopping. startAngle, spinning, stopping and remaining are package-visible and
 * shared with the runnable built from this view.
 */
package com.normerio.weidianle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 大转盘：把奖项名称平分成扇区画成圆盘，指针在正上方。startSpin(index) 开始匀速转动并记下要停的扇区，
 * stopSpin() 让转盘减速，最后停在那个扇区正对指针的位置。
 */
public class LuckyPanView extends View {

	static final long FRAME_MS = 16;
	static final float SPIN_SPEED = 20f;
	/**
	 * In canvas angles, 270 degrees points straight up from the center, which is where the pointer
	 * is drawn.
	 */
	private static final float POINTER_ANGLE = 270f;

	private List<String> prizeNames = new ArrayList<String>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	/** 第一个扇区起始的角度（0 度在右边，顺时针） */
	float startAngle = 0;
	boolean spinning = false;
	boolean stopping = false;
	private int targetIndex = 0;
	/** 减速阶段还要转过的角度 */
	float remaining = 0;

	private final Runnable frame = new SpinFrameRunnable(this);

	public LuckyPanView(Context context) {
		super(context);
	}

	public LuckyPanView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPrizeNames(List<String> names) {
		// The list is stored as given. An empty list draws a plain disc.
		prizeNames = names;
		invalidate();
	}

	public boolean isSpinning() {
		return spinning;
	}

	public boolean isStopping() {
		return stopping;
	}

	public void startSpin(int index) {
		targetIndex = index;
		spinning = true;
		stopping = false;
		// Removing before posting stops a repeated startSpin from queueing a second frame loop.
		removeCallbacks(frame);
		post(frame);
	}

	public void stopSpin() {
		// Ignored unless a spin has been started.
		if (!spinning) {
			return;
		}
		// Java's % keeps the sign of the dividend, so a negative gap is wrapped into 0 to 360. For
		// example, startAngle 200 and target 180 give -20, which becomes 340.
		float distance = (targetAngle() - startAngle) % 360;
		if (distance < 0) {
			distance += 360;
		}
		// 再多转两圈后停下
		remaining = distance + 720;
		stopping = true;
	}

	/** 让 targetIndex 扇区的中线正对指针时的 startAngle */
	float targetAngle() {
		// Max treats an empty list as one slice, which avoids dividing by zero.
		float sweep = 360f / Math.max(1, prizeNames.size());
		// Example: with 6 prizes and index 1, sweep is 60 and the result is 270 - 90 = 180. Slice
		// 1 then spans 240 to 300, so its middle, 270, sits under the pointer.
		float angle = (POINTER_ANGLE - (targetIndex + 0.5f) * sweep) % 360;
		return angle < 0 ? angle + 360 : angle;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Takes the smaller measured side for a square. If one side measured zero, the larger side
		// is used instead.
		int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
		if (size == 0) {
			size = Math.max(getMeasuredWidth(), getMeasuredHeight());
		}
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Only the left padding is subtracted from the radius.
		float radius = Math.min(getWidth(), getHeight()) / 2f - getPaddingLeft();
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

		int count = prizeNames.size();
		if (count == 0) {
			paint.setColor(Color.parseColor("#FFD54F"));
			canvas.drawCircle(cx, cy, radius, paint);
		} else {
			float sweep = 360f / count;
			paint.setTextSize(radius / 8);
			paint.setTextAlign(Paint.Align.CENTER);
			for (int i = 0; i < count; i++) {
				// Because slices are laid out from startAngle, raising startAngle turns the whole
				// wheel clockwise.
				float angle = startAngle + i * sweep;
				paint.setColor(i % 2 == 0 ? Color.parseColor("#FFD54F") : Color.parseColor("#FF8A65"));
				canvas.drawArc(oval, angle, sweep, true, paint);

				// The text is centered on the slice's bisector at 60% of the radius.
				double middle = Math.toRadians(angle + sweep / 2);
				paint.setColor(Color.parseColor("#333333"));
				canvas.drawText(prizeNames.get(i), cx + (float) (radius * 0.6 * Math.cos(middle)),
						cy + (float) (radius * 0.6 * Math.sin(middle)), paint);
			}
		}

		// 指针
		Path pointer = new Path();
		// The tip is 0.35 radius above the center, and the base is 0.16 radius wide across the
		// center.
		pointer.moveTo(cx, cy - radius * 0.35f);
		pointer.lineTo(cx - radius * 0.08f, cy);
		pointer.lineTo(cx + radius * 0.08f, cy);
		pointer.close();
		paint.setColor(Color.parseColor("#D32F2F"));
		canvas.drawPath(pointer, paint);
	}
}
