package com.umeng.net.base;

import java.util.Map;

/**
 * A request for a url, performed by an HttpStack; the subclass parses the raw response and the
 * listener receives the result.
 */
public abstract class Request<T> {

    public enum HttpMethod {
        GET, POST
    }

    public interface RequestListener<T> {
        public void onComplete(T response);
    }

    private final HttpMethod mHttpMethod;
    private final String mUrl;
    private final Map<String, String> mParams;
    private final RequestListener<T> mListener;

    public Request(HttpMethod method, String url, RequestListener<T> listener) {
        // Without params the shown stack sends no body, even for POST.
        this(method, url, null, listener);
    }

    /**
     * params, when not null, are sent as a form body.
     */
    public Request(HttpMethod method, String url, Map<String, String> params,
            RequestListener<T> listener) {
        mHttpMethod = method;
        mUrl = url;
        mParams = params;
        mListener = listener;
    }

    public HttpMethod getHttpMethod() {
        return mHttpMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    /**
     * Called by deliverResponse on the thread performing the request, before the listener sees the
     * result.
     */
    public abstract T parseResponse(RawResponse response);

    /**
     * Parses the response and hands the result to the listener.
     */
    public final void deliverResponse(RawResponse response) {
        // Runs on the performing thread, not the main thread; a null listener throws here after
        // the request has already been sent.
        mListener.onComplete(parseResponse(response));
    }
}
