package com.galtatia.views.skeletonview;

import android.view.View;

// A screen that can cover a container with a placeholder layout while its data loads.
public interface ISkeletonView {

    void showSkeletonScreen(int resId, View view);

    void hideSkeletonScreen();
}
