/*
 * Lets Picasso load a local MP4 file as an image by decoding a full-screen-kind thumbnail from the
 * video.
 */
package com.fentevik.motorcycle.data.api;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

public class VideoThumbnailRequestHandler extends RequestHandler {

    @Override
    public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        // Only file URIs whose string ends in lowercase .mp4 are claimed. An .MP4 file or any
        // other scheme falls through to Picasso's other handlers.
        return "file".equals(uri.getScheme()) && uri.toString().endsWith(".mp4");
    }

    @Override
    public Result load(Request request, int networkPolicy) {
        String path = request.uri.getPath();
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        return new Result(thumbnail, Picasso.LoadedFrom.DISK);
    }
}
