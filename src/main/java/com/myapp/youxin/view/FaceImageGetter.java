/*
 * Resolves an Html img source to the drawable of the same name in this package. When no such
 * drawable exists, it falls back to the default face drawable.
 */
package com.myapp.youxin.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.myapp.youxin.R;

public class FaceImageGetter implements Html.ImageGetter {
    private Context c;

    public FaceImageGetter(Context c, int type) {
        this.c = c;
    }

    @Override
    public Drawable getDrawable(String source) {
        // getIdentifier returns 0 when no drawable has that name.
        int id = c.getResources().getIdentifier(source, "drawable", c.getPackageName());
        Drawable face = c.getDrawable(id == 0 ? R.drawable.face : id);
        // The bounds are set explicitly because a drawable with unset bounds would be laid out at
        // zero size.
        face.setBounds(0, 0, face.getIntrinsicWidth(), face.getIntrinsicHeight());
        return face;
    }
}
