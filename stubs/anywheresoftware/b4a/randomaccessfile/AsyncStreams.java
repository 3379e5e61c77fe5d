// Stand-in for the B4A runtime's AsyncStreams (anywheresoftware.b4a.randomaccessfile.AsyncStreams),
// plain mode only (no prefix). Written from this app's callers (conservice, general).
// A reader thread raises <event>_newdata(byte[]) once per read (no framing), <event>_terminated when
// the stream ends and <event>_error on a read failure; a writer thread writes the queued buffers in
// order. Events are posted to the main looper through the module's BA.
// Initialize again on the same streams (conservice._sendpocketlsnr does this before every send) keeps
// the running reader and writer and only takes the new BA and event name.
package anywheresoftware.b4a.randomaccessfile;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;

import anywheresoftware.b4a.BA;

public class AsyncStreams {
    private static final byte[] END = new byte[0];

    private volatile BA ba;
    private volatile String eventName;
    private InputStream in;
    private OutputStream out;
    private LinkedBlockingQueue<byte[]> queue;
    private volatile boolean closed;

    public void Initialize(BA ba, InputStream in, OutputStream out, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        if (queue != null && !closed && this.in == in && this.out == out) return;
        this.in = in;
        this.out = out;
        this.closed = false;
        final LinkedBlockingQueue<byte[]> q = new LinkedBlockingQueue<>();
        this.queue = q;
        if (in != null) {
            final InputStream input = in;
            new Thread(() -> readLoop(input), "AsyncStreams.read").start();
        }
        if (out != null) {
            final OutputStream output = out;
            new Thread(() -> writeLoop(output, q), "AsyncStreams.write").start();
        }
    }

    public boolean IsInitialized() {
        return queue != null && !closed;
    }

    public boolean Write(byte[] data) {
        return Write2(data, 0, data.length);
    }

    public boolean Write2(byte[] data, int start, int length) {
        if (queue == null || closed) return false;
        byte[] copy = new byte[length];
        System.arraycopy(data, start, copy, 0, length);
        // The queue here has no limit, so Write2 returns false only before Initialize or after
        // Close; the B4A AsyncStreams also returns false when its queue is full.
        queue.add(copy);
        return true;
    }

    public void Close() {
        if (queue == null || closed) return;
        closed = true;
        queue.add(END);
        try {
            if (in != null) in.close();
        } catch (Exception e) {
            // already closed
        }
    }

    private void raise(String event, Object... params) {
        ba.raiseEventFromDifferentThread(this, null, 0, eventName + event, false, params);
    }

    private void readLoop(InputStream input) {
        byte[] buf = new byte[8192];
        try {
            while (true) {
                int n = input.read(buf);
                if (n < 0) break;
                if (n == 0) continue;
                byte[] data = new byte[n];
                System.arraycopy(buf, 0, data, 0, n);
                if (input != in) continue; // this object was re-initialised on other streams
                raise("_newdata", (Object) data);
            }
            if (!closed && input == in) raise("_terminated");
        } catch (Exception e) {
            if (!closed && input == in) {
                ba.setLastException(e);
                raise("_error");
            }
        }
    }

    private void writeLoop(OutputStream output, LinkedBlockingQueue<byte[]> q) {
        try {
            while (true) {
                byte[] data = q.take();
                if (data == END) break;
                output.write(data);
                output.flush();
            }
            output.close();
        } catch (Exception e) {
            if (!closed && q == queue) {
                ba.setLastException(e);
                raise("_error");
            }
        }
    }
}
