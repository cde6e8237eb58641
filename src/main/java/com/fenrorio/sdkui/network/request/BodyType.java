/*
 * Lists the kinds of content a request body can carry.
 */
package com.fenrorio.sdkui.network.request;

public enum BodyType {
    STRING,JSON,IMAGE;
}
