/*
 * HTTP verbs for requests, each mapped to a Volley method constant.
 */
package com.fenrorio.sdkui.network.volley;

public enum HttpMethod {
    GET, POST, PUT, DELETE
}
