/*
 * Wraps user-related server calls. Each method fills an Action with a command name and the "user"
 * module, then either hands it to a JsonTask with a listener or posts it with no listener.
 * Listeners update the session user cached in MyApp, show a toast, or finish the activity and open
 * LoginActivity when stored credentials are rejected. Most methods read ids or credentials from
 * MyApp's current user, so a user must already be set before they are called.
 */
package com.myapp.youxin.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.myapp.youxin.listener.LocationListener;
import com.myapp.youxin.model.User;
import com.myapp.youxin.myapp.MyApp;
import com.myapp.youxin.ui.common.BaseActivity;
import com.myapp.youxin.ui.user.LoginActivity;
import com.myapp.youxin.ui.user.UserActivity;
import com.myapp.youxin.utils.CommonUtil;
import com.myapp.youxin.utils.IntentUtil;
import com.telvitor.cmn.action.JsonTask;
import com.telvitor.cmn.bean.FileURL;
import com.telvitor.cmn.dialog.LoadingDialog;
import com.telvitor.cmn.listener.TaskListener;
import com.telvitor.cmn.ui.SuperActivity;
import com.telvitor.cmn.utils.ToastUtil;

import java.util.Map;

public class UserAction {

    /**
     * Re-sends the cached id, username and password as a login so that the server's copy of the
     * user replaces the cached one. Any result other than "success" ends this activity and opens
     * the login screen.
     */
    public static void updateByLogin(final Activity act){
        final MyApp app=MyApp.getApp(act);
        User user=app.getCurrentUser();
        Action action=new Action("login","user");
        action.put("id", user.getId());
        action.put("username", user.getUsername());
        action.put("password",user.getPassword());
        JsonTask task=new JsonTask(action);
        task.start(new TaskListener(){
            public void onExecute(Map<String, Object> map) {
                String result=(String) map.get("result");
                if(!result.equals("success")){
                    act.finish();
                    IntentUtil.to(act, LoginActivity.class);
                }else{
                    String json=(String) map.get("user");
                    // A success reply without a user field leaves the cached user unchanged.
                    if(json!=null){
                        User user=JSON.parseObject(json, User.class);
                        app.setUser(user);
                    }
                }
            }
            // Network errors are ignored, leaving both the cached user and the activity as they
            // are.
            public void onErr(String json, String err) {
            }
        });
    }

