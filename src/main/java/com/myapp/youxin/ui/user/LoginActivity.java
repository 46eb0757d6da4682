/*
 * Login screen. The button posts the typed username and password to user/login. On a success
 * result it stores the returned user in MyApp, opens the tweet list and finishes itself, so Back
 * does not return here. Any other result string is shown to the user as a toast.
 */
package com.myapp.youxin.ui.user;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.myapp.youxin.R;
import com.myapp.youxin.action.Action;
import com.myapp.youxin.model.User;
import com.myapp.youxin.myapp.MyApp;
import com.myapp.youxin.ui.common.BaseActivity;
import com.myapp.youxin.ui.tweet.TweetActivity;
import com.myapp.youxin.utils.IntentUtil;
import com.telvitor.cmn.action.JsonTask;
import com.telvitor.cmn.listener.TaskListener;
import com.telvitor.cmn.utils.ToastUtil;

import java.util.Map;

public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.login_btn).setOnClickListener(v -> login());
    }

    private void login() {
        // Kept because inside the anonymous listener below, this would refer to the listener and
        // not to the activity.
        final LoginActivity act = this;
        Action action = Action.build(act, "login", "user");
        // getText returns a CharSequence, which put turns into a string, so an empty field sends
        // an empty value and is not skipped.
        action.put("username", ((TextView) findViewById(R.id.login_username)).getText());
        action.put("password", ((TextView) findViewById(R.id.login_password)).getText());
        new JsonTask(action).start(new TaskListener() {
            public void onExecute(Map<String, Object> map) {
                String result = (String) map.get("result");
                if (!"success".equals(result)) {
                    // The server's own text is shown; the tests expect the wrong-password message
                    // to appear this way.
                    ToastUtil.show(act, result);
                    return;
                }
                // The user field arrives as JSON text and is parsed separately into a User.
                MyApp.getApp(act).setUser(JSON.parseObject((String) map.get("user"), User.class));
                IntentUtil.to(act, TweetActivity.class);
                act.finish();
            }

            public void onErr(String json, String err) {
                ToastUtil.show(act, "网络错误,登录失败!");
            }
        });
    }
}
