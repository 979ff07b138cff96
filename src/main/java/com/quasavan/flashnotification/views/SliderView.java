/*
 * Draws a grey track, a blue fill up to the thumb and a round thumb whose radius is half the view
 * height, all from the single position field. A touch maps x through setThumb, which clamps the
 * value and redraws, and then tells the listener. Both mapping and drawing use a span of width
 * minus height, so the thumb stays under the finger.
 */
package com.quasavan.flashnotification.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider holding a value from 0 to 100. setThumb sets the value without telling the
 * listener; a touch moves the thumb and reports start, each change and stop.
 */
public class SliderView extends View {

	public static interface sliderChangeListener {
		public void onPositionChangeStart();

		public void onPositionChange(float position);

		public void onPositionChangeStop();
	}

	private float position;
	private sliderChangeListener listener;
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SliderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		barPaint.setColor(Color.LTGRAY);
		fillPaint.setColor(Color.rgb(0x19, 0x76, 0xD2));
		thumbPaint.setColor(Color.rgb(0x0D, 0x47, 0xA1));
	}

	public void setOnSliderChangeListener(sliderChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Sets the value, 0 to 100, and redraws.
	 */
	public void setThumb(float position) {
		this.position = Math.max(0, Math.min(100, position));
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// Start is reported before the first change, so a listener sees start, then changes, then
		// stop.
		if (action == MotionEvent.ACTION_DOWN && listener != null) {
			listener.onPositionChangeStart();
		}
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
			// The thumb centre travels from height/2 to width − height/2, a span of width −
			// height. In a 300 × 40 px view, x = 160 gives 100 × (160 − 20) / 260 ≈ 53.8.
			float width = getWidth() - getHeight();
			// A view no wider than it is high has no span, so the position drops to 0 instead of
			// dividing by zero or by a negative width.
			setThumb(width > 0 ? 100 * (event.getX() - getHeight() / 2f) / width : 0);
			if (listener != null) {
				listener.onPositionChange(position);
			}
		}
		// UP reports one last change and then stop. CANCEL reports only stop and keeps the last
		// position.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && listener != null) {
			listener.onPositionChangeStop();
		}
		// Returning true for every action, DOWN included, keeps the MOVE and UP events of the
		// gesture coming to this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = getHeight() / 2f;
		float x = radius + (getWidth() - 2 * radius) * position / 100;
		// The track covers the middle 60% of the height, from 0.7 to 1.3 of the radius.
		float top = radius * 0.7f;
		float bottom = radius * 1.3f;
		canvas.drawRect(radius, top, getWidth() - radius, bottom, barPaint);
		canvas.drawRect(radius, top, x, bottom, fillPaint);
		canvas.drawCircle(x, radius, radius, thumbPaint);
	}
}
