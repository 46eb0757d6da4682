/*
 * Fixes, at construction, where one local file will be stored on the server: the extension comes
 * from the local path, dir2 is a random single hex digit, the file name is a hyphen-free UUID plus
 * the extension, and url joins type, dir2 and name.
 */
package com.telvitor.cmn.bean;

import java.util.Random;
import java.util.UUID;

/**
 * 记录单个文件URL工具类
 */
public class FileURL {
	// 对应服务器文件type
	public static final String AVATOR = "avator";
	public static final String MSG = "msg";
	public static final String THEME = "theme";
	
	private String dir1;
	private String dir2;
	
	private String ext;
	private String filePath;	//本地图片文件路径
	private String fileName;
	private String url;
	
	/**
	 * URL传输实体表现为 字父1/父2/文件名.类型 [例:sys/a/234423.jpg]
	 * @param type 文件类型 {@link #AVATOR}  {@link #MSG}  {@link #THEME}
	 * @param filePath 传输文件路径
	 */
	public FileURL(String type, String filePath) {
		this.dir1 = type;
		this.filePath = filePath;
		this.ext = getExt(filePath);
		// The & 0x0F keeps the low four bits, so dir2 is one hex digit from 0 to f; for example,
		// 300 & 15 is 12, giving "c".
		this.dir2 = Integer.toHexString(new Random().nextInt(1024)&0x0F);
		this.fileName = UUID.randomUUID().toString()+"."+ext;
		// Hyphens are removed after the extension is attached, so any hyphen in the extension goes
		// too.
		this.fileName = fileName.replace("-", "");
		this.url = "/"+type+"/"+dir2+"/"+fileName;
	}
	
	public String getDir1() {
		return dir1;
	}

	public String getDir2() {
		return dir2;
	}

	public String getExt() {
		return ext;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getUrl() {
		return url;
	}

	private static String getExt(String filePath) {
		// With no dot, lastIndexOf gives -1 and the whole path becomes the extension; a path
		// ending in a dot gives an empty one.
		int index = filePath.lastIndexOf(".");
		return filePath.substring(index+1);
	}
	
	
}
