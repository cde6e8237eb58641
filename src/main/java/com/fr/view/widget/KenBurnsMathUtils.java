package com.fr.view.widget;

import android.graphics.RectF;

/**
 * Utility class for aspect ratio math on rects
 */

public class KenBurnsMathUtils {

	/**
	 * From a given Rect, gets its aspect ratio
	 *
	 * @param rect The rect to get its aspect ratio
	 * @return The rect aspect ratio
	 */
	protected static float getRectRatio(final RectF rect) {
		// A zero height gives an infinite or NaN ratio.
		return rect.width() / rect.height();
	}

	/**
	 * Checks if two Rect have the same aspect ratio
	 *
	 * @param rect1 The first rect
	 * @param rect2 The second rect
	 * @return The comparison result
	 */
	protected static boolean haveSameAspectRatio(final RectF rect1, final RectF rect2) {
		//The values won't ever be the same because of integer to float approximations, but the
		//0.01 value is more than fine to create the illusion
		return (Math.abs(KenBurnsMathUtils.truncate(KenBurnsMathUtils.getRectRatio(rect1), 2) - KenBurnsMathUtils
				.truncate(KenBurnsMathUtils.getRectRatio(rect2), 2)) <= 0.01f);
	}

	/**
	 * Truncates a float value to the specified precision
	 *
	 * @param number The float number
	 * @param precision The precision
	 * @return The truncated float
	 */
	protected static float truncate(final float number, final int precision) {
		float prec = (float) Math.pow(10, precision);
		// This rounds rather than cuts off: 1.777 with precision 2 gives 177.7, rounded to 178, so
		// 1.78.
		return Math.round(number * prec) / prec;
	}

}
