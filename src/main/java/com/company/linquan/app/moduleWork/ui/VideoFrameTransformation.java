/*
 * A Glide transformation that leaves the frame untouched but gives it a stable identity for
 * caching.
 */
package com.company.linquan.app.moduleWork.ui;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The transformation of a video message's frame: the frame is shown as it was taken.
 */
class VideoFrameTransformation extends BitmapTransformation {

    /**
     * The bytes of the class name form this transformation's part of the cache key. This matches
     * equals and hashCode, which treat every instance as the same transformation.
     */
    private static final byte[] ID = VideoFrameTransformation.class.getName().getBytes(StandardCharsets.UTF_8);

    VideoFrameTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The frame is returned as it is; outWidth and outHeight are not applied.
        return toTransform;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VideoFrameTransformation;
    }

    @Override
    public int hashCode() {
        return VideoFrameTransformation.class.getName().hashCode();
    }
}
