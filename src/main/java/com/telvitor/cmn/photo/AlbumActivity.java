/*
 * First step of the photo picker. It lists the image folders as a name plus a count, opens
 * PhotoActivity for the folder the user taps, and passes a confirmed selection back to its own
 * caller. The folder data comes from FolderLoader, and the list is built when a message reaches
 * the main-thread handler.
 */
package com.telvitor.cmn.photo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.telvitor.cmn.R;
import com.telvitor.cmn.ui.SuperActivity;
import com.telvitor.cmn.utils.ThemeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends SuperActivity {
	private FolderLoader loader = new FolderLoader();
	/**
	 * Any message delivered here rebuilds the folder list, and returning true marks the message as
	 * handled.
	 */
	Handler handler = new Handler(Looper.getMainLooper(), msg -> showFolders());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThemeUtil.setTheme(this, R.layout.activity_album, "相册");
		loader.loadFolder(this);
	}

	private boolean showFolders() {
		final List<ImageFolder> folders = loader.getImageFolders();
		List<String> names = new ArrayList<String>();
		for (ImageFolder folder : folders)
			names.add(new File(folder.getDir()).getName() + " (" + folder.getCount() + ")");
		ListView list = findViewById(R.id.album_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener((parent, view, position, id) -> {
			ImageFolder folder = folders.get(position);
			Intent intent = new Intent(this, PhotoActivity.class);
			intent.putExtra("imgs", JSON.toJSONString(folder.getImgUrls()));
			intent.putExtra("dir", folder.getDir());
			// The caller's max is passed on, and it defaults to 1 when the caller gave none.
			intent.putExtra("max", getIntent().getIntExtra("max", 1));
			startActivityForResult(intent, 0);
		});
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a confirmed pick closes the album; any other result leaves the folder list showing.
		if (resultCode == PhotoActivity.OK) {
			setResult(resultCode, data);
			finish();
		}
	}
}
