/*
 * Wraps analytics event and error reporting in static helpers. The event overloads funnel into the
 * map version. An event id given alone becomes a map from that id to an empty string, and the map
 * is logged through LogUtil and then sent with MobclickAgent.onEvent.
 */
package com.zalrimex.quickcall;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UsageStatsManager {

	private static final String TAG = "UsageStatsManager";

	public static final String KEY_COUNT_CALL120 = "KEY_COUNT_CALL120";
	public static final String KEY_COUNT_CALLNUM = "KEY_COUNT_CALLNUM";
	public static final String KEY_COUNT_SETNUM = "KEY_COUNT_SETNUM";
	public static final String KEY_COUNT_PICKCONTACT = "KEY_COUNT_PICKCONTACT";
	
	public static void umengAnalytic(Context context, String eventId) {
		umengAnalytic(context, eventId, "");
	}

	public static void umengAnalytic(Context context, String eventId, String value) {
		HashMap<String, String> properties = new HashMap<String, String>();
		// The event id is also used as the property key, so each event carries a single entry
		// named after itself.
		properties.put(eventId, value);
		umengAnalytic(context, eventId, properties);
	}

	public static void umengAnalytic(Context context, String eventId, HashMap<String, String> properties) {
		LogUtil.v("key="+eventId+";values="+properties);
		MobclickAgent.onEvent(context, eventId, properties);
	}

	public static void reportError(String error) {
	}

	/**
	 * Hands the throwable to the analytics SDK's error reporting with the given context.
	 */
	public static void reportError(Context context, Throwable e) {
		MobclickAgent.reportError(context, e);
	}
}
