/*
 * Compares the app's own signing certificate against an expected fingerprint string. check()
 * derives the SHA1 fingerprint of the first signature reported by the package manager, formats it
 * as colon-separated hex pairs and compares it with realCer. Any failure along the way yields
 * false.
 */
package com.garvirel.android.modules.main.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 校验应用签名：签名证书的SHA1指纹（形如AA:BB:...）与期望值一致时通过
 */
public class SignCheck {

    private final Context context;
    private final String realCer;

    /**
     * realCer must use the same colon-separated hex form; letter case and surrounding spaces do
     * not matter, because check() trims and ignores case.
     */
    public SignCheck(Context context, String realCer) {
        this.context = context;
        this.realCer = realCer;
    }

    /**
     * @return 指纹与期望值一致时为true；取不到签名或不一致时为false
     */
    public boolean check() {
        String cer = getCertificateSHA1Fingerprint();
        if (cer == null || realCer == null) {
            return false;
        }
        return cer.trim().equalsIgnoreCase(realCer.trim());
    }

    private String getCertificateSHA1Fingerprint() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            // Only the first signature is hashed; a SHA1 digest is 20 bytes.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                // The mask maps each byte to 0 to 255, so -1 prints FF; 20 bytes give 20 pairs and
                // 19 colons, 59 characters in all.
                sb.append(String.format("%02X", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
