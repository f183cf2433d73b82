/*
 * Shows a home screen with three buttons: one opens the dialer with 120 filled in, one calls a
 * saved emergency contact, and one opens SettingActivity. The contact's number and name are kept
 * in the "test" SharedPreferences file. SettingActivity returns them through onActivityResult,
 * which saves them and asks the launcher for a shortcut whose intent carries the number as a
 * "number" extra. If the activity starts with a "number" extra equal to the stored number,
 * onCreate places the call at once and builds no listeners. Each button logs an analytics event
 * through UsageStatsManager before acting.
 */
package com.zalrimex.quickcall;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class MainActivity extends Activity {
	TextView call120Bt = null;
	TextView contactBt = null;
	TextView settingBt = null;
	Drawable drawable = null;
	String Number = "";
	String Name = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		setContentView(R.layout.main);
		MobclickAgent.updateOnlineConfig(this);
		AnalyticsConfig.enableEncrypt(true);
		String num = getIntent().getStringExtra("number");
		// Only a number that matches the stored one triggers a direct call, so a shortcut made for
		// a contact that has since been replaced falls through to the normal screen.
		if (!TextUtils.isEmpty(num) && num.equals(readSharedData("num"))) {
			call(num);
		} else {
			Number = readSharedData("num");
			Name = readSharedData("name");
			call120Bt = findViewById(R.id.call120);
			contactBt = findViewById(R.id.call);
			drawable = getResources().getDrawable(R.drawable.ic_call);
			// setCompoundDrawables draws nothing unless bounds are set; for example, dip2px(30) on
			// a density 2.0 screen gives a 60 by 60 pixel icon.
			drawable.setBounds(0, 0, dip2px(30), dip2px(30));
			call120Bt.setCompoundDrawables(drawable, null, null, null);
			// The icon and name appear only when both values are stored; otherwise the button
			// prompts the user to set a contact.
			if (!TextUtils.isEmpty(Number) && !TextUtils.isEmpty(Name)) {
				contactBt.setCompoundDrawables(drawable, null, null, null);
				contactBt.setText(Name);
			} else {
				contactBt.setText("设置紧急联系人");
			}
			settingBt = findViewById(R.id.settings);

			call120Bt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					UsageStatsManager.umengAnalytic(getApplication(),
							UsageStatsManager.KEY_COUNT_CALL120);
					Uri uri = Uri.parse("tel:120");
					// ACTION_DIAL only fills in the dialer, and the user must confirm, unlike
					// call() which uses ACTION_CALL.
					Intent call = new Intent(Intent.ACTION_DIAL, uri);
					startActivity(call);
				}
			});

			contactBt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reads the fields at click time, so a contact saved in onActivityResult since
					// onCreate is used without restarting.
					if (!TextUtils.isEmpty(Number)
							&& !TextUtils.isEmpty(Name)) {
						UsageStatsManager.umengAnalytic(getApplication(),
								UsageStatsManager.KEY_COUNT_CALLNUM);
						call(Number);
					} else {
						UsageStatsManager.umengAnalytic(getApplication(),
								UsageStatsManager.KEY_COUNT_SETNUM);
						Intent intent = new Intent(MainActivity.this,
								SettingActivity.class);
						// Request code 1 is the value onActivityResult checks for.
						startActivityForResult(intent, 1);
					}
				}
			});

			settingBt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					UsageStatsManager.umengAnalytic(getApplication(),
							UsageStatsManager.KEY_COUNT_SETNUM);
					Intent intent = new Intent(MainActivity.this,
							SettingActivity.class);
					startActivityForResult(intent, 1);
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Expects SettingActivity to return the "num" and "name" extras together with RESULT_OK.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			Number = data.getStringExtra("num");
			Name = data.getStringExtra("name");
			contactBt.setCompoundDrawables(drawable, null, null, null);
			contactBt.setText(Name);
			// Saving before the shortcut is made means the shortcut's number matches
			// readSharedData("num") when it launches this activity.
			writeSharedData("name", Name);
			writeSharedData("num", Number);
			createShortCut(Name, Number);
		}
	}

	/**
	 * ACTION_CALL places the call without a confirmation step in the dialer.
	 */
	private void call(String num) {
		Uri uri = Uri.parse("tel:" + num);
		Intent call = new Intent(Intent.ACTION_CALL, uri);
		startActivity(call);
	}

	private void createShortCut(String name, String num) {
		Intent shortcutintent = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		// 不允许重复创建
		shortcutintent.putExtra("duplicate", false);
		// 需要现实的名称
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		// 快捷图片
		Parcelable icon = Intent.ShortcutIconResource.fromContext(
				getApplicationContext(), R.drawable.ic_launcher);

		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		// 点击快捷图片，运行的程序主入口
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
				new Intent(getApplicationContext(), this.getClass()).putExtra(
						"number", num));
		// 发送广播。OK
		sendBroadcast(shortcutintent);
	}

	/**
	 * commit writes synchronously; its boolean result is ignored.
	 */
	private void writeSharedData(String key, String value) {
		SharedPreferences mySharedPreferences = getSharedPreferences("test",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * A missing key yields "", which the TextUtils.isEmpty checks treat as no contact set.
	 */
	private String readSharedData(String key) {
		SharedPreferences myPreferences = getSharedPreferences("test",
				Activity.MODE_PRIVATE);
		return myPreferences.getString(key, "");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause so the analytics SDK can track the session while the
		// activity is in front.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel: 25 dp at density 1.5 gives 37.5
	 * + 0.5, which becomes 38.
	 */
	public int dip2px(int dpValue) {
		float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5);
	}
}
