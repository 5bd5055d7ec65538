/*
 * Chains several transformations into one, feeding each step's output into the next and returning
 * the last result. The list order is part of the chain's identity: equality, hashing and the disk
 * cache digest all follow the transformations in the order given, so reordering them yields a
 * different key. Intermediate resources produced along the way are recycled once the next step has
 * replaced them.
 */
package app.image.transform;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

public class MultiTransformation implements Transformation {
    private final Collection<Transformation> transformations;

    public MultiTransformation(Transformation... transformations) {
        if (transformations.length == 0) {
            throw new IllegalArgumentException(
                    "MultiTransformation must contain at least one Transformation");
        }

        // Arrays.asList keeps a fixed-size list backed by the caller's array, so later writes to
        // that array show through; because an empty array is rejected above, transform always runs
        // at least one step.
        this.transformations = Arrays.asList(transformations);

    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation other = (MultiTransformation) o;
            return transformations.equals(other.transformations);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformations.hashCode();
    }

    @Override
    public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        Resource previous = resource;
        // Trace for A then B: at A's step previous is still the input, so nothing is recycled; at
        // B's step previous is A's result, and it is recycled unless B returned it unchanged. The
        // caller's input and the final output are never recycled here.
        for (Transformation transformation : transformations) {
            Resource transformed = transformation.transform(context, previous, outWidth, outHeight);
            // intermediate results that are neither the input nor the new output are released
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }
        return previous;

    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Each transformation writes into the same digest in list order, so the combined key
        // depends on both the members and their order.
        for (Transformation transformation : transformations) {
            transformation.updateDiskCacheKey(messageDigest);
        }
    }
}
