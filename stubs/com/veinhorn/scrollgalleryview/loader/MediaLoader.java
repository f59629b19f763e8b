/*
 * Stand-in for the com.veinhorn scrollgalleryview library's loader interface, which no registry
 * serves. Written from the app's calls: common/PicassoImageLoader implements it, one loader per
 * picture, and ScrollGalleryView asks it to fill the large picture and a thumbnail.
 */
package com.veinhorn.scrollgalleryview.loader;

import android.content.Context;
import android.widget.ImageView;

public interface MediaLoader {

    /** 把图片载入大图。 */
    void loadMedia(Context context, ImageView imageView);

    /** 把图片载入缩略图。 */
    void loadThumbnail(Context context, ImageView thumbnailView);
}
