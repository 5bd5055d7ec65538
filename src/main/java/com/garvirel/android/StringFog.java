/*
 * Holds one shared StringFogImpl and passes each decrypt call's data and key straight to it.
 */
package com.garvirel.android;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class StringFog {

   private static final StringFogImpl IMPL = new StringFogImpl();

   public static String decrypt(final byte[] data, final byte[] key) {
       return IMPL.decrypt(data, key);
   }

}
