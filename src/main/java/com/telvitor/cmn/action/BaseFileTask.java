/*
 * Uploads one image described by a FileURL as a multipart POST to an image server whose base comes
 * from the subclass. upLoad and upLoadAvator read the local file into bytes through ByteFactory,
 * show a toast when that yields null, and otherwise pass the bytes to post, which builds the
 * ImageAdd URL from the FileURL's two directories.
 */
package com.telvitor.cmn.action;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telvitor.cmn.bean.FileURL;
import com.telvitor.cmn.img.ByteFactory;
import com.telvitor.cmn.utils.ToastUtil;

import java.io.ByteArrayInputStream;

public abstract class BaseFileTask{
	private Context c;
	/**
	 * Static, so a single AsyncHttpClient serves every instance of every subclass.
	 */
	protected static AsyncHttpClient client = new AsyncHttpClient();
	private FileURL fileUrl;
	private AsyncHttpResponseHandler errListener;
	
	public void setErrListener(AsyncHttpResponseHandler errListener) {
		this.errListener = errListener;
	}
	
	/**
	 * This constructor leaves the context and fileUrl null, but the upload methods read fileUrl,
	 * so uploads need the two-argument constructor.
	 */
	public BaseFileTask(){}
	public BaseFileTask(Context c, FileURL fileUrl) {
		this.c = c;
		this.fileUrl = fileUrl;
	}

	public void upLoad() {
		String ext = fileUrl.getExt();
		byte[] buf;
		// GIF files go through getByte and every other extension through getOriginalByte.
		if ("gif".equals(ext)) {
			buf = ByteFactory.getByte(fileUrl.getFilePath());
		} else {
			buf = ByteFactory.getOriginalByte(fileUrl.getFilePath());
		}
		if (buf == null) {
			ToastUtil.show(c, "图片读取失败!");
		} else {
			post(buf);
		}
	}

	/**
	 * The extension is not checked here; the file always goes through getAvatorByte.
	 */
	public void upLoadAvator() {
		String filePath = fileUrl.getFilePath();
		byte[] buf = ByteFactory.getAvatorByte(filePath);
		if (buf == null) {
			ToastUtil.show(c, "图片读取失败!");
		} else {
			post(buf);
		}
	}

	private void post(byte[] buf) {
		RequestParams params = new RequestParams();
		params.put("file1", new ByteArrayInputStream(buf), fileUrl.getFileName());
		// With host H, dir1 "msg" and dir2 "a", the URL is H +
		// "ImageAdd?dir1=msg&dir2=a&autoName=client"; values are appended without encoding and no
		// separator is inserted after the host.
		String url = new StringBuilder().append(getImageHost()).append("ImageAdd?")
				.append("dir1=").append(fileUrl.getDir1()).append("&")
				.append("dir2=").append(fileUrl.getDir2()).append("&")
				.append("autoName=").append("client")
				.toString();
		// errListener gets every response, not only errors, and stays null unless setErrListener
		// was called.
		client.post(url, params, errListener);
	}
	
	protected abstract String getImageHost();
	
}
