package com.evdaza.bank.helper.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ScrollingBarView extends View {

	private static final int STROKE_WIDTH = 2;
	private static final int VALUE_SCALE = 55;

	private int viewHeight; // in pixels
	private int viewWidth; // in pixels
	private List<Float> values = new ArrayList<>();
	private Paint paint = new Paint();


	public ScrollingBarView(Context context, AttributeSet attrs) {
		super(context, attrs);

		paint.setColor(Color.parseColor("#FF2213"));
		paint.setStrokeWidth(STROKE_WIDTH);
	}

	public void clear() {
		values.clear();
	}


	@Override
	public void onDraw(Canvas canvas) {


		int aIntValue = viewHeight / 2;

		float barLeft = 0;  //pixel
		float barRight ;

		// each bar is drawn 7 pixels right of the previous one, centred vertically
		for (Float value : values) {

			// Bar length in pixels is the value divided by 55. For example, 1100 gives a 20-pixel
			// line that extends 10 pixels above and 10 below the vertical middle.
			float barTop = value/ VALUE_SCALE;
			barRight=barLeft+7;
			Log.e("crux",String.valueOf(barRight));
			canvas.drawLine(barRight, aIntValue+(barTop/2), barRight, aIntValue-(barTop/2), paint);
			barLeft = barRight;
		}
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {

		this.viewWidth = width;
		this.viewHeight = height;

		// Each resize replaces the list, so any values added before the new size are discarded.
		values = new ArrayList<>(viewWidth / 2);
	}

	public void addValue(float value) {

		values.add(value);
		// The oldest value is dropped once count times seven reaches the width. For example, a width
		// of 300 keeps at most 42 values.
		if(values.size() * 7 >= viewWidth)
			values.remove(0);
	}
}
