package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.media.UMMedia;

/**
 * STAND-IN for the analytics service, which is not rebuilt: the share report goes to the log.
 */
public class SocializeUtils {

	public static void sendAnalytic(Context context, String descriptor, String content, UMMedia media,
			String platform) {
		Log.d("SocializeUtils", "share report: descriptor=" + descriptor + ", content=" + content
				+ ", media=" + media + ", platform=" + platform);
	}
}
