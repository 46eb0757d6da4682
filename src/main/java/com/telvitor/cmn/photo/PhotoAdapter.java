/*
 * Grid adapter for the photo picker. Each cell shows a file from dir, and a tap toggles that file
 * in the selection, up to max. onSelected returns the chosen full paths as a JSON array and
 * finishes the activity.
 */
package com.telvitor.cmn.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.telvitor.cmn.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends ArrayAdapter<String> {
	private Activity act;
	private int layout;
	private String dir;
	private int max;
	private List<String> selected = new ArrayList<String>();

	public PhotoAdapter(Context c, List<String> names, int layout, String dir, int max) {
		super(c, layout, names);
		this.act = (Activity) c;
		this.layout = layout;
		this.dir = dir;
		this.max = max;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as it is; otherwise the layout is inflated, and its root must
		// be an ImageView.
		ImageView iv = (ImageView) (convertView != null ? convertView : LayoutInflater.from(act).inflate(layout, parent, false));
		final String path = new File(dir, getItem(position)).getPath();
		iv.setImageBitmap(BitmapFactory.decodeFile(path));
		// Resetting the background to 0, which is transparent, matters because a recycled view may
		// still carry an earlier highlight.
		iv.setBackgroundColor(selected.contains(path) ? 0xff1e88e5 : 0);
		iv.setOnClickListener(v -> select(path));
		return iv;
	}

	private void select(String path) {
		// remove returns true when the path was already chosen, which makes the tap a deselect.
		// With max 1, choosing A and then B refuses B until A is tapped again.
		if (!selected.remove(path)) {
			if (selected.size() >= max) {
				ToastUtil.show(act, "最多选择" + max + "张图片");
				return;
			}
			selected.add(path);
		}
		notifyDataSetChanged();
	}

	public void onSelected() {
		if (selected.isEmpty()) {
			ToastUtil.show(act, "请选择图片");
			return;
		}
		act.setResult(PhotoActivity.OK, new Intent().putExtra("imgs", JSON.toJSONString(selected)));
		act.finish();
	}
}
