/*
 * Keeps decoded bitmaps in memory, keyed by request URL, for Volley's ImageLoader. Once their
 * total byte size passes the limit, the least recently used bitmaps are evicted.
 */
package com.valdeza.alatrip.common;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley ImageLoader 用的内存图片缓存，最多约 10MB。
 */
public class BitmapCache implements ImageLoader.ImageCache {

    private LruCache<String, Bitmap> mCache;

    public BitmapCache() {
        // 10 * 1024 * 1024 = 10485760. sizeOf returns bytes, so the limit counts bytes, not
        // entries.
        int maxSize = 10 * 1024 * 1024;
        mCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // A bitmap 100 pixels high with 400 bytes per row counts as 40000 bytes.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        return mCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        mCache.put(url, bitmap);
    }
}
