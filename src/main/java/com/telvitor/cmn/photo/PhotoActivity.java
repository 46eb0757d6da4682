/*
 * Shows the images of one folder in a grid for selection. The launching intent supplies the folder
 * in "dir", a JSON array of file names in "imgs" and a selection limit in "max"; the names are
 * sorted by file modification time and handed to PhotoAdapter, and the confirm button set up by
 * ThemeUtil calls the adapter's onSelected.
 */
package com.telvitor.cmn.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvitor.cmn.R;
import com.telvitor.cmn.ui.SuperActivity;
import com.telvitor.cmn.utils.ThemeUtil;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 单个文件夹下全部照片
 */
public class PhotoActivity extends SuperActivity {
	private PhotoActivity act;

	/**
	 * 返回值标识
	 */
	public static final int OK = 6666;
	
	/**
	 * 图片适配器
	 */
	private PhotoAdapter mAdapter;
	
	/**
	 * 相册GridView
	 */
	private GridView mGridView;
	
	/**
	 * 确定按钮
	 */
	private TextView btn_ok;
	
	/**
	 * 选择图片最大数，默认1
	 */
	private int max = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		act = this;
		super.onCreate(savedInstanceState);
		btn_ok = ThemeUtil.setTheme(this, R.layout.activity_photo, "选择图片");
		btn_ok.setVisibility(View.VISIBLE);
		btn_ok.setText("确定");
		initView();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		Intent intent = getIntent();
		max = intent.getIntExtra("max", 1);
		String json = intent.getStringExtra("imgs");
		List<String> mImgs = JSON.parseArray(json, String.class);
		String dir = intent.getStringExtra("dir");
		// The sort puts the oldest first, since compare returns -1 when url1's file is older; a
		// file that cannot be read has lastModified 0 and goes to the front, and each comparison
		// reads the file system twice.
		Collections.sort(mImgs, new Comparator<String>() {
			public int compare(String url1, String url2) {
				File f1 = new File(dir, url1);
				File f2 = new File(dir, url2);
				long t1 = f1.lastModified();
				long t2 = f2.lastModified();
				return t1 < t2 ? -1 : (t1 == t2 ? 0 : 1);
			}
		});
		mGridView = findViewById(R.id.photo_gridView);
		mAdapter = new PhotoAdapter(act, mImgs, R.layout.grid_photo, dir, max);
		mGridView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button only delegates, so what happens to the chosen images is decided in
				// PhotoAdapter.onSelected.
				mAdapter.onSelected();
			}
		});
	}
}
