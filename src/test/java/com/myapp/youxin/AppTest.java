/*
 * Shared Robolectric base for the app tests. Before each test it starts the stub server and takes
 * the MyApp instance. Its helpers sign in as a stub user, open the tweet list, read the latest
 * toast, and wait for asynchronous results.
 */
package com.myapp.youxin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.myapp.youxin.model.User;
import com.myapp.youxin.myapp.MyApp;
import com.myapp.youxin.ui.tweet.TweetActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MyApp app;

    @Before
    public void startServer() throws Exception {
        StubServer.start();
        app = (MyApp) RuntimeEnvironment.getApplication();
    }

    protected void signIn(int id) {
        // Round-trips the stub user through JSON so the signed-in User matches the server's copy.
        app.setUser(JSON.parseObject(StubServer.user(id).toJSONString(), User.class));
    }

    protected TweetActivity tweets() {
        return Robolectric.buildActivity(TweetActivity.class).setup().get();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent next(Activity act) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda pass the found intent back out.
        waitFor(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each pass drains the main looper so that posted callbacks run, then sleeps 20 ms. After
        // 750 passes, which is about 15 seconds of sleep, the test fails.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 750);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
