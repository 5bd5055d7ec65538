/*
 * Decodes a source into a sized Resource; handles first reports whether this decoder accepts the
 * source.
 */
package app.image.transform;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder {

     boolean handles(Object source, Options options) throws IOException;

     Resource decode(Object source, int width, int height, Options options) throws IOException;
}
