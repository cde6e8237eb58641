/*
 * Abstract request body exposing its BodyType kind and untyped content.
 */
package com.fenrorio.sdkui.network.request;

public abstract class RequestBody2 {

    public abstract BodyType getType();

    public abstract Object getContent();

}
