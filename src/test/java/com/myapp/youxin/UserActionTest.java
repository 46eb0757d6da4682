/*
 * Robolectric tests of UserAction and FileTask against the stub server. They cover login from the
 * launcher, refreshing and editing the profile, avatar upload, sign-out, friend removal, opening
 * user cards, location upload, and image upload and deletion. Each test checks its outcome through
 * the stub server's users, friends and files, or through the latest toast.
 */
package com.myapp.youxin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static stub.StubServer.*;

import android.app.Activity;
import android.content.Intent;
import android.location.*;
import android.widget.*;

import com.myapp.youxin.action.*;
import com.myapp.youxin.model.User;
import com.myapp.youxin.ui.tweet.TweetActivity;
import com.myapp.youxin.ui.user.*;
import com.telvitor.cmn.bean.FileURL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.nio.file.Files;

public class UserActionTest extends AppTest {

    /**
     * A real PNG from the app's drawables, used where a decodable image is needed.
     */
    private static final String PNG = "src/main/res/drawable/face.png";

    private static String file(String suffix, byte[] bytes) throws Exception {
        // Writes the bytes to a new temp file with the given suffix and returns its path.
        return Files.write(File.createTempFile("img", suffix).toPath(), bytes).toString();
    }

    private static String cardName(Activity act) throws InterruptedException {
        // Builds the card from the intent that the previous step started, so a UserActivity launch
        // must already have happened.
        UserActivity card = Robolectric.buildActivity(UserActivity.class, next(act)).setup().get();
        return ((TextView) card.findViewById(R.id.user_nickname)).getText().toString();
    }

