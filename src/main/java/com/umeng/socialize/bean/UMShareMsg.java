/*
 * Text and media of a shake share, read through the entity.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.media.UMMedia;

public class UMShareMsg {
	public String mText;
	public UMMedia mMedia;

	public UMMedia getMedia() {
		return mMedia;
	}
}
