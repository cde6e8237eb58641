/*
 * Holds two int amounts and a list of SubscriptionPrices and parcels them in that order. The
 * accessor names differ from the fields: the Final_price accessors use discounted_price and the
 * Marked_price accessors use price, so with price 500 and discounted_price 450, getMarked_price
 * returns 500 and getFinal_price returns 450.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Prices implements Parcelable {

    private int price;
    private int discounted_price;
    private List<SubscriptionPrices> subscription_prices;

    public int getFinal_price() {
        return discounted_price;
    }

    public int getMarked_price() {
        return price;
    }

    public List<SubscriptionPrices> getSubscription_prices() {
        return subscription_prices;
    }

    public void setFinal_price(int discounted_price) {
        this.discounted_price = discounted_price;
    }

    public void setMarked_price(int price) {
        this.price = price;
    }

    public void setSubscription_prices(List<SubscriptionPrices> subscription_prices) {
        this.subscription_prices = subscription_prices;
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        // Write order is price, discounted_price, then the list; the Parcel constructor reads them
        // in this order.
        dest.writeInt(this.price);
        dest.writeInt(this.discounted_price);
        dest.writeTypedList(this.subscription_prices);
    }

    public Prices() {
    }

    /**
     * Private, so it is reached only through CREATOR.
     */
    private Prices(Parcel in) {
        this.price = in.readInt();
        this.discounted_price = in.readInt();
        this.subscription_prices = new ArrayList<>();
        // The field ends up with what createTypedArrayList returns, which is null if a null list
        // was written.
        this.subscription_prices = in.createTypedArrayList(SubscriptionPrices.CREATOR);
    }

    public static final Parcelable.Creator<Prices> CREATOR = new Parcelable.Creator<Prices>() {
        @Override
        public Prices createFromParcel(Parcel source) {
            return new Prices(source);
        }

        @Override
        public Prices[] newArray(int size) {
            return new Prices[size];
        }
    };
}
