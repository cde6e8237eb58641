/*
 * Callback-based contract for reading a brand's outlet JSON and saving outlet data, with results
 * given as a string or as onDataNotAvailable.
 */
package com.galtatia.data;

import android.content.Context;

import java.lang.ref.WeakReference;

public interface LocalDataSource {

    interface GetOutletDataCallback {

        void onOutletDataLoaded(String sOutlet);

        void onDataNotAvailable();
    }


    void getOutletData(WeakReference<Context> mContext, String brandId, GetOutletDataCallback callback);

    void updateOutletData(OutletData outletData);
}
