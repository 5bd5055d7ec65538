/*
 * Contract for values used as cache keys: each must define equality and hashing and feed its
 * identity into a MessageDigest, with text encoded through CHARSET as UTF-8.
 */
package app.image.transform;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {

    Charset CHARSET = Charset.forName("UTF-8");

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();

    void updateDiskCacheKey(MessageDigest messageDigest);
}
