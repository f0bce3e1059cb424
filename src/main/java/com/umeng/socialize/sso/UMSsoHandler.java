/*
 * Base of a platform handler: subclasses build the platform entry, report their request code and
 * client state, authorize and share, using the context, entity and content kept in the protected
 * fields.
 */
package com.umeng.socialize.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMMedia;

public abstract class UMSsoHandler {
	protected Context mContext;
	protected CustomPlatform mCustomPlatform;
	/**
	 * Each handler has its own config, so listeners registered here are not shared with other
	 * handlers.
	 */
	protected SocializeConfig mSocializeConfig = new SocializeConfig();
	protected SocializeEntity mEntity;
	protected String mShareContent;
	protected UMMedia mShareMedia;

	public abstract void authorize(Activity activity, SocializeListeners.UMAuthListener listener);

	public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);

	public abstract int getRequstCode();

	public abstract boolean isClientInstalled();

	public abstract boolean shareTo();

	protected abstract CustomPlatform createNewPlatform();

	/** Builds a new platform, whose click listener shares. */
	public CustomPlatform buildPlatform() {
		// Calls createNewPlatform every time, so a changed show name reaches platforms built
		// later.
		return createNewPlatform();
	}
}
