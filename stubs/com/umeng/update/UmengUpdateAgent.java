// Stand-in for Umeng's update SDK, which Maven Central does not serve and which asks Umeng's servers: it never finds an update.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static void update(Context context) {
	}

	public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
	}
}
