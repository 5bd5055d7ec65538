/*
 * SignCheck compares the app's signing certificate with an expected fingerprint. The helper builds
 * that fingerprint as uppercase two-digit hex pairs of the SHA-1 digest, joined by colons. The
 * test installs package info carrying a five-byte certificate and expects only its fingerprint to
 * pass, including with surrounding spaces and in lower case. An unsigned package fails for any
 * expected value.
 */
package com.garvirel.android.modules.main.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class SignCheckTest {

    private static String fingerprint(byte[] cert) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA1").digest(cert);
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // b & 0xff turns the signed byte into 0–255 so %02X prints exactly two digits; the
            // byte -1, for example, becomes FF.
            sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    @Test
    public void anUnsignedPackageFailsWhateverIsExpected() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(new SignCheck(app, "").check());
        assertFalse(new SignCheck(app, "AA:BB").check());
    }

    @Test
    public void onlyTheExpectedCertificatePasses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] cert = {1, 2, 3, 4, 5};
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.signatures = new Signature[]{new Signature(cert)};
        shadowOf(app.getPackageManager()).installPackage(info);

        assertTrue(new SignCheck(app, fingerprint(cert)).check());
        assertTrue(new SignCheck(app, " " + fingerprint(cert).toLowerCase() + " ").check());
        assertFalse(new SignCheck(app, fingerprint(new byte[]{9})).check());
        assertFalse(new SignCheck(app, "").check());
    }
}
