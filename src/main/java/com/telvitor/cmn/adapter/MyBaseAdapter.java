/*
 * Base list adapter that holds rows as string-keyed maps. Subclasses supply getView, and setList
 * swaps in a new list and redraws. Item ids are simply the row positions.
 */
package com.telvitor.cmn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class MyBaseAdapter extends BaseAdapter {
	protected List<Map<String, Object>> listItem = new ArrayList<Map<String, Object>>();
	protected LayoutInflater mInflater;

	public MyBaseAdapter(Context c) {
		mInflater = LayoutInflater.from(c);
	}

	public void setList(List<Map<String, Object>> list) {
		// The caller's list is kept by reference and not copied, so later changes to it appear
		// after the next notify.
		listItem = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listItem.size();
	}

	@Override
	public Map<String, Object> getItem(int position) {
		return listItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
