package com.umeng.net.base;

/**
 * What a stack received: the status code and the body's bytes.
 */
public class RawResponse {

    private final int mStatusCode;
    /**
     * Held as passed in; getRawData returns this same array, not a copy.
     */
    private final byte[] mRawData;

    public RawResponse(int statusCode, byte[] rawData) {
        mStatusCode = statusCode;
        mRawData = rawData;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public byte[] getRawData() {
        return mRawData;
    }
}