    @Test
    public void launcherSignsInToTweetList() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher entry must be the login screen.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity act = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        ((TextView) act.findViewById(R.id.login_username)).setText("alice");
        ((TextView) act.findViewById(R.id.login_password)).setText("wrong");
        act.findViewById(R.id.login_btn).performClick();
        // A wrong password shows the server's result text as a toast.
        waitFor(() -> "用户名或密码错误".equals(toast()));
        ((TextView) act.findViewById(R.id.login_password)).setText("123456");
        act.findViewById(R.id.login_btn).performClick();
        // The correct password stores Alice as the current user and starts the tweet list, which
        // then loads its two tweets.
        Intent tweets = next(act);
        assertEquals("Alice", app.getCurrentUser().getNickname());
        ListView list = Robolectric.buildActivity(TweetActivity.class, tweets).setup().get().findViewById(R.id.tweet_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void updateByLoginRefreshesOrReturnsToLogin() throws Exception {
        signIn(1);
        TweetActivity act = tweets();
        user(1).put("nickname", "小艾");
        UserAction.updateByLogin(act);
        // Logging in again picks up a nickname changed on the server. With a wrong stored
        // password, the login screen opens instead and the current screen finishes.
        waitFor(() -> "小艾".equals(app.getCurrentUser().getNickname()));
        app.getCurrentUser().setPassword("wrong");
        UserAction.updateByLogin(act);
        assertEquals(LoginActivity.class.getName(), next(act).getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    @Test
    public void editUserStoresProfile() throws Exception {
        signIn(1);
        User user = app.getCurrentUser();
        user.setNickname("小艾");
        TweetActivity act = tweets();
        UserAction.editUser(user, act);
        waitFor(() -> "修改成功!".equals(toast()));
        // The server's copy now holds the edited nickname.
        assertEquals("小艾", user(1).getString("nickname"));
        user.setId(99);
        UserAction.editUser(user, act);
        // An unknown id gets the server's user-not-found message as a toast.
        waitFor(() -> "该用户不存在".equals(toast()));
    }

    @Test
    public void setAvatarUploadsAndDeletesOld() throws Exception {
        user(1).put("avator", "/avator/0/old.jpg");
        files.put("/avator/0/old.jpg", new byte[1]);
        signIn(1);
        app.getCurrentUser().setId(99);
        UserAction.setAvatar(tweets(), PNG);
        // An upload for the unknown id 99 fails with the user-not-found toast.
        waitFor(() -> "该用户不存在".equals(toast()));
        app.getCurrentUser().setId(1);
        UserAction.setAvatar(tweets(), PNG);
        // With id 1 the upload succeeds and the new avatar path exists in the stub files. A file
        // count of 1 shows that the old file was deleted.
        waitFor(() -> "上传成功!".equals(toast()) && files.containsKey(app.getCurrentUser().getAvator()) && files.size() == 1);
        assertEquals(app.getCurrentUser().getAvator(), user(1).getString("avator"));
    }

    @Test
    public void exitSignsOut() throws Exception {
        signIn(1);
        UserAction.exit(app);
        // Sign-out shows up as the stub user's online flag turning false.
        waitFor(() -> Boolean.FALSE.equals(user(1).get("online")));
    }

    @Test
    public void deleteFriendEndsFriendship() throws Exception {
        signIn(1);
        UserAction.deleteFriend(2, app);
        waitFor(() -> friends.size() == 1);
        // Only the pair of users 1 and 3 remains, so the friendship between 1 and 2 was removed.
        assertEquals("[1,3]", friends.get(0).toString());
    }

    @Test
    public void toCardFromJsonShowsUser() throws Exception {
        signIn(1);
        TweetActivity act = tweets();
        UserAction.toCard(act, user(2).toJSONString());
        assertEquals("Bob", cardName(act));
    }

    @Test
    public void toCardByIdReloadsOwnOrLoadsOther() throws Exception {
        signIn(1);
        TweetActivity act = tweets();
        user(1).put("note", "新签名");
        // For the user's own id, the card opens after the profile is reloaded, so a note changed
        // on the server reaches the current user.
        UserAction.toCard(act, 1);
        assertEquals("Alice", cardName(act));
        assertEquals("新签名", app.getCurrentUser().getNote());
        UserAction.toCard(act, 2);
        assertEquals("Bob", cardName(act));
        // An unknown id shows the user-not-found toast instead of a card.
        UserAction.toCard(act, 99);
        waitFor(() -> "该用户不存在".equals(toast()));
    }

    @Test
    public void upLoadLocationPostsPosition() throws Exception {
        signIn(1);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        UserAction.upLoadLocation(tweets());
        // Action.put sends doubles through String.valueOf, so 116.4 reaches the server as the text
        // 116.4.
        waitFor(() -> "116.4".equals(user(1).getString("longitude")));
        assertEquals("39.9", user(1).getString("latitude"));
    }

    @Test
    public void upLoadSendsGifAsItIsAndReencodesOthers() throws Exception {
        signIn(1);
        TweetActivity act = tweets();
        FileURL gif = new FileURL(FileURL.THEME, file(".gif", "GIF89a".getBytes()));
        FileURL png = new FileURL(FileURL.MSG, PNG);
        new FileTask(act, gif).upLoad();
        new FileTask(act, png).upLoad();
        waitFor(() -> files.containsKey(gif.getUrl()) && files.containsKey(png.getUrl()));
        // The GIF bytes arrive unchanged, while the PNG is re-encoded as JPEG, whose data starts
        // with the byte 0xff.
        assertEquals("GIF89a", new String(files.get(gif.getUrl())));
        assertEquals((byte) 0xff, files.get(png.getUrl())[0]);
        // Makes decoding of invalid data fail, so nine zero bytes cannot be read as an image and
        // the upload stops at once with a toast.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        new FileTask(act, new FileURL(FileURL.MSG, file(".jpg", new byte[9]))).upLoad();
        assertEquals("图片读取失败!", toast());
    }

    @Test
    public void delByUrlDeletesImage() throws Exception {
        files.put("/theme/1/a.jpg", new byte[1]);
        // A null second argument is accepted, and the test waits only for the file to disappear.
        FileTask.delByUrl("/theme/1/a.jpg", null);
        waitFor(files::isEmpty);
    }
}
