package app.data;

import util.UuidGenerator;

import resource.DataResource;

public class ByteArrayResource implements DataResource<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        // Null is rejected here, so get and getSize can use data without a check.
        this.data = (byte[]) UuidGenerator.checkNotNull(data);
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

    /**
     * The size is the array length. An empty array reports 0.
     */
    @Override
    public int getSize() {
        return this.data.length;
    }
}
