/*
 * Shrinks ViewPager pages as they move off centre: scale is 1 - |position| with a floor of 0.90,
 * so position 0.05 gives 0.95 and position 0.5 gives 0.90.
 */
package com.fenrorio.sdkui.ui.adapters;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static float MIN_SCALE = 0.90f;

    @Override
    public void transformPage(View view, float position) {

        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);

    }
}
