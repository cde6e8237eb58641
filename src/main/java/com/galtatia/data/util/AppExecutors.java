package com.galtatia.data.util;

import java.util.concurrent.Executor;

// The executors the data sources run on; disk work goes to one background thread.
public class AppExecutors {

    private final Executor diskIO;

    public AppExecutors() {
        this.diskIO = new DiskIOThreadExecutor();
    }

    public Executor diskIO() {
        return diskIO;
    }
}
