// Stand-in for Umeng's analytics SDK, not served by Maven Central: events and errors go to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	public static void updateOnlineConfig(Context context) {
	}

	/**
	 * Empty here, while Umeng's SDK tracks sessions through onResume and onPause.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId, Map<String, String> properties) {
		Log.i(TAG, eventId + " " + properties);
	}

	public static void reportError(Context context, Throwable e) {
		Log.e(TAG, "reportError", e);
	}
}
