/*
 * One share's data: text, media, the report descriptor, and the message a shake share reads.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.media.UMMedia;

public class SocializeEntity {
	/** What the analytics report names the share by. */
	public String mDescriptor;
	public String mShareContent;
	public UMMedia mMedia;
	/**
	 * Defaults to NORMAL; a SHAKE entity is read through mShareMsg instead of its own text and
	 * media.
	 */
	public ShareType mShareType = ShareType.NORMAL;
	/** What a shake share takes its text and media from. */
	public UMShareMsg mShareMsg;

	public String getShareContent() {
		return mShareContent;
	}

	public UMMedia getMedia() {
		return mMedia;
	}

	public ShareType getShareType() {
		return mShareType;
	}

	public UMShareMsg getShareMsg() {
		return mShareMsg;
	}
}
