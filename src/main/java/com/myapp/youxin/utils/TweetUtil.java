/*
 * Fills a tweet's image row with square thumbnails, one for each pipe-separated path in the item's
 * images field, each a third of the given width.
 */
package com.myapp.youxin.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.myapp.youxin.action.ImgLoader;

import java.util.Map;

public class TweetUtil {
    public static void setImageLayout(LinearLayout images, Activity act, Map<String, Object> item, float width) {
        // Cleared first so that a reused layout does not keep the images of an earlier item.
        images.removeAllViews();
        String urls = (String) item.get("images");
        if (urls == null || urls.equals("")) {
            images.setVisibility(View.GONE);
            return;
        }
        images.setVisibility(View.VISIBLE);
        // The pipe sits inside a character class because a bare pipe is regex alternation.
        for (String url : urls.split("[|]")) {
            ImageView iv = new ImageView(act);
            // The cast applies before the division: a width of 725.9 becomes 725, which gives 241
            // px per side.
            images.addView(iv, new LinearLayout.LayoutParams((int) width / 3, (int) width / 3));
            ImgLoader.loadAvator(act, iv, url);
        }
    }
}
