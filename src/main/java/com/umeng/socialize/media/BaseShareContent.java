/*
 * Base for per-platform share content; subclasses name their target platform, and parcel reading
 * and writing must keep the same field order.
 */
package com.umeng.socialize.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share content made for one platform: text, image and title. Only text and title are parcelled.
 */
public abstract class BaseShareContent implements UMMedia, Parcelable {
	protected String mShareContent;
	protected UMImage mShareMedia;
	protected String mTitle;

	public BaseShareContent() {
	}

	protected BaseShareContent(Parcel in) {
		// A null parcel leaves both fields null.
		if (in != null) {
			// Read order must match writeToParcel: content, then title.
			mShareContent = in.readString();
			mTitle = in.readString();
		}
	}

	public String getShareContent() {
		return mShareContent;
	}

	public UMImage getShareImage() {
		return mShareMedia;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public abstract SHARE_MEDIA getTargetPlatform();

	@Override
	public int describeContents() {
		// Nothing written is a file descriptor, so no content flags are set.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mShareContent);
		dest.writeString(mTitle);
	}
}
