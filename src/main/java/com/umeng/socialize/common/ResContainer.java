/*
 * Looks up app resources by name at runtime.
 */
package com.umeng.socialize.common;

import android.content.Context;

import java.util.Locale;

public class ResContainer {
	public enum ResType {
		DRAWABLE
	}

	/** The id of the named resource in the context's package, 0 when there is none. */
	public static int getResourceId(Context context, ResType type, String name) {
		// Locale.US keeps the lowercased folder name "drawable" the same under any default locale.
		return context.getResources().getIdentifier(name, type.name().toLowerCase(Locale.US), context.getPackageName());
	}
}
