package com.zalrimex.quickcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	// The phone's contacts app, with one row.
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			Object[] row = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				row[i] = Phone.NUMBER.equals(projection[i]) ? "13900000000" : "李四";
			}
			cursor.addRow(row);
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void savedContactReachesMainScreen() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.call).performClick();
		Intent request = shadowOf(main).getNextStartedActivity();
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, request).setup().get();
		((EditText) setting.findViewById(R.id.setname)).setText("张三");
		((EditText) setting.findViewById(R.id.setnum)).setText("13800000000");
		setting.findViewById(R.id.save).performClick();
		shadowOf(main).receiveResult(request, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
		assertEquals("张三", text(main, R.id.call));
		SharedPreferences prefs = main.getSharedPreferences("test", Activity.MODE_PRIVATE);
		assertEquals("张三", prefs.getString("name", null));
		assertEquals("13800000000", prefs.getString("num", null));
	}

	@Test
	public void emptyFieldIsRefused() {
		SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
		((EditText) setting.findViewById(R.id.setname)).setText("张三");
		setting.findViewById(R.id.save).performClick();
		assertFalse(setting.isFinishing());
		assertNull(shadowOf(setting).getResultIntent());
		assertNotNull(ShadowToast.getLatestToast());
	}

	@Test
	public void pickedContactFillsFields() {
		Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
		SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
		setting.findViewById(R.id.select).performClick();
		Intent pick = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(Phone.CONTENT_URI, pick.getData());
		shadowOf(setting).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "1")));
		assertEquals("李四", text(setting, R.id.setname));
		assertEquals("13900000000", text(setting, R.id.setnum));
	}
}
