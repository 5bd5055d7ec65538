/*
 * Static helpers for an Android screen: an MD5 hex digest, screen and view sizes, masking of phone
 * numbers, e-mails and user names, format checks, and "yyyy-MM-dd HH:mm" dates. hideEmail and
 * hideUsername both hand their text to hideMiddle, so both mask it the same way.
 */
package com.garvirel.android.wiki.util;

import android.app.Activity;
import android.view.View;

import com.dramerix.http.util.WFHttpEnvironment;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class Utils {

	/** Lower-case hex MD5 of the string (32 characters). */
	public static String get32MD5Str(String str) {
		try {
			// The digest is of the UTF-8 bytes; any exception gives null rather than throwing.
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Each of the 16 bytes becomes two hex digits, with a negative byte read as
				// unsigned: 0x0a gives "0a" and -1 gives "ff", 32 characters in all.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}

	/** Screen width in pixels. */
	public static int getWidth() {
		return WFHttpEnvironment.getContext().getResources().getDisplayMetrics().widthPixels;
	}

	/** Width in pixels of the activity's screen: the width the server scales banner images to. */
	public int getWidthPixelForImg(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	/** Height of a view measured without bounds. */
	public static int getHeight(View view) {
		// With UNSPECIFIED and size 0, the view takes the height its content asks for, which may
		// differ from its laid-out height.
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		return view.getMeasuredHeight();
	}

	/** 13812345678 -> 138****5678. */
	public static String hidePhone(String phone) {
		// Text under 11 characters comes back as it is; otherwise characters 3 to 6 are hidden, so
		// "123456789012" gives "123****89012".
		if (phone == null || phone.length() < 11) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	/** abcdef@x.com -> a****f@x.com; the domain stays. */
	public static String hideEmail(String email) {
		// indexOf below 1 covers both no '@' (-1) and a leading '@' (0); either returns the e-mail
		// unchanged.
		if (email == null || email.indexOf('@') < 1) {
			return email;
		}
		int at = email.indexOf('@');
		String name = email.substring(0, at);
		return hideMiddle(name) + email.substring(at);
	}

	public static String hideUsername(String username) {
		if (username == null) {
			return null;
		}
		return hideMiddle(username);
	}

	private static String hideMiddle(String s) {
		if (s.isEmpty()) {
			return s;
		}
		// "ab" gives "a*"; longer names always show four stars, so "abcdefgh" gives "a****h" and
		// the length stays hidden.
		if (s.length() <= 2) {
			return s.charAt(0) + "*";
		}
		return s.charAt(0) + "****" + s.charAt(s.length() - 1);
	}

	public static boolean isMobileNO(String mobile) {
		// A '1' then exactly ten digits, 11 characters in all.
		return mobile != null && Pattern.matches("^1\\d{10}$", mobile);
	}

	public boolean isEmail(String email) {
		return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}

	public static String getCurrentDate() {
		return changeDateFormat(System.currentTimeMillis());
	}

	public static String changeDateFormat(long time) {
		// A new formatter each call, in the default time zone, so no formatter instance is shared
		// between threads.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
	}
}
