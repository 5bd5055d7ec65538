/*
 * Confirms that the running package carries an expected signing certificate. verify XOR-unmasks
 * the stored digest, reads the package's certificates, hashes each one and compares it in constant
 * time. A match returns true. No certificates, or no match, logs a reason, schedules the process
 * to be killed on the main looper after a delay, and returns false right away. Any exception along
 * the way is logged and treated as a pass.
 */
package com.garvirel.android.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.garvirel.android.StringFog;

import java.security.MessageDigest;

/**
 * 自校验 APK 签名证书摘要。
 *
 * <p>解密逻辑：{@link #EXPECTED_XORED} 每一字节与 {@link #XOR_MASK} 异或，得到期望的证书摘要。
 *
 * <p>策略：
 * <ul>
 *   <li>任一签名证书摘要匹配 → 返回 true</li>
 *   <li>无签名或均不匹配 → 判定为非官方包，3 秒后 {@code Process.killProcess} 自退</li>
 *   <li>校验过程异常 → 记录日志并放行</li>
 * </ul>
 */
public final class SignatureVerifier {

    private SignatureVerifier() {}

    /** {@link #EXPECTED_XORED} 的异或掩码。 */
    private static final byte XOR_MASK = 0x5A;

    /**
     * 期望签名证书摘要逐字节与 {@link #XOR_MASK} 异或后的内容。
     */
    private static final byte[] EXPECTED_XORED = new byte[0];

    private static final long KILL_DELAY_MS = 3000L;
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * @return {@code true} 表示签名匹配（或校验过程异常而放行）；
     *         {@code false} 表示签名不匹配，已安排 3 秒后自退。
     */
    public static boolean verify(Context ctx) {
        try {
            byte[] expected = new byte[EXPECTED_XORED.length];
            for (int i = 0; i < expected.length; i++) {
                // Unmask: each stored byte XOR 0x5A gives the expected byte, e.g. stored 0x5B
                // becomes 0x01.
                expected[i] = (byte) (EXPECTED_XORED[i] ^ XOR_MASK);
            }

            Signature[] sigs = readSignatures(ctx);
            // Null or empty signature arrays lead to the same kill path as a mismatch, not to the
            // exception pass.
            if (sigs == null || sigs.length == 0) {
                scheduleKill(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return false;
            }

            MessageDigest md = MessageDigest.getInstance(StringFog.decrypt(new byte[]{}, new byte[]{}));
            for (Signature s : sigs) {
                // digest hashes the full certificate encoding; the reset below clears the engine
                // so each certificate is hashed on its own.
                byte[] actual = md.digest(s.toByteArray());
                if (constantTimeEquals(actual, expected)) {
                    return true;
                }
                md.reset();
            }
            scheduleKill(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return false;
        } catch (Throwable t) {
            Log.w(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}), t);
            // 校验过程异常时放行，仅记录日志
            return true;
        }
    }

    private static Signature[] readSignatures(Context ctx) throws PackageManager.NameNotFoundException {
        PackageManager pm = ctx.getPackageManager();
        String pkg = ctx.getPackageName();
        // From API 28 SigningInfo is used. With multiple signers it returns the current signer
        // set; otherwise it returns the rotation history, so a match on any certificate in that
        // history passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_SIGNING_CERTIFICATES);
            SigningInfo si = info.signingInfo;
            if (si == null) return null;
            return si.hasMultipleSigners() ? si.getApkContentsSigners() : si.getSigningCertificateHistory();
        } else {
            // Before API 28 the GET_SIGNATURES flag fills the signatures array directly.
            PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            return info.signatures;
        }
    }

    /** 常量时间字节数组对比，防御时序侧信道。 */
    private static boolean constantTimeEquals(byte[] a, byte[] b) {
        // Past this guard every byte pair is XORed and ORed into res, so the loop always runs the
        // full length; e.g. 0x01 against 0x03 leaves res at 0x02 and returns false.
        if (a == null || b == null || a.length != b.length) return false;
        int res = 0;
        for (int i = 0; i < a.length; i++) {
            res |= a[i] ^ b[i];
        }
        return res == 0;
    }

    private static void scheduleKill(String reason) {
        Log.w(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + reason);
        // Posting to the main looper's Handler makes the kill run on the main thread after
        // KILL_DELAY_MS, even when verify is called from another thread; System.exit follows
        // killProcess.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
        }, KILL_DELAY_MS);
    }
}
