/*
 * Robolectric tests that drive MainActivity and SettingActivity with simulated clicks and activity
 * results. They check dialling, calling, the home-screen shortcut, the analytics log and the form
 * checks. saveContact links the two activities: it clicks MainActivity's call button, builds
 * SettingActivity from the intent that click started, fills and saves the form, then hands the
 * result back to MainActivity. The other tests start either from that state or from a fresh
 * activity. They read started intents, broadcasts, toasts and logs through Robolectric shadows.
 */
package com.zalrimex.quickcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * findViewById takes its generic return type from this method's TextView return, so callers
	 * can get and set text without casts. EditText fields work too, since EditText extends
	 * TextView.
	 */
	private static TextView view(Activity activity, int id) {
		return activity.findViewById(id);
	}

	// MainActivity asks SettingActivity for the contact, which is typed and saved.
	private static MainActivity saveContact() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.call).performClick();
		// The click must have started SettingActivity. That same intent is reused both to build it
		// and to route its result back.
		Intent request = shadowOf(main).getNextStartedActivity();
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, request).setup().get();
		view(setting, R.id.setname).setText("张三");
		view(setting, R.id.setnum).setText("13800000000");
		setting.findViewById(R.id.save).performClick();
		// receiveResult matches on the request intent, so passing the one MainActivity started
		// delivers the result as if SettingActivity had returned normally.
		shadowOf(main).receiveResult(request, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
		return main;
	}

	@Test
	public void startWithNothingSavedAsksForContactAndDials120() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// With no contact saved, the call button shows the prompt to set an emergency contact.
		assertEquals("设置紧急联系人", view(main, R.id.call).getText().toString());
		main.findViewById(R.id.call120).performClick();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// 120 goes through ACTION_DIAL, which opens the dialer with the number rather than placing
		// the call.
		assertEquals("tel:120", dial.getDataString());
		// MobclickAgent.onEvent logs the event id followed by the properties, so the first line
		// under its tag starts with the event key.
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").get(0).msg.startsWith(UsageStatsManager.KEY_COUNT_CALL120));
	}

	@Test
	public void savedContactIsShownKeptAndCalledAtNextStart() {
		assertEquals("张三", view(saveContact(), R.id.call).getText().toString());
		// A second, freshly created MainActivity still shows the name, so the contact outlives the
		// activity that saved it.
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals("张三", view(main, R.id.call).getText().toString());
		main.findViewById(R.id.call).performClick();
		Intent call = shadowOf(main).getNextStartedActivity();
		// Unlike 120, the saved contact is called directly with ACTION_CALL.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000000", call.getDataString());
	}

	@Test
	public void savedContactGetsShortcutThatCallsIt() {
		MainActivity main = saveContact();
		// Saving the contact broadcasts an install-shortcut intent. Index 0 expects it to be the
		// first broadcast.
		Intent shortcut = shadowOf(main.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("张三", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent launch = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// Setting up MainActivity from the shortcut's launch intent places the call straight away.
		MainActivity fromShortcut = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertEquals("tel:13800000000", shadowOf(fromShortcut).getNextStartedActivity().getDataString());
		// When the same launch intent also carries a "number" extra, setup starts no activity.
		launch.putExtra("number", "110");
		assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class, launch).setup().get()).getNextStartedActivity());
	}

	@Test
	public void emptyFieldIsRefusedAndBackLeavesWithNoResult() {
		// Only the name is filled, so save must refuse: the activity stays open and a toast is
		// shown.
		SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
		view(setting, R.id.setname).setText("张三");
		setting.findViewById(R.id.save).performClick();
		assertFalse(setting.isFinishing());
		assertNotNull(ShadowToast.getLatestToast());
		setting.findViewById(R.id.back).performClick();
		assertTrue(setting.isFinishing());
		// Back finishes without setResult, so no result intent exists.
		assertNull(shadowOf(setting).getResultIntent());
	}

	@Test
	public void pickedContactFillsFields() {
		SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
		RoboCursor contacts = new RoboCursor();
		contacts.setResults(new Object[][] { { "李四", "13900000000" } });
		// The shadow content resolver returns this cursor for queries. Its single row holds the
		// name, then the number, matching the projection SettingActivity requests.
		shadowOf(setting.getContentResolver()).setCursor(contacts);
		setting.findViewById(R.id.select).performClick();
		Intent pick = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(Phone.CONTENT_URI, pick.getData());
		// The returned URI points at a row under Phone.CONTENT_URI. Because the cursor is preset,
		// the row id does not change what is read.
		shadowOf(setting).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "1")));
		assertEquals("李四", view(setting, R.id.setname).getText().toString());
		assertEquals("13900000000", view(setting, R.id.setnum).getText().toString());
	}
}
