/*
 * Describes a named option with a default value and a strategy for adding it to a cache digest.
 * Identity rests on the key string alone: two Options with the same key are equal and hash alike
 * whatever their value or updater, so they collide when used as map keys. The factories either
 * take a custom CacheKeyUpdater or use the shared no-op one, in which case the option adds nothing
 * to a digest.
 */
package app.image.transform;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class Option {
    private final String key;
    private final Object value;
    private final CacheKeyUpdater updater;
    /**
     * Shared no-op updater used by keyOnly and keyAndValue; options built with it leave the digest
     * untouched.
     */
    private static final CacheKeyUpdater EMPTY_UPDATER = new CacheKeyUpdater() {
        @Override
        public void update(byte[] keyBytes, Object value,
                           MessageDigest messageDigest) {
        }
    };

    public interface CacheKeyUpdater {
        void update(byte[] keyBytes, Object value,
                    MessageDigest messageDigest);
    }

    private Option(String key, Object value, CacheKeyUpdater updater) {
        // checkNotEmpty rejects a null or empty key and checkNotNull rejects a missing updater, so
        // every instance holds both.
        this.key = Preconditions.checkNotEmpty(key);
        this.value = value;
        this.updater = (CacheKeyUpdater) Preconditions.checkNotNull(updater);
    }

    public static Option create(
            String key, Object value, CacheKeyUpdater updater) {
        return new Option(key, value, updater);
    }

    private static CacheKeyUpdater getEmptyUpdater() {
        return EMPTY_UPDATER;
    }

    /**
     * Lazily cached UTF-8 bytes of the key; concurrent first calls may each encode it, producing
     * arrays with equal contents.
     */
    private volatile byte[] keyBytes;

    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    public static Option keyOnly(String key) {
        return new Option(key, null /* value */, Option.getEmptyUpdater());
    }

    public static Option keyAndValue(String key, Object value) {
        return new Option(key, value, Option.getEmptyUpdater());
    }

    /**
     * This value acts as the default: Options.get returns it only when no value has been set for
     * this option's key.
     */
    public Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;
            return key.equals(other.key);
        }
        return false;
    }

    /**
     * The value digested comes from the caller, normally the one stored in Options rather than
     * this option's default, and the updater receives the key bytes alongside it.
     */
    public void updateDigest(Object value,
                             MessageDigest messageDigest) {
        updater.update(getKeyBytes(), value, messageDigest);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }
}
