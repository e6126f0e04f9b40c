/*
 * Fetches an image by URL and shows it in an ImageView. displayImage builds a BitmapRequest whose
 * listener receives the decoded Bitmap. It then runs that request through an HttpUrlConnStack on a
 * newly started background thread. The listener reposts the bitmap to the main looper before
 * setting it on the view.
 */
package com.umeng.imageloader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.umeng.net.base.Request.HttpMethod;
import com.umeng.net.base.Request.RequestListener;
import com.umeng.net.httpstacks.HttpUrlConnStack;
import com.umeng.net.requests.BitmapRequest;

public class ImageLoader {
    /**
     * Callback shape carrying the target view, the decoded bitmap and its source URL.
     */
    public interface ImageListener {
        public void onComplete(View view, Bitmap bitmap, String url);
    }

    /**
     * Loads the image off the main thread and sets it on the view on the main thread.
     */
    public void displayImage(final ImageView imageView, String url) {
        // Declared final so the anonymous thread Runnable below can capture it.
        final BitmapRequest request = new BitmapRequest(HttpMethod.GET, url,
                new RequestListener<Bitmap>() {
                    public void onComplete(final Bitmap bitmap) {
                        // Android views may only be changed on the UI thread, so a Handler bound
                        // to the main looper is created for each callback to carry the bitmap
                        // there.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                });
        // Network I/O may not run on the main thread, and each call starts its own thread, so
        // loading ten images starts ten threads.
        new Thread(new Runnable() {
            public void run() {
                new HttpUrlConnStack().performRequest(request);
            }
        }).start();
    }
}
