// Stand-in for the signaling socket (the name R8 gave it), over Java-WebSocket's client; its owner
// reads the messages.
package d.e.a.d.a;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

public abstract class l extends WebSocketClient {
    /** True while connected: set by the owner once the server has given this client its id, cleared on close. */
    public volatile boolean connected;

    public l(URI uri) {
        super(uri);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        connected = false;
    }

    @Override
    public void onError(Exception ex) {
        ex.printStackTrace();
    }
}
