/*
 * Gives the scroll gallery a loader for one image URL; Picasso fetches the image both for the full
 * view and for the thumbnail.
 */
package com.valdeza.alatrip.common;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.veinhorn.scrollgalleryview.loader.MediaLoader;

/**
 * 用 Picasso 把一张网络图片载入画廊的大图和缩略图。
 */
public class PicassoImageLoader implements MediaLoader {
    private String url;

    public PicassoImageLoader(String url) {
        this.url = url;
    }

    @Override
    public void loadMedia(Context context, ImageView imageView) {
        // The full image is loaded without resizing; the ImageView does any scaling.
        Picasso.with(context).load(url).into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, ImageView thumbnailView) {
        // 缩略图按格子大小裁剪
        Picasso.with(context).load(url).fit().centerCrop().into(thumbnailView);
    }
}
