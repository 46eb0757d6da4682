/*
 * TextView with an extra setText overload that shows the nickname entry of a tweet item map. That
 * value must be a String or null.
 */
package com.myapp.youxin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Map;

public class NickView extends TextView {
    public NickView(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public void setText(Map<String, Object> item) {
        setText((String) item.get("nickname"));
    }
}
