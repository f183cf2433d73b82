/*
 * Writes verbose log messages under one fixed tag, and only in debug builds.
 */
package com.zalrimex.quickcall;

import android.util.Log;

public class LogUtil {

	private static final String TAG = "QuickCall";

	public static void v(String msg) {
		if (BuildConfig.DEBUG) {
			Log.v(TAG, msg);
		}
	}
}
