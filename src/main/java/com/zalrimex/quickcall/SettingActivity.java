/*
 * Lets the user type a name and phone number, or pick them from the phone contacts, and returns
 * them to the activity that started this one. Save needs both fields filled. It then finishes with
 * RESULT_OK and an intent carrying the values as the "name" and "num" extras. Back finishes
 * without setting any result. Select starts a phone-number picker with request code 1.
 * onActivityResult copies the picked row into the two fields, and the user must still press save.
 */
package com.zalrimex.quickcall;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class SettingActivity extends Activity {
	EditText nameEt = null;
	EditText numEt = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		nameEt = findViewById(R.id.setname);
		numEt = findViewById(R.id.setnum);

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String name = nameEt.getText().toString();
				String num = numEt.getText().toString();
				// If either field is empty, the activity stays open and a toast asks for both.
				if (TextUtils.isEmpty(name) || TextUtils.isEmpty(num)) {
					Toast.makeText(SettingActivity.this, "请输入姓名和电话号码",
							Toast.LENGTH_SHORT).show();
					return;
				}
				Intent data = new Intent();
				data.putExtra("name", name);
				data.putExtra("num", num);
				setResult(RESULT_OK, data);
				finish();
			}
		});

		findViewById(R.id.select).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UsageStatsManager.umengAnalytic(getApplication(),
						UsageStatsManager.KEY_COUNT_PICKCONTACT);
				Intent intent = new Intent(Intent.ACTION_PICK,
						Phone.CONTENT_URI);
				startActivityForResult(intent, 1);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// The projection order fixes the column indexes read below: 0 is the display name and
			// 1 is the number.
			Cursor cursor = getContentResolver().query(data.getData(),
					new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null,
					null, null);
			// Only the first row is used. An empty result leaves both fields as they were.
			if (cursor.moveToFirst()) {
				nameEt.setText(cursor.getString(0));
				numEt.setText(cursor.getString(1));
			}
			cursor.close();
		}
	}
}
