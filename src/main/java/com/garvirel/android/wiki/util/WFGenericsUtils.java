package com.garvirel.android.wiki.util;

public class WFGenericsUtils {

	/** A new instance by the class's no-argument constructor, or null where it has none. */
	public static <T> T newInstance(Class<T> clazz) {
		try {
			java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor();
			// setAccessible lets a private constructor serve too. Any failure is printed and gives
			// null.
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
