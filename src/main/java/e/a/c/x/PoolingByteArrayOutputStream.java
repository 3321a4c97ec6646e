package e.a.c.x;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {

    public final ByteArrayPool pool;

    /**
     * Creates a new byte array output stream whose buffer, at least 256 bytes long, is taken
     * from the given pool.
     */
    public PoolingByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        buf = pool.getBuf(Math.max(size, 256));
    }

    /**
     * Makes room for {@code len} more bytes, swapping the buffer for a larger one from the pool.
     */
    public final void expand(int len) {
        if (count + len <= buf.length) {
            return;
        }

        byte[] newbuf = pool.getBuf(2 * (count + len));
        System.arraycopy(buf, 0, newbuf, 0, count);

        pool.returnBuf(buf);
        buf = newbuf;
    }

    @Override
    public void close() throws IOException {
        pool.returnBuf(buf);
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.returnBuf(buf);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void write(int oneByte) {
        expand(1);
        super.write(oneByte);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        expand(len);
        super.write(buffer, offset, len);
    }

}
