package com.umeng.net;

import com.umeng.Log;
import com.umeng.net.base.Request.HttpMethod;
import com.umeng.net.base.Request.RequestListener;
import com.umeng.net.httpstacks.HttpUrlConnStack;
import com.umeng.net.requests.StringRequest;

public class RestAPI {

    /**
     * System property with the statistics server's base URL, used by requests that have none.
     */
    public static final String STATS_URL_PROPERTY = "umeng.stats.url";

    /**
     * Sends the request's GET url on a background thread, so the caller goes on at once; a failure
     * is only logged.
     */
    public static void uploadButton(URequest request) {
        if (request.getBaseUrl() == null) {
            request.setBaseUrl(System.getProperty(STATS_URL_PROPERTY, "http://localhost:8080/"));
        }
        request.onPrepareRequest();
        final StringRequest stringRequest = new StringRequest(HttpMethod.GET, request.toGetUrl(),
                new RequestListener<String>() {
                    public void onComplete(String response) {
                        Log.d("uploadButton response=" + response);
                    }
                });
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    new HttpUrlConnStack().performRequest(stringRequest);
                } catch (RuntimeException e) {
                    Log.d("uploadButton failed: " + e);
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }
}
