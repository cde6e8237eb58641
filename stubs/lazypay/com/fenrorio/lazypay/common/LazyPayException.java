// Stand-in for the pay-later SDK's LazyPayException (not served here).
package com.fenrorio.lazypay.common;

public class LazyPayException extends Exception {
    public LazyPayException(String message) {
        super(message);
    }
}
