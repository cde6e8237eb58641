package com.galtatia.ponchopayments.utils;

public class DeferredTask implements Runnable {

    // Not supported; always throws
    public void execute() {
        throw null;
    }

    // Not supported; always throws
    public void cancel() {
        throw null;
    }

    /**
     * run does nothing, so scheduling this task has no effect.
     */
    @Override
    public void run() {

    }

}
