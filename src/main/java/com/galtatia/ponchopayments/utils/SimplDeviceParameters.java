/*
 * Background WorkManager job that collects the device IP, manufacturer and model and returns them
 * as the worker's output Data. doWork drives the flow: buildDeviceParams gathers the values into a
 * map, which is then copied into Data under the same three keys.
 */
package com.galtatia.ponchopayments.utils;

import android.content.Context;
import android.os.Build;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.HashMap;
import java.util.Map;

public class SimplDeviceParameters extends Worker {

    public SimplDeviceParameters(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Creates a new IpAddressFetcher on each call; any exception from getIp propagates through
     * buildDeviceParams to doWork.
     */
    private String fetchDeviceIp() throws Exception {
        IpAddressFetcher ipAddressFetcher = new IpAddressFetcher();
        return ipAddressFetcher.getIp();
    }

    private Map<String, String> buildDeviceParams() throws Exception {
        Map<String, String> deviceParams = new HashMap<>();
        deviceParams.put("DEVICE_IP", fetchDeviceIp());
        deviceParams.put("DEVICE_MANUFACTURER", Build.MANUFACTURER);
        deviceParams.put("DEVICE_MODEL", Build.MODEL);
        return deviceParams;
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            Map<String, String> fetchDeviceParams = buildDeviceParams();
            Data.Builder data = new Data.Builder();
            data.putString("DEVICE_MANUFACTURER", fetchDeviceParams.get("DEVICE_MANUFACTURER"));
            data.putString("DEVICE_MODEL", fetchDeviceParams.get("DEVICE_MODEL"));
            data.putString("DEVICE_IP", fetchDeviceParams.get("DEVICE_IP"));
            return ListenableWorker.Result.success(data.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when collecting or copying throws; the stack trace is printed and the
        // failure carries no output data.
        return ListenableWorker.Result.failure();
    }
}
