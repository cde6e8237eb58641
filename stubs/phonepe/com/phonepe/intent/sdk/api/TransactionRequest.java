// Stand-in for the PhonePe intent SDK's TransactionRequest (not served here): the request built by
// TransactionRequestBuilder.
package com.phonepe.intent.sdk.api;

import java.util.Map;

public class TransactionRequest {
    final String data;
    final String checksum;
    final String url;
    final Map<String, String> headers;

    TransactionRequest(String data, String checksum, String url, Map<String, String> headers) {
        this.data = data;
        this.checksum = checksum;
        this.url = url;
        this.headers = headers;
    }
}
