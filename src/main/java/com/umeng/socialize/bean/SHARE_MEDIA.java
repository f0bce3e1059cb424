/*
 * Share platforms, each carrying the request code its handler reports.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	EVERNOTE(5669);

	private final int mReqCode;

	SHARE_MEDIA(int reqCode) {
		mReqCode = reqCode;
	}

	public int getReqCode() {
		return mReqCode;
	}
}
