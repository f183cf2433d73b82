package com.zalrimex.quickcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startWithNothingSavedAsksForContactAndDials120() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("设置紧急联系人", ((TextView) activity.findViewById(R.id.call)).getText().toString());
		activity.findViewById(R.id.call120).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:120", dial.getDataString());
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").get(0).msg.startsWith(UsageStatsManager.KEY_COUNT_CALL120));
	}

	@Test
	public void savedContactIsShownAndCalled() {
		RuntimeEnvironment.getApplication().getSharedPreferences("test", Activity.MODE_PRIVATE).edit()
				.putString("name", "张三").putString("num", "13800000000").commit();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("张三", ((TextView) activity.findViewById(R.id.call)).getText().toString());
		activity.findViewById(R.id.call).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000000", call.getDataString());
	}

	@Test
	public void savingContactMakesShortcutThatCallsIt() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.settings).performClick();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("name", "张三").putExtra("num", "13800000000"));
		Intent shortcut = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("张三", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent launch = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity fromShortcut = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		Intent call = shadowOf(fromShortcut).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000000", call.getDataString());
	}
}
