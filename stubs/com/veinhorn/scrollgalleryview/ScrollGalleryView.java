/*
 * Stand-in for the com.veinhorn scrollgalleryview library's gallery view, which no registry
 * serves. Written from the app's calls: used from XML, then setThumbnailSize, setZoom,
 * setFragmentManager and addMedia, chained. It shows the chosen picture large and a horizontal
 * strip of thumbnails; a tap on a thumbnail shows its picture large.
 */
package com.veinhorn.scrollgalleryview;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class ScrollGalleryView extends LinearLayout {
    private final ImageView imageView;
    private final LinearLayout thumbnails;
    private int thumbnailSize = 100;
    private boolean zoomed;

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        HorizontalScrollView strip = new HorizontalScrollView(context);
        thumbnails = new LinearLayout(context);
        strip.addView(thumbnails);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 缩略图边长，单位像素。 */
    public ScrollGalleryView setThumbnailSize(int size) {
        thumbnailSize = size;
        return this;
    }

    /** 开启后点一下大图放大一倍，再点一下复原。 */
    public ScrollGalleryView setZoom(boolean zoom) {
        imageView.setOnClickListener(zoom ? new OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomed = !zoomed;
                v.setScaleX(zoomed ? 2f : 1f);
                v.setScaleY(zoomed ? 2f : 1f);
            }
        } : null);
        return this;
    }

    /** 图片直接放在 ImageView 里，不用 Fragment；留着让调用方照样链式调用。 */
    public ScrollGalleryView setFragmentManager(FragmentManager fragmentManager) {
        return this;
    }

    public ScrollGalleryView addMedia(List<MediaInfo> infos) {
        for (final MediaInfo info : infos) {
            ImageView thumbnail = new ImageView(getContext());
            thumbnails.addView(thumbnail, new LayoutParams(thumbnailSize, thumbnailSize));
            info.loader.loadThumbnail(getContext(), thumbnail);
            thumbnail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(info);
                }
            });
            // 第一张加进来的图先显示为大图
            if (thumbnails.getChildCount() == 1) {
                show(info);
            }
        }
        return this;
    }

    private void show(MediaInfo info) {
        info.loader.loadMedia(getContext(), imageView);
    }
}
