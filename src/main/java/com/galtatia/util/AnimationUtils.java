/*
 * Shows and hides views with a circular reveal anchored at the top-right corner on API 21 and
 * later, and falls back to height-based collapse and expand animations on older versions.
 */
package com.galtatia.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;

public class AnimationUtils {
    public static void circularHideToTopRight(final View view, int pendingOpenDuration) {
        // get the center for the clipping circle
        // get the final radius for the clipping circle
        if (Build.VERSION.SDK_INT >= 21) {
            int cx = view.getWidth() ;
            int cy = 0;
            // The radius is the view's diagonal, so the circle covers the whole view from the
            // corner; a 300 by 400 view gives 500. Width and height are zero before layout, which
            // would give a zero radius.
            float finalRadius = (float) Math.hypot(cx, view.getHeight());
            Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, finalRadius, 0);
            anim.addListener(new AnimatorListenerAdapter() {

                @Override

                public void onAnimationEnd(Animator animation) {

                    super.onAnimationEnd(animation);

                    // Hiding waits for the end, so the view stays visible while the circle
                    // shrinks.
                    view.setVisibility(View.INVISIBLE);



                }

            });
            anim.start();
        } else {
            // The fallback collapse runs for a fixed 300 ms.
            collapseLayoutRibbon(view, 300);
        }
    }

    public static void circularRevealFromTopRight(View view, int pendingOpenDuration) {
        // get the center for the clipping circle
        // get the final radius for the clipping circle
        if (Build.VERSION.SDK_INT >= 21) {
            int cx = view.getWidth() ;
            int cy = 0;
            int initialRadius = 20;
            float finalRadius = (float) Math.hypot(cx, view.getHeight());
            Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, initialRadius , finalRadius);
            // Visibility is set before starting so the circle growing from 20 pixels is drawn.
            view.setVisibility(View.VISIBLE);
            anim.start();
        } else {
            // Older versions expand for 200 ms, passing pendingOpenDuration on to ExpandAnimation.
            expandLayoutRibbon(view, pendingOpenDuration, 200);
        }
    }


    public static void collapseLayoutRibbon(View v, int pendingOpenDuration) {
        // Animates from the view's current height down to 0 over pendingOpenDuration milliseconds.
        Animation a = new CollapseAnimation(v, v.getHeight(), 0);
        a.setDuration(pendingOpenDuration);
        a.setInterpolator(new AccelerateDecelerateInterpolator());

        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(a);

    }

    public static void expandLayoutRibbon(View v, int pendingOpenDuration, int duration) {
        // Visibility comes first so the expansion can be seen; duration sets the animation length
        // while pendingOpenDuration goes to ExpandAnimation as its third argument.
        v.setVisibility(View.VISIBLE);
        Animation a = new ExpandAnimation(v, v.getHeight(), pendingOpenDuration);
        a.setDuration(duration);
        a.setInterpolator(new AccelerateDecelerateInterpolator());
        v.startAnimation(a);
    }
}
