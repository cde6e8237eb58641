/*
 * Moves a carousel fling by exactly one item from the centered view, with the direction taken from
 * the velocity's sign, and clamps the result to the adapter's range.
 */
package com.galtatia.carouselrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

class CarouselSnapHelper extends LinearSnapHelper {
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {

        View centerView = findSnapView(layoutManager);

        // With no view to snap to there is no reference position, so it returns -1 (no target).
        if (centerView == null)
            return -1;

        int position = layoutManager.getPosition(centerView);

        int targetPosition = -1;

        if (layoutManager.canScrollHorizontally()) {
            // Zero velocity counts as forward, moving to the next item.
            if (velocityX < 0) {
                targetPosition = position - 1;
            } else {
                targetPosition = position + 1;
            }
        }

        // This check runs after the horizontal one, so when both axes scroll the vertical velocity
        // decides.
        if (layoutManager.canScrollVertically()) {
            if (velocityY < 0) {
                targetPosition = position - 1;
            } else {
                targetPosition = position + 1;
            }
        }

        final int firstItem = 0;
        final int lastItem = layoutManager.getItemCount() - 1;

        // At position 0 a backward fling gives -1, which is clamped to 0.
        targetPosition = Math.min(lastItem, Math.max(targetPosition, firstItem));

        return targetPosition;
    }
}
