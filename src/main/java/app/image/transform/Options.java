/*
 * Holds the values set for Option keys and serves as a cache key itself. get falls back to an
 * option's default when the key is absent, equality and hashing cover the whole map, and
 * updateDiskCacheKey lets each option's updater add its stored value to the digest.
 */
package app.image.transform;

import androidx.collection.SimpleArrayMap;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {

    private final SimpleArrayMap values = new CachedHashCodeArrayMap();

    private static void updateEntry(
            Option option,
            Object value,
            MessageDigest messageDigest) {
        option.updateDigest(value, messageDigest);
    }

    /**
     * containsKey is checked first so that an explicitly stored null is returned as null instead
     * of being replaced by the default.
     */
    public Object get(Option option) {
        return values.containsKey(option)
                ? values.get(option)
                : option.getValue();
    }

    /**
     * Entries from other overwrite any entry here whose Option has an equal key string.
     */
    public void putAll(Options other) {
        values.putAll(other.values);
    }

    public Options set(Option option, Object value) {
        // Setting an option whose key equals an existing one replaces that entry, even when the
        // Option objects differ.
        values.put(option, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }

    /**
     * Entries are digested in the map's index order; options carrying the no-op updater contribute
     * nothing.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            Option key = (Option) values.keyAt(i);
            Object value = values.valueAt(i);
            updateEntry(key, value, messageDigest);
        }
    }
}
