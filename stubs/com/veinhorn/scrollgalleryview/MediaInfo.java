/*
 * Stand-in for the com.veinhorn scrollgalleryview library's MediaInfo, which no registry serves.
 * Written from the app's call MediaInfo.mediaLoader(loader): one picture of the gallery.
 */
package com.veinhorn.scrollgalleryview;

import com.veinhorn.scrollgalleryview.loader.MediaLoader;

public class MediaInfo {
    final MediaLoader loader;

    private MediaInfo(MediaLoader loader) {
        this.loader = loader;
    }

    public static MediaInfo mediaLoader(MediaLoader loader) {
        return new MediaInfo(loader);
    }
}
