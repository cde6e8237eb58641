/*
 * Local data source that runs every database call on the AppExecutors disk I/O executor and
 * reports to the caller's callback from that executor thread. A read with no matching row becomes
 * onDataNotAvailable. A write tries insert-or-replace first and falls back to an update query.
 */
package com.galtatia.data.local;

import android.content.Context;

import com.galtatia.data.LocalDataSource;
import com.galtatia.data.OutletData;
import com.galtatia.data.util.AppExecutors;

import java.lang.ref.WeakReference;

public class LocalOutletDataSource implements LocalDataSource {

    private static volatile LocalOutletDataSource INSTANCE;

    private LocalDao mTasksDao;

    private AppExecutors mAppExecutors;

    // Prevent direct instantiation.
    private LocalOutletDataSource(AppExecutors appExecutors,
                                  LocalDao tasksDao) {
        mAppExecutors = appExecutors;
        mTasksDao = tasksDao;
    }

    /**
     * The first call's executor and DAO are kept, and the arguments of later calls are ignored.
     */
    public static LocalDataSource getInstance(AppExecutors appExecutors,
                                              LocalDao tasksDao) {
        if (INSTANCE == null) {
            synchronized (LocalOutletDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocalOutletDataSource(appExecutors, tasksDao);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void getOutletData(WeakReference<Context> mContext, final String brandId, final GetOutletDataCallback callback) {
        Runnable runnable = () -> {
            //noinspection ConstantConditions
            final String task = mTasksDao.getOutletDataByBrandId(Integer.parseInt(brandId));

            if (task != null) {
                callback.onOutletDataLoaded(task);
            } else {
                callback.onDataNotAvailable();
            }
        };
        mAppExecutors.diskIO().execute(runnable);
    }

    @Override
    public void updateOutletData(final OutletData outletData) {
        Runnable saveRunnable = () -> {
            //noinspection ConstantConditions
            long updatedValue = mTasksDao.updateOutletData(outletData); // insert or replace
            // A positive id means the row was written; 0, or -1 from a failed insert, triggers the
            // UPDATE by brandId as a second attempt.
            if (updatedValue <= 0) {
                mTasksDao.updateOutletDataByUpdateQuery(outletData); // update
            }
        };
        mAppExecutors.diskIO().execute(saveRunnable);
    }
}
