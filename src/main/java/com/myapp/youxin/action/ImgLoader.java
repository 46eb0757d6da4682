/*
 * Downloads an image from the image host on a new background thread and sets it on the ImageView
 * by posting to the view, because views may only be changed on the UI thread.
 */
package com.myapp.youxin.action;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImgLoader {
    public static void loadAvator(Context c, final ImageView iv, Object url) {
        // A null or empty path returns at once and leaves the view's current image in place.
        if (url == null || "".equals(url))
            return;
        // The path is relative, so the image host is put in front of it.
        final String path = HostUtil.getImageHost() + url;
        new Thread(() -> {
            try (InputStream in = new URL(path).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                iv.post(() -> iv.setImageBitmap(bitmap));
            } catch (IOException e) {
            }
        }).start();
    }
}
