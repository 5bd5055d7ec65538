/*
 * Serializes an object with Java serialization, Base64-encodes the bytes and stores the text under
 * a key in the private "WFSharePrefences" preferences; readObject reverses both steps. The
 * preferences are reached through WFHttpEnvironment's context, so that context must be set first.
 */
package com.dramerix.http.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.dramerix.http.util.WFHttpEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps serializable objects (the signed-in user...) in the http layer's preferences, Base64 encoded.
 */
public class WFSharePrefencesManager {

	private static final String NAME = "WFSharePrefences";

	private static SharedPreferences prefs() {
		return WFHttpEnvironment.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static boolean saveObject(Object object, String key) {
		if (object == null) {
			// Saving null removes the key, so a later readObject returns null as if nothing had
			// been stored.
			return prefs().edit().remove(key).commit();
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			out.close();
			// commit writes synchronously and returns whether the write succeeded, and that
			// becomes the method's result.
			return prefs().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static Object readObject(String key) {
		String value = prefs().getString(key, null);
		if (value == null) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
			Object object = in.readObject();
			in.close();
			return object;
		} catch (Exception e) {
			e.printStackTrace();
			// Undecodable text or a failed deserialization gives null, the same as a missing key.
			return null;
		}
	}
}
