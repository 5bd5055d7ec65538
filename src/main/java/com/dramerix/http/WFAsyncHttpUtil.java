/*
 * Converts between strings and byte arrays using the platform default charset, returning null for
 * null input.
 */
package com.dramerix.http;

public class WFAsyncHttpUtil {
	public static String convertByteToString(byte[] data) {
		if (data == null){
		    return null;
	    }
		return new String(data);
	}

	public static byte[] convertStringToByte(String data) {
		if (data == null){
	    	return null;
	    }
		   return data.getBytes();
	}
}
