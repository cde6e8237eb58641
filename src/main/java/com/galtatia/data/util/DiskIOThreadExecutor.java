/*
 * Runs submitted tasks one at a time, in submission order, on a single background worker thread.
 */
package com.galtatia.data.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DiskIOThreadExecutor implements Executor {

  private final Executor mDiskIO;

  public DiskIOThreadExecutor() {
    mDiskIO = Executors.newSingleThreadExecutor();
  }

  @Override
  public void execute(Runnable command) {
    mDiskIO.execute(command);
  }
}
