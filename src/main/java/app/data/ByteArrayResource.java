/*
 * Wraps an already decoded byte array as a Glide resource. Its size is the array length, and since
 * it holds no pooled memory, recycling has nothing to release.
 */
package app.data;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = (byte[]) Preconditions.checkNotNull(data);
    }

    @Override
    public void recycle() {
    }

    @Override
    public byte[] get() {
        return this.data;
    }

    @Override
    public Class getResourceClass() {
        return byte[].class;
    }

    @Override
    public int getSize() {
        return this.data.length;
    }
}
