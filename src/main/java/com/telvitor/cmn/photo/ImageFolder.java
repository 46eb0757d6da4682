/*
 * Data for one image folder as the album shows it: its directory, its image count and its image
 * paths. count is set on its own, and it is the value the label displays.
 */
package com.telvitor.cmn.photo;

import java.util.List;

public class ImageFolder {
	private String dir;
	private String firstImagePath;
	private int count;
	private List<String> imgUrls;

	public String getDir() { return dir; }
	public void setDir(String dir) { this.dir = dir; }
	public void setFirstImagePath(String firstImagePath) { this.firstImagePath = firstImagePath; }
	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }
	public List<String> getImgUrls() { return imgUrls; }
	public void setImgUrls(List<String> imgUrls) { this.imgUrls = imgUrls; }
}
