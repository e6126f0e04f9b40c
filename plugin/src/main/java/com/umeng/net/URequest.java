/*
 * Base for a request description: it holds a settable base URL and a request path that starts as
 * "sdkstats", uses GET unless getHttpMethod is overridden, and leaves building the GET URL to
 * subclasses.
 */
package com.umeng.net;

public abstract class URequest {

    public String mRequestPath = "sdkstats";

    protected static String POST = "POST";

    protected static String GET = "GET";

    protected String mBaseUrl;

    protected String getHttpMethod() {
        return GET;
    }

    public URequest(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    public void setBaseUrl(String mBaseUrl) {
        this.mBaseUrl = mBaseUrl;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public void onPrepareRequest() {
    }

    public abstract String toGetUrl();
}
