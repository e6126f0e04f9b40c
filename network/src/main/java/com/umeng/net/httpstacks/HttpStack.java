/*
 * Contract for objects that execute a Request and return its RawResponse.
 */
package com.umeng.net.httpstacks;

import com.umeng.net.base.RawResponse;
import com.umeng.net.base.Request;

public interface HttpStack {

    String HEADER_CONTENT_TYPE = "Content-Type";

    public RawResponse performRequest(Request<?> request);
}
