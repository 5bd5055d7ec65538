/*
 * Writes a data object to a file under the given options and returns whether the write succeeded.
 */
package app.image.transform;

import java.io.File;

public interface FileEncoder {

     boolean encode(Object data, File file, Options options);
}
