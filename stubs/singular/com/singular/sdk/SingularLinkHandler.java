/*
 * Stand-in for the Singular SDK's deep link callback (see Singular.java).
 */
package com.singular.sdk;

public interface SingularLinkHandler {
    void onResolved(SingularLinkParams params);
}
