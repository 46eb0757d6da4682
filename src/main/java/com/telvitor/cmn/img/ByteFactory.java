/*
 * Reads image files into byte arrays in three ways: the raw file bytes, a JPEG re-encode at
 * quality 90, or a JPEG of the picture scaled to 160 by 160 pixels without keeping the aspect
 * ratio. Each method returns null when its read or decode fails.
 */
package com.telvitor.cmn.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ByteFactory {
	public static byte[] getByte(String path) {
		try {
			return Files.readAllBytes(Paths.get(path));
		} catch (IOException e) {
			return null;
		}
	}

	public static byte[] getOriginalByte(String path) {
		return encode(BitmapFactory.decodeFile(path));
	}

	public static byte[] getAvatorByte(String path) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		// The true flag asks for filtered scaling.
		return encode(bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, 160, 160, true));
	}

	private static byte[] encode(Bitmap bitmap) {
		if (bitmap == null)
			return null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}
}
