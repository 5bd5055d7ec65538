package com.garvirel.android.wiki.bean;

import java.util.regex.Pattern;

/** Tells a path or URL of an image (by its extension). */
public class ImageValidator {

	/**
	 * Matching ignores case and allows a query string: "a/b.PNG?x=1" matches, while "a.png/" and
	 * ".png" do not.
	 */
	private static final Pattern IMAGE = Pattern.compile("(?i).+\\.(jpg|jpeg|png|gif|bmp|webp)(\\?.*)?$");
	private static ImageValidator instance;

	public static synchronized ImageValidator getInstance() {
		if (instance == null) {
			instance = new ImageValidator();
		}
		return instance;
	}

	public boolean validate(String path) {
		// A null path is never an image.
		return path != null && IMAGE.matcher(path).matches();
	}
}
