/*
 * Process-wide holder of the signed-in user. The cast in getApp requires this class to be the
 * application class named in the manifest.
 */
package com.myapp.youxin.myapp;

import android.app.Application;
import android.content.Context;

import com.myapp.youxin.model.User;

public class MyApp extends Application {
    /**
     * Null until login or a test sign-in calls setUser.
     */
    private User user;

    public static MyApp getApp(Context c) {
        return (MyApp) c.getApplicationContext();
    }

    public User getCurrentUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
