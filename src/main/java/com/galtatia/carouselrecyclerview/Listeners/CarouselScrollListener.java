/*
 * Reports the first visible carousel position to a callback once scrolling settles. In infinite
 * mode, whenever the first visible item is index 0 or a multiple of size minus one, it also moves
 * the RecyclerView back to the middle position. Both callbacks cast the layout manager to
 * ZoomLayoutManager, so the RecyclerView must use one.
 */
package com.galtatia.carouselrecyclerview.Listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.carouselrecyclerview.ZoomLayoutManager;

public class CarouselScrollListener extends RecyclerView.OnScrollListener {

    private boolean isInfinite;
    private int size;

    public interface BannerScrollListener {
        void onBannerScrolled(int position);
    }

    private BannerScrollListener listener;

    public CarouselScrollListener(int size, boolean isInfinite, BannerScrollListener listener) {
        this.size = size;
        this.isInfinite = isInfinite;
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (recyclerView.getLayoutManager() != null && listener != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
            int currentItem = ((ZoomLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // In infinite mode an edge position is reported as the middle index, matching where
            // onScrolled moves the list; with size 100, position 99 (99 % 99 == 0) reports 50.
            if (currentItem == 0 || currentItem % (size - 1) == 0) {
                if (isInfinite) {
                    listener.onBannerScrolled(size / 2);
                } else {
                    listener.onBannerScrolled(currentItem);
                }
            } else {
                listener.onBannerScrolled(currentItem);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (recyclerView.getLayoutManager() != null) {
            int currentItem = ((ZoomLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // Excluding size / 2 stops the jump from repeating once the list sits at the middle.
            // With size 100, positions 0 and 99 trigger a jump to 50 followed by a smooth scroll
            // to 50.
            if ((currentItem == 0 || currentItem % (size - 1) == 0) && currentItem != size / 2) {
                if (isInfinite) {
                    recyclerView.scrollToPosition(size / 2);
                    ((ZoomLayoutManager) recyclerView.getLayoutManager()).smoothScrollToPosition(size / 2);
                }
            }
        }
    }
}
