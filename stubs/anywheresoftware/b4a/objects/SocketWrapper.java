// Stand-in for the B4A runtime's network socket (anywheresoftware.b4a.objects.SocketWrapper, with its
// nested ServerSocketWrapper and UDPSocket). Written from this app's callers (conservice, general).
// Real java.net sockets; Connect and Listen work on a background thread and raise
// <event>_connected(successful) / <event>_newconnection(successful, socket) on the main looper.
// GetMyIP answers the loopback address: this machine has no other network the app may reach.
package anywheresoftware.b4a.objects;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import anywheresoftware.b4a.BA;

public class SocketWrapper {
    private Socket socket;
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
        this.socket = new Socket();
    }

    public boolean IsInitialized() {
        return socket != null;
    }

    public void Connect(final BA ba, final String host, final int port, final int timeout) {
        final Socket s = socket;
        new Thread(() -> {
            boolean ok;
            try {
                s.connect(new InetSocketAddress(host, port), timeout);
                ok = true;
            } catch (Exception e) {
                // A failed connect leaves LastException unset in this stub, whereas the B4A Socket
                // sets it before it raises Connected(False).
                ok = false;
            }
            ba.raiseEventFromDifferentThread(SocketWrapper.this, null, 0, eventName + "_connected", false, new Object[] {ok});
        }, "SocketWrapper.Connect").start();
    }

    public boolean getConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    public InputStream getInputStream() throws java.io.IOException {
        return socket.getInputStream();
    }

    public OutputStream getOutputStream() throws java.io.IOException {
        return socket.getOutputStream();
    }

    public void Close() {
        try {
            if (socket != null) socket.close();
        } catch (Exception e) {
            // closing a socket that never connected
        }
    }

    /** Listens on a local port; each Listen accepts one connection. */
    public static class ServerSocketWrapper {
        private ServerSocket server;
        private BA ba;
        private String eventName;
        private boolean initialized;
        private volatile boolean accepting;

        public void Initialize(BA ba, int port, String eventName) {
            this.ba = ba;
            this.eventName = eventName.toLowerCase(BA.cul);
            initialized = true;
            try {
                server = new ServerSocket();
                server.setReuseAddress(true);
                // This stub binds to the loopback address only, unlike the B4A ServerSocket, which
                // listens on every interface.
                server.bind(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port));
            } catch (Exception e) {
                // the port is taken (another run on this machine): Listen then never raises
                android.util.Log.w("B4A", "ServerSocket port " + port + ": " + e);
                server = null;
            }
        }

        public boolean IsInitialized() {
            return initialized;
        }

        public void Listen() {
            if (server == null || accepting) return;
            accepting = true;
            new Thread(() -> {
                Object[] params;
                try {
                    SocketWrapper sw = new SocketWrapper();
                    sw.socket = server.accept();
                    params = new Object[] {true, sw};
                } catch (Exception e) {
                    params = new Object[] {false, new SocketWrapper()};
                }
                accepting = false;
                ba.raiseEventFromDifferentThread(ServerSocketWrapper.this, null, 0, eventName + "_newconnection", false, params);
            }, "ServerSocketWrapper.Listen").start();
        }

        public String GetMyIP() {
            return "127.0.0.1";
        }
    }

    /** Created by the app but never initialised or used. */
    public static class UDPSocket {
    }
}