    /**
     * Sends every editable profile field of the given user plus the SDK version. The cached user
     * is replaced with this same object only after the server answers "success"; any other result
     * text is shown as the toast.
     */
    public static void editUser(final User user,final BaseActivity act){
        Action action=Action.build(act, "editUser", "user");
        action.put("userId", user.getId());
        action.put("nickname",user.getNickname());
        action.put("note",user.getNote());
        action.put("adress", user.getAdress());
        action.put("birthday", user.getBirthday());
        action.put("emotion", user.getEmotion());
        action.put("value", user.getValue());
        action.put("avator", user.getAvator());
        action.put("vip", user.getVip());
        action.put("role", user.getRole());
        action.put("androidCode", CommonUtil.getAndroidSDKVersion());
        JsonTask task=new JsonTask(action);
        task.start(new TaskListener(){
            public void onExecute(Map<String, Object> map) {
                String result=(String) map.get("result");
                if("success".equals(result)){
                    ToastUtil.show(act,"修改成功!");
                    MyApp.getApp(act).setUser(user);
                }else{
                    ToastUtil.show(act, result);
                }
            }
            public void onErr(String json, String err) {
                Toast.makeText(act, "网络错误,修改失败!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Records the new avatar URL on the server before the file exists there. Only after success
     * does it upload the file, request deletion of the previous avatar on the image host, and
     * store the new URL in the cached user.
     */
    public static void setAvatar(final BaseActivity act,String path){
        // One FileURL supplies both the URL sent to the server and the file uploaded later, so the
        // two stay in step.
        final FileURL fileUrl = new FileURL("avator",path);
        final MyApp app=MyApp.getApp(act);
        final User user = app.getCurrentUser();
        Action action =Action.build(act, "editUser", "user");
        action.put("userId", user.getId());
        action.put("avator", fileUrl.getUrl());
        JsonTask task = new JsonTask(action);
        task.showLoading(act, "正在上传");
        task.start(new TaskListener(){
            public void onExecute(Map<String, Object> map) {
                String result=(String) map.get("result");
                if(!result.equals("success")){
                    ToastUtil.show(act,result);
                }else{
                    FileTask task=new FileTask(act, fileUrl);
                    task.upLoadAvator();
                    // This must run before setAvator below, which overwrites the old URL that is
                    // being deleted. A null handler means the delete's outcome is not observed.
                    FileTask.delByUrl(user.getAvator(),null);
                    user.setAvator(fileUrl.getUrl());
                    app.setUser(user);
                    ToastUtil.show(act,"上传成功!");
                }
            }
            public void onErr(String json, String err) {
                ToastUtil.show(act, err);
            }
        });
    }

    /**
     * No listener is attached, so the caller learns nothing about whether the server received the
     * exit.
     */
    public static void exit(MyApp app){
        Action action=new Action("exit","user");
        action.put("id", app.getCurrentUser().getId());
        action.post();
    }

    /**
     * Only the server side is changed here; any local friend list must be refreshed by the caller.
     */
    public static void deleteFriend(int friendId,MyApp app){
        final User user=app.getCurrentUser();
        Action action=Action.build(app, "deleteFriend", "user");
        action.put("myId", user.getId());
        action.put("friendId", friendId);
        action.post();
    }

    /**
     * Opens the profile screen from a user that is already serialized as JSON, with no network
     * call.
     */
    public static void toCard(Activity act,String user){
        Intent intent=new Intent();
        intent.putExtra("user", user);
        intent.setClass(act,UserActivity.class);
        act.startActivity(intent);
    }

    /**
     * For the current user's own id, it replays a login to fetch a fresh copy of itself and
     * refresh the cache. For anyone else, it loads that user by id, sending myId too. Both paths
     * pass the reply's user JSON to the friend data screen.
     */
    public static void toCard(final SuperActivity act,final int id){
        new LoadingDialog(act,"正在加载");
        final MyApp app=MyApp.getApp(act);
        final User my=app.getCurrentUser();
        Action action;
        if(my.getId()==id){
            action=new Action("login","user");
            action.put("username", my.getUsername());
            action.put("password", my.getPassword());
        }else{
            action=new Action("loadUserById","user");
            action.put("userId", id);
            action.put("myId", my.getId());
        }
        JsonTask task=new JsonTask(action);
        task.showLoading(act,"正在加载");
        task.start(new TaskListener(){
            public void onExecute(Map<String, Object> map) {
                String action=(String) map.get("action");
                String json=(String) map.get("user");
                // The reply's action field tells which request was sent. A login reply without
                // user JSON means the stored credentials failed, so the session screen is closed
                // and login is shown.
                if(action.equals("login")){
                    if(json==null){
                        act.finish();
                        IntentUtil.to(act, LoginActivity.class);
                        return;
                    }else{
                        app.setUser(JSON.parseObject(json,User.class));
                    }
                }else{
                    // Replies to loadUserById report failure through result, and that text becomes
                    // the toast.
                    String result=(String) map.get("result");
                    if(!result.equals("success")){
                        ToastUtil.show(act, result);
                        return;
                    }
                }
                IntentUtil.toFriendData(act, json);
            }
            public void onErr(String json, String err) {
                Toast.makeText(act, "网络连接错误!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts a location lookup. The listener receives a prepared Action and posts it unless it is
     * null.
     */
    public static void upLoadLocation(Context c){
        TcentLocation loc=new TcentLocation(c);
        loc.setListener(new LocationListener(){
            public void onLocate(Action action) {
                if(action!=null)
                    action.post();
            }
        });
        loc.startLocation();
    }

}
