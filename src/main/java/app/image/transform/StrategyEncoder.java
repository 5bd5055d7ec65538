/*
 * A FileEncoder that also chooses an EncodeStrategy from the given options.
 */
package app.image.transform;

import com.bumptech.glide.load.EncodeStrategy;

public interface StrategyEncoder extends FileEncoder {

    EncodeStrategy getEncodeStrategy(Options options);
}
