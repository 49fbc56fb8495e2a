/*
 * Reads and writes the text of Android text views, turning a null view into an empty string on
 * read and null or empty values into empty text on write.
 */
package com.alvitia.android.zillacore.libzilla.util;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

public class UIValueUtil {

	public static String getEditTextValue(EditText editText) {
		String rs = "";
		if (editText != null) {
			rs = editText.getText().toString().trim();
		}
		return rs;
	}

	public static String getTextValue(TextView textView) {
		String rs = "";
		if (textView != null) {
			rs = textView.getText().toString().trim();
		}
		return rs;
	}

	/**
	 * Unlike the getters, this needs a non-null textView.
	 */
	public static void setValue(TextView textView, String value) {
		if (TextUtils.isEmpty(value))
			textView.setText("");
		else
			textView.setText(value);
	}

}
