/*
 * File helpers for the image cache: a sanitized cache path, JPEG writing and file decoding.
 */
package com.umeng.socialize.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

	/** The file's bitmap, or null when the path is no readable file. */
	public static Bitmap getBitmapFromFile(String path) {
		File file = new File(path);
		// decodeFile can still return null for a readable file that is not an image.
		return file.isFile() && file.canRead() ? BitmapFactory.decodeFile(path) : null;
	}

	/** A path in the image cache folder, which it makes, named from the given string. */
	public static String getFileName(String name) {
		File folder = new File(Environment.getExternalStorageDirectory(), "umeng_socialize_cache");
		// Its result is ignored; the path is returned even if the folder could not be made.
		folder.mkdirs();
		// Every character other than letters, digits, underscore, dot and hyphen becomes "_", so
		// "a b/c.png" gives "a_b_c.png"; distinct names can map to one file.
		return new File(folder, name.replaceAll("[^\\w.-]", "_")).getPath();
	}

	/** Writes the bitmap as a JPEG file; does nothing for a null bitmap. */
	public static void saveBitmap(String path, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		try (OutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			Log.e("BitmapUtils", "can't write " + path + ": " + e);
		}
	}
}
