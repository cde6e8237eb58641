package com.galtatia.carouselrecyclerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.carouselrecyclerview.Adapters.CarouselRecyclerViewAdapter;
import com.galtatia.carouselrecyclerview.Listeners.CarouselScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel: one image card per url, snapped to the centre. An infinite carousel repeats
 * the urls many times and starts in the middle; with auto scroll it moves on by one card every
 * change interval. While the user drags it, the given parent (a swipe-to-refresh layout) is
 * disabled so the horizontal drag is not taken as a pull.
 */
public class CarouselRecyclerView extends RecyclerView {

    // how many times an infinite carousel repeats its urls
    private static final int INFINITE_REPEAT = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable autoScroll;
    private long autoScrollInterval;

    public CarouselRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CarouselRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarouselRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void config(Builder builder) {
        clearOnScrollListeners();
        setOnFlingListener(null);
        stopAutoScroll();

        int size = builder.isInfinite ? builder.urls.size() * INFINITE_REPEAT : builder.urls.size();
        ZoomLayoutManager layoutManager = new ZoomLayoutManager(getContext());
        setLayoutManager(layoutManager);
        setAdapter(new CarouselRecyclerViewAdapter(builder.clickListener, new ArrayList<>(builder.urls), builder.width, size));
        new CarouselSnapHelper().attachToRecyclerView(this);
        if (builder.bannerScrollListener != null && size > 1) {
            addOnScrollListener(new CarouselScrollListener(size, builder.isInfinite, builder.bannerScrollListener));
        }
        if (builder.viewGroup != null) {
            ViewGroup parent = builder.viewGroup;
            addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    parent.setEnabled(newState != SCROLL_STATE_DRAGGING);
                }
            });
        }
        if (builder.isInfinite) {
            // the middle copy of the first url
            scrollToPosition(size / 2 - (size / 2) % Math.max(1, builder.urls.size()));
        }
        if (builder.autoScroll && builder.urls.size() > 1) {
            autoScroll = new Runnable() {
                @Override
                public void run() {
                    int next = layoutManager.findFirstCompletelyVisibleItemPosition() + 1;
                    if (next > 0 && next < size) {
                        smoothScrollToPosition(next);
                    }
                    handler.postDelayed(this, builder.changeInterval);
                }
            };
            autoScrollInterval = builder.changeInterval;
            handler.postDelayed(autoScroll, builder.changeInterval);
        }
    }

    private void stopAutoScroll() {
        if (autoScroll != null) {
            handler.removeCallbacks(autoScroll);
            autoScroll = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll != null) {
            handler.removeCallbacks(autoScroll);
            handler.postDelayed(autoScroll, autoScrollInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (autoScroll != null) {
            handler.removeCallbacks(autoScroll);
        }
        super.onDetachedFromWindow();
    }

    public static class Builder {
        private final List<String> urls;
        private boolean isInfinite;
        private int width;
        private long changeInterval;
        private boolean autoScroll;
        private CarouselRecyclerViewAdapter.CarouselRecyclerViewClickHandler clickListener;
        private CarouselScrollListener.BannerScrollListener bannerScrollListener;
        private ViewGroup viewGroup;

        public Builder(List<String> urls) {
            this.urls = urls;
        }

        public Builder setIsInfinite(boolean isInfinite) {
            this.isInfinite = isInfinite;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setChangeInterval(long changeInterval) {
            this.changeInterval = changeInterval;
            return this;
        }

        public Builder setAutoScroll(boolean autoScroll) {
            this.autoScroll = autoScroll;
            return this;
        }

        public Builder setClickListener(CarouselRecyclerViewAdapter.CarouselRecyclerViewClickHandler clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setBannerScrollListener(CarouselScrollListener.BannerScrollListener bannerScrollListener) {
            this.bannerScrollListener = bannerScrollListener;
            return this;
        }

        public Builder setViewGroup(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
            return this;
        }
    }
}
