/*
 * Stand-in for the analytics SDK's com.umeng.analytics.MobclickAgent, which is not part of this
 * build. It sends nothing: each call is only logged.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void setAutoLocation(boolean enabled) {
		System.out.println("MobclickAgent stand-in: setAutoLocation " + enabled);
	}

	public static void onResume(Context context) {
		System.out.println("MobclickAgent stand-in: onResume");
	}

	public static void onPause(Context context) {
		System.out.println("MobclickAgent stand-in: onPause");
	}

	public static void onEvent(Context context, String eventId) {
		System.out.println("MobclickAgent stand-in: onEvent " + eventId);
	}
}
