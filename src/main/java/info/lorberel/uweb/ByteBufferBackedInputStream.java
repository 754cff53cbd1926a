/*
 * Presents a window of a ByteBuffer as an InputStream; reads move the buffer's own position.
 */
package info.lorberel.uweb;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

class ByteBufferBackedInputStream extends InputStream {

    ByteBuffer buf;

    /**
     * The position is set before the limit, so pos must not exceed the buffer's current limit, or
     * the position call throws.
     */
    public ByteBufferBackedInputStream(ByteBuffer buf, int pos, int limit) {
        this.buf = buf;
        ((Buffer) buf).position(pos);
        ((Buffer) buf).limit(limit);
    }

    public int read() throws IOException {
        if (!buf.hasRemaining()) {
            return -1;
        }
        // Masking maps the signed byte to 0..255, so -1 means only end of data.
        return buf.get() & 0xFF;
    }

    public int read(byte[] bytes, int off, int len)
            throws IOException {
        int remaining = buf.remaining();
        if (remaining > 0) {
            len = Math.min(len, remaining);
            // A request with len 0 returns 0 while bytes remain, and -1 once the window is empty.
            buf.get(bytes, off, len);
        } else {
            len = -1;
        }

        return len;
    }
}
