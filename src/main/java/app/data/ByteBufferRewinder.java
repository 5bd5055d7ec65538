/*
 * Lets Glide read a ByteBuffer again from the start. The factory wraps each buffer in a rewinder,
 * and every rewind moves the same shared buffer back to position zero.
 */
package app.data;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void cleanup() {
    }

    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }

    public static class ByteBufferFactory implements DataRewinder.Factory {
        @Override
        public Class getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataRewinder build(Object obj) {
            // Any object that is not a ByteBuffer fails this cast with ClassCastException.
            return wrap((ByteBuffer) obj);
        }

        public DataRewinder wrap(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }
    }
}
