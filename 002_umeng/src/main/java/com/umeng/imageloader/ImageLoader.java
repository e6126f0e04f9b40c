package com.umeng.imageloader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public class ImageLoader {
    /**
     * Callback that receives the target view, the loaded bitmap and the url it came from.
     */
    public interface ImageListener {
        public void onComplete(View view, Bitmap bitmap, String url);
    }
    public void displayImage(ImageView imageView, String url) {
    }
}
