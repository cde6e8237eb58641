package com.fr.service;

import com.galtatia.util.ApplicationVariables;
import com.galtatia.util.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Static helpers that each send one HTTP request on a new DefaultHttpClient and return the body as
 * text. Callers must handle three outcomes: the body text, the literal "httpError", or null when
 * an accepted status carries no entity.
 */
public class RESTServiceClient {

    private static final String TAG = "RESTServiceClient";

    /**
     * Convert stream to string while reading text from a response
     *
     * @param inputStream the input stream
     * @param length      the length of the response
     * @return the response in String format
     */
    private static String convertStreamToString(InputStream inputStream, long length) {

        // getContentLength reports a negative value when the length is unknown. BufferedReader
        // rejects a size of zero or less, so those cases fall back to a 1000-char buffer. A known
        // length gets one extra char, e.g. 250 becomes 251.
        if (length <= 0) {
            length = 1000;
        } else {
            length += 1;
        }

        // With no charset given, InputStreamReader decodes with the platform default.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream), (int) length);
        StringBuilder sb = new StringBuilder();

        String line = null;

        try {

            // readLine strips each line terminator and one "\n" is appended per line. So "\r\n"
            // becomes "\n", and any non-empty result ends in "\n" even if the body did not.
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }

        } catch (IOException e) {
            // a read error yields "httpError" instead of partial response text
            return "httpError";
        } finally {
            // The stream is closed on every path, so the entity content cannot be read again
            // afterwards.
            try {
                inputStream.close();
            } catch (IOException e) {
                // ignored
            }
        }
        return sb.toString();
    }

    /**
     * The body as text for 498, 401, 405 and 200 (null when the response has no entity); any other
     * status gives "httpError". An IOException from getContent reaches the caller.
     */
    private static String bodyOf(HttpResponse response) throws IOException {
        int code = response.getStatusLine().getStatusCode();
        if (code == 498 || code == 401 || code == 405 || code == 200) {
            HttpEntity entity = response.getEntity();
            return entity == null ? null : convertStreamToString(entity.getContent(), entity.getContentLength());
        }
        return "httpError";
    }

    /**
     * Post api
     *
     * @param baseUri    pass in the api
     * @param nameValues pass in the parameters as NameValuePair
     * @return the receive for the api
     * @throws IOException
     */
    public static String sendReceive(String baseUri,
                                     List<NameValuePair> nameValues) throws IOException {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(baseUri);
        httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
        httpPost.setHeader("Accept", "application/json");

        // An empty token sends no Session-Id header at all.
        if (!ApplicationVariables.API_TOKEN.equalsIgnoreCase("")) {
            httpPost.setHeader("Session-Id", ApplicationVariables.API_TOKEN);

        }
        // Names and values are percent-encoded as UTF-8 to match the form Content-Type set above.
        httpPost.setEntity(new UrlEncodedFormEntity(nameValues, "utf8"));

        HttpResponse response = httpclient.execute(httpPost);

        StatusLine status = response.getStatusLine();
        LogUtils.verbose(TAG, (status.getStatusCode() + status.getReasonPhrase()));

        // Only failures after the request was sent are caught here. Errors from execute above
        // still reach the caller as IOException.
        try {
            return bodyOf(response);
        } catch (Exception e) {
            e.printStackTrace();
            return "httpError";
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
    }

    /**
     * del api
     *
     * @param baseUri pass in the api
     * @return the receive for the api
     * @throws URISyntaxException
     * @throws ClientProtocolException
     * @throws IOException
     */
    public static String sendReceiveDelete(String baseUri) throws URISyntaxException, ClientProtocolException, IOException {

        HttpClient httpclient = new DefaultHttpClient();
        HttpDelete httpPost = new HttpDelete(baseUri);
        httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
        httpPost.setHeader("Accept", "application/json");
        if (!ApplicationVariables.API_TOKEN.equalsIgnoreCase("")) {
            httpPost.setHeader("Session-Id", ApplicationVariables.API_TOKEN);

        }
        HttpResponse response = httpclient.execute(httpPost);
        StatusLine status = response.getStatusLine();
        LogUtils.verbose(TAG, (status.getStatusCode() + status.getReasonPhrase()));

        try {
            return bodyOf(response);
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
    }

    /**
     * put api
     *
     * @param baseUri    pass in the api
     * @param nameValues pass in the parameters as NameValuePair
     * @return the receive for the api
     * @throws URISyntaxException
     * @throws ClientProtocolException
     * @throws IOException
     */
    public static String sendReceive(String baseUri, List<NameValuePair> nameValues, int size) throws URISyntaxException, ClientProtocolException, IOException {


        // This PUT overload is told apart from the POST one only by its extra int argument.
        HttpClient httpclient = new DefaultHttpClient();
        HttpPut httpPost = new HttpPut(baseUri);
        httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
        httpPost.setHeader("Accept", "application/json");

        if (!ApplicationVariables.API_TOKEN.equalsIgnoreCase("")) {
            httpPost.setHeader("Session-Id", ApplicationVariables.API_TOKEN);

        }


        httpPost.setEntity(new UrlEncodedFormEntity(nameValues, "utf8"));

        HttpResponse response = null;


        response = httpclient.execute(httpPost);
        StatusLine status = response.getStatusLine();
        LogUtils.verbose(TAG, (status.getStatusCode() + status.getReasonPhrase()));

        // As in POST, only failures while reading the body become "httpError".
        try {
            return bodyOf(response);
        } catch (Exception e) {
            e.printStackTrace();
            return "httpError";
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
    }

    /**
     * Get api
     *
     * @param baseUri api
     * @return the receive for the api
     * @throws URISyntaxException
     * @throws ClientProtocolException
     * @throws IOException
     */
    public static String sendReceive(String baseUri, String foo) throws URISyntaxException, ClientProtocolException, IOException {

        HttpClient httpclient = new DefaultHttpClient();
        HttpGet httpPost = new HttpGet(baseUri);

        httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
        httpPost.setHeader("Accept", "application/json");
        if (!ApplicationVariables.API_TOKEN.equalsIgnoreCase("")) {
            // The header carries foo, but it is sent only when API_TOKEN is non-empty.
            httpPost.setHeader("Session-Id", foo);
        }
        final HttpResponse response = httpclient.execute(httpPost);
        StatusLine status = response.getStatusLine();
        LogUtils.verbose(TAG, (status.getStatusCode() + status.getReasonPhrase()));

        try {
            return bodyOf(response);
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
    }

    /**
     * Get.api
     *
     * @param baseUri api
     * @return the receive for the api
     * @throws URISyntaxException
     * @throws ClientProtocolException
     * @throws IOException
     */

    public static String sendReceive(String baseUri) throws URISyntaxException, ClientProtocolException, IOException {

        HttpClient httpclient = new DefaultHttpClient();
        HttpGet httpPost = new HttpGet(baseUri);

        httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
        httpPost.setHeader("Accept", "application/json");
        if (!ApplicationVariables.API_TOKEN.equalsIgnoreCase("")) {
            httpPost.setHeader("Session-Id", ApplicationVariables.API_TOKEN);

        }


        final HttpResponse response = httpclient.execute(httpPost);


        StatusLine status = response.getStatusLine();
        LogUtils.verbose(TAG, (status.getStatusCode() + status.getReasonPhrase()));

        try {
            return bodyOf(response);
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
    }


}
