/*
 * Static helpers for ImageView. One applies a compat tint list. The other fills in defaults for
 * the URL, placeholder, error drawable and tag, then loads the image with Picasso, mapping three
 * ImageView scale types onto Picasso sizing calls.
 */
package com.fentevik.motorcycle.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ImageBindingAdapter {
    /**
     * ImageViewCompat handles the tint for platform versions whose ImageView lacks a working tint
     * setter.
     */
    public static void setImageTintList(ImageView view, ColorStateList colorStateList) {
        ImageViewCompat.setImageTintList(view, colorStateList);
    }


    public static void loadImage(ImageView imageView, String imageUrl, Drawable placeHolder,
                                 Drawable errorImage, ImageView.ScaleType scaleType, Object tag) {
        // TextUtils.isEmpty is true for both null and "", so either case loads a fixed fallback
        // address instead.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "http://www.vendor.example/error";
        }

        placeHolder =
                placeHolder == null
                        ? ContextCompat.getDrawable(imageView.getContext(), android.R.color.transparent)
                        : placeHolder;
        // The error drawable falls back to the placeholder, which itself falls back to a
        // transparent color drawable. A failed load therefore never needs a null drawable.
        errorImage = errorImage == null ? placeHolder : errorImage;
        // Picasso rejects a null tag, so an empty string is substituted.
        tag = tag == null ? "" : tag;

        RequestCreator creator = Picasso.get().load(imageUrl).placeholder(placeHolder).error(errorImage).tag(tag);

        // Only FIT_XY, CENTER_CROP and CENTER_INSIDE change the request. Any other type, or null,
        // loads without extra sizing.
        if (scaleType != null) {
            switch (scaleType) {
                case FIT_XY:
                    creator.fit();
                    break;
                case CENTER_CROP:
                    creator.centerCrop();
                    break;
                case CENTER_INSIDE:
                    creator.centerInside();
                    break;
                default:
                    break;
            }
        }
        creator.into(imageView);
    }
}
