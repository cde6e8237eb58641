/*
 * Serves a brand's outlet data by asking the local source first and then the remote source. Before
 * it reaches the caller, the raw outlet JSON is converted into an SOutlet JSON string. Each
 * successful conversion is posted to a shared LiveData and stores the outlet's opening time in app
 * settings. A remote result is written back locally only when it differs from the copy that was
 * read locally. So one request can give the caller a local result followed by either a remote
 * result or onDataNotAvailable.
 */
package com.galtatia.data;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.galtatia.models.outlet.Outlet;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.parser.ParseOutletData;
import com.galtatia.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.common.base.Preconditions;

/**
 * Loads outlet data from the local source first, then from the remote source.
 */
public class LocalRepository implements LocalDataSource {

    private static volatile LocalRepository INSTANCE = null;

    private final LocalDataSource mOutletRemoteDataSource;

    private final LocalDataSource mOutletLocalDataSource;

    /**
     * Raw JSON per brand id, filled only when getOutletData gets a local hit; callRemoteDataSource
     * compares the remote text against it.
     */
    private Map<String, OutletData> mCachedTasks;

    /**
     * Updated through postValue, which may be called from any thread and delivers to observers on
     * the main thread.
     */
    private MutableLiveData<SOutlet> sOutletMutableLiveData = new MutableLiveData<>();

    private boolean mCacheIsDirty = false;

    // Prevent direct instantiation.
    private LocalRepository(LocalDataSource outletRemoteDataSource,
                            LocalDataSource outletLocalDataSOurce) {
        Preconditions.checkNotNull(outletRemoteDataSource);
        mOutletRemoteDataSource = outletRemoteDataSource;
        Preconditions.checkNotNull(outletLocalDataSOurce);
        mOutletLocalDataSource = outletLocalDataSOurce;
    }

    /**
     * Returns the single instance of this class, creating it if necessary.
     *
     * @param outletRemoteDataSource the backend data source
     * @param outletLocalDataSource the device storage data source
     * @return the {@link LocalRepository} instance
     */
    public static LocalRepository getInstance(LocalDataSource outletRemoteDataSource,
                                              LocalDataSource outletLocalDataSource) {
        if (INSTANCE == null) {
            synchronized (LocalRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocalRepository(outletRemoteDataSource, outletLocalDataSource);
                }
            }
        }
        // Once an instance exists, later arguments are ignored and only the first pair of sources
        // is kept.
        return INSTANCE;
    }

    /**
     * Used to force {@link #getInstance(LocalDataSource, LocalDataSource)} to create a new instance
     * next time it's called.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Forwards local hits; when nothing is stored, the callback hears onDataNotAvailable.
     */
    public void getLocalOutletData(final WeakReference<Context> mContext, final String brandId, final GetOutletDataCallback callback) {
        // Unlike getOutletData, this neither fills mCachedTasks nor converts the JSON, and it
        // never asks the remote source.
        mOutletLocalDataSource.getOutletData(mContext, brandId, new GetOutletDataCallback() {
            @Override
            public void onOutletDataLoaded(String sOutlet) {
                callback.onOutletDataLoaded(sOutlet);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Delivers the locally stored outlet data if there is any, then asks the remote
     * source for newer data.
     */
    @Override
    public void getOutletData(final WeakReference<Context> mContext, final String brandId, final GetOutletDataCallback callback) {
        // Created here so that callRemoteDataSource, which is reached only through this method,
        // finds a non-null map.
        if (mCachedTasks == null) {
            mCachedTasks = new HashMap<>();
        }

        mOutletLocalDataSource.getOutletData(mContext, brandId, new GetOutletDataCallback() {
            @Override
            public void onOutletDataLoaded(String sOutlet) {
                // A non-numeric brandId makes Integer.parseInt throw NumberFormatException; for
                // "12" the map gets "12" mapped to OutletData(12, json).
                mCachedTasks.put(brandId, new OutletData(Integer.parseInt(brandId), sOutlet));

                String outletData = handleOutletData(mContext, sOutlet);

                // An empty result means the JSON could not be parsed or converted, so the caller
                // hears nothing from the local step and waits for the remote one.
                if (!outletData.isEmpty()) {
                    sOutletMutableLiveData.postValue(new Gson().fromJson(outletData, SOutlet.class));
                    callback.onOutletDataLoaded(outletData);
                    LogUtils.verbose("DataSource", "===== Local =====");
                }

                callRemoteDataSource(mContext, brandId, callback);
            }

            @Override
            public void onDataNotAvailable() {
                callRemoteDataSource(mContext, brandId, callback);
            }
        });
    }

    private void callRemoteDataSource(final WeakReference<Context> mContext, final String brandId, final GetOutletDataCallback callback) {
        mOutletRemoteDataSource.getOutletData(mContext, brandId, new GetOutletDataCallback() {
            @Override
            public void onOutletDataLoaded(String outletData) {
                // Nothing new when the remote data matches the locally cached copy.
                if (!((mCachedTasks.containsKey(brandId)) ? Objects.requireNonNull(Objects.requireNonNull(mCachedTasks.get(brandId)).getsOutlet()).equals(outletData) : false)) {
                    // The data is saved before it is converted, so text that fails conversion is
                    // still stored locally.
                    updateLocalOutletDataSource(brandId, outletData);
                    String outletResult = handleOutletData(mContext, outletData);
                    if (outletResult.isEmpty()) {
                        callback.onDataNotAvailable();
                    } else {
                        sOutletMutableLiveData.postValue(new Gson().fromJson(outletResult, SOutlet.class));
                        LogUtils.verbose("DataSource", "===== Remote =====");
                        callback.onOutletDataLoaded(outletResult);
                    }
                } else {
                    // Reached when the remote text equals the cached copy exactly; the
                    // caller may already hold the local data.
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    private String handleOutletData(WeakReference<Context> mContext, String outletData) {
        JSONObject jsonObject;
        Outlet outlet;
        try {
            // The text goes through JSONObject before Gson, so malformed JSON raises JSONException
            // here and the method returns an empty string.
            jsonObject = new JSONObject(outletData);
            outlet = new Gson().fromJson(jsonObject.toString(), Outlet.class);
            if (outlet != null) {
                final SOutlet sOutlet = ParseOutletData.parseData(outlet);
                // This runs for every successful conversion, local or remote, so the stored
                // opening time follows the latest one.
                setOutletStatusMessage(mContext, outlet.getOpens_at());
                return new Gson().toJson(sOutlet);
            }
        } catch (JSONException | NullPointerException ignore) {
            ignore.printStackTrace();
        }
        return "";
    }

    private void setOutletStatusMessage(WeakReference<Context> mContext, String openAt) {
        // WeakReference.get() returns null once the referenced context has been garbage collected.
        AppSettings.setValue(mContext.get(), "PREF_OPENS_AT", openAt);
    }

    private void updateLocalOutletDataSource(String brandId, String outletData) {
        updateOutletData(new OutletData(Integer.parseInt(brandId), outletData));
    }

    @Override
    public void updateOutletData(final OutletData outletData) {

        // Only the local source is ever written; this class never writes to the remote source.
        mOutletLocalDataSource.updateOutletData(outletData);
    }

    public MutableLiveData<SOutlet> getOutletData() {
        // The same LiveData instance is returned on every call, so an observer registered once
        // receives the posts from all later requests.
        return sOutletMutableLiveData;
    }
}
