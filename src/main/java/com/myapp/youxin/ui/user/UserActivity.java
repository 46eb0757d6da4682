/*
 * Profile card. It reads the user as JSON from the intent's user extra, starts loading the avatar
 * in the background, and shows the nickname and note.
 */
package com.myapp.youxin.ui.user;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.myapp.youxin.R;
import com.myapp.youxin.action.ImgLoader;
import com.myapp.youxin.model.User;
import com.myapp.youxin.ui.common.BaseActivity;

public class UserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        User user = JSON.parseObject(getIntent().getStringExtra("user"), User.class);
        // With no avatar path, the loader returns at once and the layout's default image stays.
        ImgLoader.loadAvator(this, findViewById(R.id.user_avator), user.getAvator());
        ((TextView) findViewById(R.id.user_nickname)).setText(user.getNickname());
        ((TextView) findViewById(R.id.user_note)).setText(user.getNote());
    }
}
