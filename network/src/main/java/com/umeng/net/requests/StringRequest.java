/*
 * Request that turns the raw response body into a String, optionally carrying a map of parameters.
 */
package com.umeng.net.requests;

import com.umeng.net.base.RawResponse;
import com.umeng.net.base.Request;

import java.util.Map;

public class StringRequest extends Request<String> {

    public StringRequest(HttpMethod method, String url,
            RequestListener<String> listener) {
        // Delegates with a null map, so the base class receives no parameters.
        this(method, url, null, listener);
    }

    public StringRequest(HttpMethod method, String url,
            Map<String, String> params, RequestListener<String> listener) {
        super(method, url, params, listener);
    }

    @Override
    public String parseResponse(RawResponse response) {
        // Uses the platform default charset, not any charset named in the response headers.
        return new String(response.getRawData());
    }

}
