/*
 * Holds an image given as a bitmap or a URL; waitImageToSerialize turns either into a local cache
 * file once, and getImageCachePath then gives that path.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.socialize.utils.BitmapUtils;
import com.umeng.socialize.utils.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * An image from a bitmap or a URL, written to a cache file before it is handed on.
 */
public class UMImage implements UMMedia {
	private Bitmap mBitmap;
	private String mUrl;
	private String mCachePath;

	public UMImage(Context context, Bitmap bitmap) {
		mBitmap = bitmap;
	}

	public UMImage(Context context, String url) {
		mUrl = url;
	}

	public boolean isUrlMedia() {
		return mUrl != null;
	}

	public String toUrl() {
		return mUrl;
	}

	/** Returns once the bitmap is saved, or the URL's bytes are read, into the cache file. */
	public synchronized void waitImageToSerialize() {
		// The first call fixes the path; later calls return at once and reuse it.
		if (mCachePath != null) {
			return;
		}
		// URL images are named after the URL, bitmaps after this object's identity hash; e.g.
		// "file:/tmp/a.png" becomes the file "file__tmp_a.png" in the cache folder.
		String path = BitmapUtils.getFileName(isUrlMedia() ? mUrl : "image" + System.identityHashCode(this));
		if (isUrlMedia()) {
			try (InputStream in = new URL(mUrl).openStream()) {
				Files.copy(in, Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				// A failed read is only logged; the path is still recorded below, though the file
				// may be missing.
				Log.e("UMImage", "can't read " + mUrl + ": " + e);
			}
		} else {
			BitmapUtils.saveBitmap(path, mBitmap);
		}
		mCachePath = path;
	}

	public String getImageCachePath() {
		return mCachePath;
	}
}
