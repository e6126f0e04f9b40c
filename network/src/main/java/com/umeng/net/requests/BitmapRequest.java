/*
 * Request whose raw response bytes are decoded into an Android Bitmap with BitmapFactory.
 */
package com.umeng.net.requests;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.net.base.RawResponse;
import com.umeng.net.base.Request;

public class BitmapRequest extends Request<Bitmap> {

    public BitmapRequest(HttpMethod method, String url,
            RequestListener<Bitmap> listener) {
        super(method, url, listener);
    }

    @Override
    public Bitmap parseResponse(RawResponse response) {
        // Decodes the full byte array; BitmapFactory returns null for bytes it cannot decode as an
        // image, and that null is returned unchanged.
        return BitmapFactory.decodeByteArray(response.getRawData(),
                0, response.getRawData().length);
    }

}
