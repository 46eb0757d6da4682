/*
 * Shows the tweet list. On create it binds a TweetListAdapter to the list view, posts
 * theme/loadTheme through JsonTask, and then either fills the adapter from the response or shows a
 * network-error toast.
 */
package com.myapp.youxin.ui.tweet;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.myapp.youxin.R;
import com.myapp.youxin.action.Action;
import com.myapp.youxin.adapter.TweetListAdapter;
import com.myapp.youxin.ui.common.BaseActivity;
import com.telvitor.cmn.action.JsonTask;
import com.telvitor.cmn.listener.TaskListener;
import com.telvitor.cmn.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public class TweetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tweet);
        final TweetListAdapter adapter = new TweetListAdapter(this);
        ((ListView) findViewById(R.id.tweet_list)).setAdapter(adapter);
        new JsonTask(Action.build(this, "loadTheme", "theme")).start(new TaskListener() {
            public void onExecute(Map<String, Object> map) {
                // The themes field is cast to String, so the server must send it as JSON text
                // inside the response. parseArray then turns that text into the list of maps the
                // adapter takes.
                adapter.setList((List) JSON.parseArray((String) map.get("themes")));
            }

            public void onErr(String json, String err) {
                ToastUtil.show(TweetActivity.this, "网络错误,加载失败!");
            }
        });
    }
}
