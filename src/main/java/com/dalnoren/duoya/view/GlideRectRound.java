/*
 * Glide transformation that rounds a bitmap's corners with TransformationUtils.roundedCorners, the
 * radius converted from dp to pixels once in the constructor. equals, hashCode and
 * updateDiskCacheKey depend only on that pixel radius, so Glide treats two instances with the same
 * pixel radius as one when caching.
 */
package com.dalnoren.duoya.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of the image by a radius given in dp.
 */
public class GlideRectRound extends BitmapTransformation {
    private static final String ID = "com.dalnoren.duoya.view.GlideRectRound";
    private final int radius;

    public GlideRectRound(Context context, int radiusDp) {
        // For example, 8 dp at density 2.75 gives 22 px; rounding means nearby dp values can end
        // up with the same radius and cache entries.
        radius = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRectRound && ((GlideRectRound) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache key is the ID followed by the radius, as UTF-8 bytes.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
