/*
 * An image view that derives its height from its measured width and a fraction read from XML. init
 * reads the fraction once when built with attributes. Each measure pass then replaces the height
 * with width divided by the fraction, unless the fraction is still the -1 sentinel.
 */
package com.fr.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galtatia.R;
import com.galtatia.util.LogUtils;

public class FixedAspectImageView extends ImageView {

	private static final String TAG = LogUtils.makeLogTag(FixedAspectImageView.class);

	/**
	 * The value -1 means no aspect fraction was set, and normal ImageView measuring is kept.
	 */
	float fraction = -1;

	private void init(Context context, AttributeSet attrs, int defStyleAttr) {
		final TypedArray typedArray = context.obtainStyledAttributes(
				attrs, R.styleable.FixedAspectImageView, defStyleAttr, 0);
		if (typedArray == null) {
			return;
		}

		// Index 0 is the first attribute declared in the FixedAspectImageView styleable. If it is
		// missing, the fraction stays at the -1 sentinel.
		fraction = typedArray.getFloat(0, -1);

		// The TypedArray is recycled once the value is read, since it must not be used after that.
		typedArray.recycle();
	}

	public FixedAspectImageView(Context context) {
		// This constructor skips init, so the fraction stays -1 and the view measures like a plain
		// ImageView.
		super(context);
	}

	public FixedAspectImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public FixedAspectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec,
							 int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (fraction != -1) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// For example, a width of 300 with a fraction of 1.5 gives a height of round(200.0) =
			// 200.
			int height = Math.round((float) width / fraction);
			setMeasuredDimension(width, height);
		}
	}
}
