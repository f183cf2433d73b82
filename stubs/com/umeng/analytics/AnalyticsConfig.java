// Stand-in for Umeng's analytics SDK, which Maven Central does not serve: encryption of the reports is not needed here.
package com.umeng.analytics;

public class AnalyticsConfig {

	public static void enableEncrypt(boolean enable) {
	}
}
