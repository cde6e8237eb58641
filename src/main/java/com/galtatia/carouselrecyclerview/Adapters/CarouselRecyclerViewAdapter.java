/*
 * Supplies image banners to a RecyclerView carousel. Each adapter position maps onto a URL by
 * wrapping modulo the URL count, so the list can be longer than the URL list and repeat it.
 * onCreateViewHolder inflates a card, and the holder applies the optional elevation and corner
 * radius and wires the click. onBindViewHolder then sets the width and loads the image through
 * Picasso. Clicks report the wrapped URL index, not the raw adapter position.
 */
package com.galtatia.carouselrecyclerview.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.carouselrecyclerview.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class CarouselRecyclerViewAdapter extends RecyclerView.Adapter<CarouselRecyclerViewAdapter.BannerViewHolder> {

    private ArrayList<String> urls;
    private CarouselRecyclerViewClickHandler listener;
    private int width;
    private int size;
    private float cardElevation;
    private float cardCornerRadius;

    public interface CarouselRecyclerViewClickHandler {
        void bannerClickedPosition(int position);
    }

    public CarouselRecyclerViewAdapter(CarouselRecyclerViewClickHandler listener, ArrayList<String> urls,
                               int width, int size) {
        // The value -1 marks elevation and radius as unset, so the card keeps the values from its
        // layout.
        this(listener, urls, width, size, -1F, -1F);
    }

    public CarouselRecyclerViewAdapter(CarouselRecyclerViewClickHandler listener, ArrayList<String> urls,
                               int width, int size, float cardElevation, float cardCornerRadius) {
        this.urls = urls;
        this.listener = listener;
        this.width = width;
        // The item count is never below the number of URLs, so every URL appears at least once.
        // With 3 URLs, a size of 1 still gives 3 items, and a size of 300 gives 300 positions
        // cycling through the 3 URLs.
        this.size = Math.max(size, urls.size());
        this.cardElevation = cardElevation;
        this.cardCornerRadius = cardCornerRadius;
    }

    @Override
    public CarouselRecyclerViewAdapter.BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardView v = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_recycler_layout, parent, false);
        View imageView = v.findViewById(R.id.imgHolder);
        imageView.setClipToOutline(true);
        return new CarouselRecyclerViewAdapter.BannerViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // An empty URL list yields no items even when size is positive, so binding and clicks
        // never take a modulo by zero.
        return urls.isEmpty() ? 0 : size;
    }

    @Override
    public void onBindViewHolder(CarouselRecyclerViewAdapter.BannerViewHolder holder, int position) {
        // A width of zero or less keeps the width set by the layout.
        if (width > 0) {
            holder.layout.getLayoutParams().width = width;
        }
        Picasso picasso = Picasso.get();
        // The position wraps modulo the URL count; with 3 URLs, position 7 loads URL 1.
        RequestCreator pic = picasso.load(urls.get(position % urls.size()));
        pic.fit();
        pic.into((ImageView) holder.layout.findViewById(R.id.imgHolder));
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        CardView layout;

        BannerViewHolder(CardView v) {
            super(v);
            this.layout = v;
            if (cardElevation != -1) {
                this.layout.setCardElevation(cardElevation);
            }
            if (cardCornerRadius != -1) {
                this.layout.setRadius(cardCornerRadius);
            }
            this.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Reports the wrapped index, so with 3 URLs a click at adapter position 5
                        // reports 2.
                        listener.bannerClickedPosition(getAdapterPosition() % urls.size());
                    }
                }
            });
        }
    }
}
