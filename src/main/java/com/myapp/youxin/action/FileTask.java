/*
 * Binds the shared base file task to this app's image server. Instances resolve uploads against
 * HostUtil's image host, and the static delete posts an ImageDel request there through the
 * inherited client.
 */
package com.myapp.youxin.action;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.telvitor.cmn.action.BaseFileTask;
import com.telvitor.cmn.bean.FileURL;

public class FileTask extends BaseFileTask{

    public FileTask(Context c,FileURL fileURL) {
        super(c,fileURL);
    }

    @Override
    protected String getImageHost() {
        return HostUtil.getImageHost();
    }

    public static void delByUrl(String url,AsyncHttpResponseHandler handler){
        String path=HostUtil.getImageHost()+"ImageDel?url="+url;
        client.post(path,handler);
    }


}
