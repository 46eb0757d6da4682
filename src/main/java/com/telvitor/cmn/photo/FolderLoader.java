/*
 * Collects image folders for AlbumActivity. loadFolder checks that external storage is mounted,
 * and start then queries MediaStore on a background thread for JPEG, PNG and GIF rows ordered by
 * DATE_MODIFIED. parse turns the parent directory of each path into one ImageFolder the first time
 * that directory is seen, taking that path as its first image and its file names from a directory
 * listing. When the cursor is exhausted, the activity's handler receives message 0.
 */
package com.telvitor.cmn.photo;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;

import com.telvitor.cmn.utils.ToastUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class FolderLoader {

	/**
	 * 扫描拿到所有的图片文件夹
	 */
	private List<ImageFolder> mImageFolders = new ArrayList<ImageFolder>();
	// 临时的辅助类，用于防止同一个文件夹的多次扫描
	private HashSet<String> mDirPaths = new HashSet<String>();
	private AlbumActivity act;

	/**
	 * The activity is stored before the storage check because queryFolder later needs it for the
	 * ContentResolver and the handler.
	 */
	public void loadFolder(AlbumActivity act) {
		this.act = act;
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			ToastUtil.show(act, "暂无外部存储");
			return;
		}
		start();
	}

	/**
	 * 开始查找
	 */
	private void start() {
		// The query runs off the UI thread; read getImageFolders only after handler gets message
		// 0. A second call appends to the same list and skips directories already in mDirPaths.
		new Thread(new Runnable() {
			@Override
			public void run() {
				queryFolder();
			}
		}).start();
	}

	/**
	 * 获取图片文件夹
	 */
	private void queryFolder() {
		Uri mImageUri = Media.EXTERNAL_CONTENT_URI;
		ContentResolver mContentResolver = act.getContentResolver();
		// 只查询jpeg、png和gif的图片
		Cursor mCursor = mContentResolver.query(mImageUri, null,
				Media.MIME_TYPE + "=? or " + Media.MIME_TYPE + "=? or "
						+ Media.MIME_TYPE + "=? ", new String[] { "image/jpeg",
						"image/png", "image/gif"}, Media.DATE_MODIFIED);
		// Rows arrive in ascending DATE_MODIFIED order, so each folder's first image is its
		// earliest row by that column.
		while (mCursor.moveToNext()) {

			String path = mCursor.getString(mCursor
					.getColumnIndex(Media.DATA));
			parse(path);
		}
		mCursor.close();
		act.handler.sendEmptyMessage(0);
	}

	private void parse(String path) {
		// A path without a parent directory adds no folder.
		File parentFile = new File(path).getParentFile();
		if (parentFile == null) {
			return;
		}
		String dirPath = parentFile.getAbsolutePath();
		if (mDirPaths.contains(dirPath)) {
			return;
		}
		mDirPaths.add(dirPath);
		ImageFolder imageFolder = new ImageFolder();
		imageFolder.setDir(dirPath);
		imageFolder.setFirstImagePath(path);
		int picSize;
		// The filter checks lower-case endings only, so "A.JPG" is not counted even if the query
		// returned it; count and imgUrls reflect the directory, not the cursor.
		String[] tmps = parentFile.list(new FilenameFilter() {

			@Override
			public boolean accept(File dir, String filename) {
				if (filename.endsWith(".jpg") || filename.endsWith(".png")
						|| filename.endsWith(".jpeg") || filename.endsWith(".gif"))
					return true;
				return false;
			}
		});
		// list returns null when the directory cannot be read; an empty array then gives count 0
		// and an empty list.
		if (tmps != null) {
			picSize = tmps.length;
		} else {
			picSize = 0;
			tmps = new String[0];
		}
		// The list holds bare file names relative to dir, and Arrays.asList makes it fixed-size.
		List<String> list = Arrays.asList(tmps);
		imageFolder.setCount(picSize);
		imageFolder.setImgUrls(list);
		mImageFolders.add(imageFolder);
	}

	public List<ImageFolder> getImageFolders() {
		return mImageFolders;
	}

}
