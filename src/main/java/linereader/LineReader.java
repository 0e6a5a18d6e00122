package linereader;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Line reader over a FileInputStream with an 8192-byte buffer. Reads and close lock on the stream,
 * so readers sharing a stream also share the lock.
 */
public final class LineReader implements Closeable {
    private static final int BUFFER_SIZE = 8192;

    public final FileInputStream in;
    public final Charset charset;
    /*
     * Buffered data is stored in {@code buf}. As long as no exception occurs, 0 <= pos <= end
     * and the data in the range [pos, end) is buffered for reading. At end of input, if there is
     * an unterminated line, we set end == -1, otherwise end == pos. If the underlying
     * {@code InputStream} throws an {@code IOException}, end may remain as either pos or -1.
     */
    public byte[] buf;
    public int pos;
    public int end;

    public LineReader(FileInputStream in, Charset charset) {
        if (charset == null) {
            // A null charset raises NullPointerException before any other check.
            throw null;
        }
        // Only a charset equal to Charsets.SUPPORTED is accepted.
        if (!charset.equals(Charsets.SUPPORTED)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        this.charset = charset;
        this.buf = new byte[BUFFER_SIZE];
    }

    /**
     * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"},
     * this end of line marker is not included in the result.
     *
     * @return the next line from the input.
     * @throws IOException if the underlying stream throws an IOException.
     */
    public final String readLine() throws IOException {
        synchronized (in) {
            // Read more data if we are at the end of the buffered data.
            // After a failed read end may be -1, so end == -1 is handled as well as end == pos.
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            if (pos >= end) {
                fillBuf();
            }

            int lineEnd = -1;
            // Fast path: look for '\n' only among the bytes already buffered.
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    lineEnd = i;
                    break;
                }
            }

            if (lineEnd == -1) {
                // No '\n' is buffered, so bytes are collected across refills with 80 bytes of
                // headroom. For example, 100 buffered bytes start a 180-byte buffer.
                LineBuffer out = new LineBuffer(this, end - pos + 80);
                while (true) {
                    out.write(buf, pos, end - pos);
                    // Mark the unterminated line in case the next read fails.
                    end = -1;
                    // At end of input fillBuf throws EOFException out of readLine, leaving end at
                    // -1.
                    fillBuf();

                    for (int i = pos; i != end; ++i) {
                        if (buf[i] == '\n') {
                            // Skips an empty write when '\n' is the first refilled byte.
                            if (i != pos) {
                                out.write(buf, pos, i - pos);
                            }
                            pos = i + 1;
                            return out.toString();
                        }
                    }
                }
            }

            // count is the exclusive end of the text, and a '\r' just before '\n' is dropped. For
            // "ab\r\n" at pos 0, lineEnd is 3 and count is 2.
            int count = -1;
            if (lineEnd != pos) {
                count = lineEnd - 1;
                if (buf[count] != '\r') {
                    count = lineEnd;
                }
            } else {
                // A '\n' at pos gives an empty line, with no earlier byte to test for '\r'.
                count = lineEnd;
            }
            String res = new String(buf, pos, count - pos, charset.name());
            pos = lineEnd + 1;
            return res;
        }
    }

    /**
     * Closes the reader by closing the underlying {@code InputStream} and
     * marking this reader as closed.
     *
     * @throws IOException for errors when closing the underlying {@code InputStream}.
     */
    @Override
    public final void close() throws IOException {
        synchronized (in) {
            // buf == null marks the reader closed, so a second close does not close the stream
            // again.
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }

    private void fillBuf() throws IOException {
        // Refills from offset 0 and discards consumed bytes. At end of input, pos and end are left
        // unchanged.
        int result = in.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        } else {
            pos = 0;
            end = result;
        }
    }
}
