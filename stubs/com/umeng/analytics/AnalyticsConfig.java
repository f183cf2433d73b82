// Stand-in for Umeng's analytics SDK, not served by Maven Central.
package com.umeng.analytics;

public class AnalyticsConfig {

	public static void enableEncrypt(boolean enable) {
	}
}
