/*
 * Builds a form-encoded POST to a server endpoint and sends it on one AsyncHttpClient that every
 * instance shares. Callers create it with build, add fields with put, then call post, either bare
 * or with a response handler such as the one JsonTask supplies.
 */
package com.myapp.youxin.action;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class Action {
    /**
     * Static, so every request made through any Action goes through this single client.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();
    private Context context;
    private String url;
    private RequestParams params = new RequestParams();

    public Action(String name, String namespace) {
        // For namespace user and name login, the URL is the HostUtil path followed by user/login.
        url = HostUtil.getPath() + namespace + "/" + name;
    }

    public static Action build(Context c, String name, String namespace) {
        Action action = new Action(name, namespace);
        // Only build sets the context, so an Action made with the constructor alone posts with a
        // null context.
        action.context = c;
        return action;
    }

    public void put(String key, Object value) {
        // Null values are skipped, and every other value is sent as its String.valueOf text; for
        // example, the double 116.4 goes out as 116.4.
        if (value != null)
            params.put(key, String.valueOf(value));
    }

    public void post() {
        post(null);
    }

    public void post(AsyncHttpResponseHandler handler) {
        client.post(context, url, params, handler);
    }
}
