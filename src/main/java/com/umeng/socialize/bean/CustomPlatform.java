/*
 * A share platform entry: keyword, shown label, icon ids and the listener a click runs.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.controller.listener.SocializeListeners;

public class CustomPlatform {
	public final String mKeyword;
	public final String mShowWord;
	public final int mIcon;
	/**
	 * Stays 0 unless set after construction.
	 */
	public int mGrayIcon;
	public SocializeListeners.OnSnsPlatformClickListener mClickListener;

	public CustomPlatform(String keyword, String showWord, int iconId) {
		mKeyword = keyword;
		mShowWord = showWord;
		mIcon = iconId;
	}
}
