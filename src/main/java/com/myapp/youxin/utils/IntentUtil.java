/*
 * Navigation helpers. to starts an activity by its class, and toFriendData hands a user's JSON to
 * UserAction.toCard to open that user's card.
 */
package com.myapp.youxin.utils;

import android.app.Activity;
import android.content.Intent;

import com.myapp.youxin.action.UserAction;

public class IntentUtil {
    public static void to(Activity act, Class<?> cls) {
        act.startActivity(new Intent(act, cls));
    }

    public static void toFriendData(Activity act, String json) {
        UserAction.toCard(act, json);
    }
}
