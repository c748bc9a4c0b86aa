/*
 * Creates Socket.IO client sockets and keeps each one in a static list, so a single call can
 * disconnect them all and empty the list.
 */
package com.bokecc.sdk.mobile.live.util;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SocketIOPool {
    private static List<Socket> sockets = new ArrayList<Socket>();

    public static Socket getSocketIO(String uri, IO.Options opts)
            throws URISyntaxException {
        // IO.socket builds the socket without connecting it, and the socket is recorded before it
        // is returned.
        Socket socket = IO.socket(uri, opts);
        sockets.add(socket);
        return socket;
    }

    public static void disConnectSocket() {
        disconnectAllSockets();
    }

    private static void disconnectAllSockets() {
        Iterator<Socket> it = sockets.iterator();
        while (it.hasNext()) {
            Socket socket = it.next();
            socket.disconnect();
            // Removing through the iterator empties the list without a
            // ConcurrentModificationException.
            it.remove();
        }
    }
}
