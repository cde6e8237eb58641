package com.galtatia.views.skeletonview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a placeholder layout on top of the content of a container (the given view when it is a
 * ViewGroup, else its parent) and removes it again. One placeholder at a time.
 */
public class SkeletonViewUtil {

    private final Context context;
    private View skeleton;

    private SkeletonViewUtil(Context context) {
        this.context = context;
    }

    public static SkeletonViewUtil of(Context context) {
        return new SkeletonViewUtil(context);
    }

    public void show(int resId, View view) {
        remove();
        ViewGroup container = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getParent();
        if (container == null) {
            return;
        }
        skeleton = LayoutInflater.from(context).inflate(resId, container, false);
        container.addView(skeleton);
        skeleton.bringToFront();
    }

    public void remove() {
        if (skeleton != null && skeleton.getParent() instanceof ViewGroup) {
            ((ViewGroup) skeleton.getParent()).removeView(skeleton);
        }
        skeleton = null;
    }
}
