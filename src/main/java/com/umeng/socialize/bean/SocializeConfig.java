/*
 * Keeps one platform selection for the whole process and, per instance, a list of post listeners
 * that the fire methods call in registration order, filtered by class.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

import java.util.ArrayList;

/**
 * The platform selected for the current share, and the listeners told of a share's progress.
 */
public class SocializeConfig {
	/**
	 * Static, so every config and handler sees the last value set.
	 */
	private static SHARE_MEDIA sSelectedPlatform;
	private final ArrayList<SnsPostListener> mListeners = new ArrayList<SnsPostListener>();

	public static void setSelectedPlatfrom(SHARE_MEDIA platform) {
		sSelectedPlatform = platform;
	}

	public static SHARE_MEDIA getSelectedPlatfrom() {
		return sSelectedPlatform;
	}

	public void registerListener(SnsPostListener listener) {
		// Duplicates are judged by equals, so registering the same listener twice still calls it
		// once.
		if (!mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public void fireAllListenersOnStart(Class<?> listenerClass) {
		for (SnsPostListener listener : mListeners) {
			// Only listeners that are instances of the given class or interface are called;
			// passing SnsPostListener.class reaches all of them.
			if (listenerClass.isInstance(listener)) {
				listener.onStart();
			}
		}
	}

	public void fireAllListenersOnComplete(Class<?> listenerClass, SHARE_MEDIA platform, int eCode,
			SocializeEntity entity) {
		for (SnsPostListener listener : mListeners) {
			if (listenerClass.isInstance(listener)) {
				listener.onComplete(platform, eCode, entity);
			}
		}
	}
}
