package com.fenrorio.sdkui.network.volley;

public interface ContentConstants {
    /**
     * The content type for JSON calls
     */
    String CONTENT_TYPE_JSON = String.format("application/json; charset=%s",
            "utf-8");
}
