// Stand-in for the card server, which is outside code that cannot be had: a ZeroMQ REP server on 127.0.0.1.
package cardserver;

import app.galvedex.AesCipher;
import app.galvedex.CipherChain;
import app.galvedex.DataProcessorAdapter;
import com.google.protobuf.Message;
import com.google.protobuf.TextFormat;
import errors.CardErrorCode;
import protocol.CardServerProto.ConfigParts;
import protocol.CardServerProto.ConfigVersions;
import protocol.CardServerProto.ServerReply;
import protocol.CardServerProto.ServerRequest;
import schema.UiProto.UiConfigProto;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.zeromq.SocketType;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;

/**
 * Answers the app's card-server requests the way app.galvedex.NfcSessionClient asks them: one
 * frame in, one frame out, each a protobuf message (ServerRequest / ServerReply of
 * card_server.proto) framed by DataProcessorAdapter and encrypted with AES-128/CBC/PKCS5 (zero IV,
 * the key of GalvedexNfc).
 *
 * Its data are text-format protobuf files in a folder (setting cardServer.data, default
 * stubs/cardserver): server.txtpb holds the language-independent configuration parts (a
 * ConfigParts: reader settings, card configuration, UI assets, transport map) and ui.LANG.txtpb the
 * UI configuration in each language (a UiConfigProto; es_ES is the fallback). The URLs of the
 * remote resources in the reader settings lead to the resource-server stand-in (setting
 * resourceServer.address).
 *
 * Every reply is worked out from the request: an app version below the minimum (constructor or
 * setting cardServer.minAppVersion) is refused with ErrorVersionMovilNoValida; a download gets the
 * parts whose version differs from the one the app holds, the UI in the request's language; a key
 * store probe is answered Ok; card actions and payment states are not served yet (ErrorNoPrevisto).
 *
 * In-process: {@code CardServer server = new CardServer(29993).start(); ... server.close();}.
 * From the command line: {@code java cardserver.CardServer [port]}.
 */
public class CardServer implements Closeable {

    /** The key GalvedexNfc encrypts with (its configKey). */
    private static final String KEY = "oY+6EOlZkmWX8nX375+tMA==";
    private static final String FALLBACK_LANGUAGE = "es_ES";
    private static final int POLL_MS = 200;

    private final int minAppVersion;
    private final ConfigParts parts;
    private final Map<String, UiConfigProto> uiByLanguage = new HashMap<>();
    private final CipherChain cipher = new CipherChain();
    private int port;
    private ZContext context;
    private Thread thread;
    private volatile boolean running;

    /** The port, minimum app version and data folder come from the settings. */
    public CardServer(int port) throws IOException {
        this(port, Integer.getInteger("cardServer.minAppVersion", 0));
    }

    public CardServer(int port, int minAppVersion) throws IOException {
        this(port, minAppVersion, new File(System.getProperty("cardServer.data", "stubs/cardserver")));
    }

    public CardServer(int port, int minAppVersion, File dataDir) throws IOException {
        this.port = port;
        this.minAppVersion = minAppVersion;
        this.parts = (ConfigParts) read(new File(dataDir, "server.txtpb"), ConfigParts.newBuilder());
        File[] files = dataDir.listFiles((dir, name) -> name.startsWith("ui.") && name.endsWith(".txtpb"));
        if (files != null) {
            for (File file : files) {
                String language = file.getName().substring(3, file.getName().length() - ".txtpb".length());
                uiByLanguage.put(language, (UiConfigProto) read(file, UiConfigProto.newBuilder()));
            }
        }
        byte[] key = Base64.getDecoder().decode(KEY);
        cipher.addLayer(new DataProcessorAdapter());
        cipher.addLayer(new AesCipher(key, key));
    }

    /** Reads a text-format file; "${resourceServer.address}" in it stands for the setting resourceServer.address. */
    private static Message read(File file, Message.Builder builder) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        TextFormat.merge(text.replace("${resourceServer.address}",
                System.getProperty("resourceServer.address", "127.0.0.1:29980")), builder);
        return builder.build();
    }

    /** The port given, from the setting cardServer.address ("host:port") when none is. */
    public static int configuredPort() {
        String address = System.getProperty("cardServer.address", "203.0.113.10:29993");
        return Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
    }

    /**
     * Binds tcp://127.0.0.1:port (a free port when port is 0, see getPort) and answers on a thread
     * of its own until close.
     */
    public synchronized CardServer start() {
        context = new ZContext();
        ZMQ.Socket socket = context.createSocket(SocketType.REP);
        socket.setReceiveTimeOut(POLL_MS);
        if (port == 0) {
            port = socket.bindToRandomPort("tcp://127.0.0.1");
        } else {
            socket.bind("tcp://127.0.0.1:" + port);
        }
        running = true;
        thread = new Thread(() -> serve(socket), "card-server-" + port);
        thread.start();
        return this;
    }

    public int getPort() {
        return port;
    }

    private void serve(ZMQ.Socket socket) {
        while (running) {
            byte[] frame = socket.recv();
            if (frame == null) {
                continue;
            }
            ServerReply reply;
            try {
                reply = answer(ServerRequest.parseFrom(cipher.decrypt(frame)));
            } catch (Exception e) {
                reply = error(CardErrorCode.ErrorNoPrevisto, "Unreadable request: " + e);
            }
            try {
                socket.send(cipher.encrypt(reply.toByteArray()));
            } catch (Exception e) {
                throw new IllegalStateException("Unable to encrypt a reply", e);
            }
        }
        socket.close();
    }

    /** The reply to one request. */
    ServerReply answer(ServerRequest request) {
        int appVersion = request.getClient().getAppVersion();
        if (appVersion < minAppVersion) {
            return error(CardErrorCode.ErrorVersionMovilNoValida,
                    String.format("App version %d is no longer accepted (minimum %d)", appVersion, minAppVersion));
        }
        switch (request.getOperation()) {
            case OPERATION_DOWNLOAD:
                return ServerReply.newBuilder().setConfig(download(request)).build();
            case OPERATION_PROBE_KEY_STORES:
                return ServerReply.getDefaultInstance();
            default:
                return error(CardErrorCode.ErrorNoPrevisto,
                        String.format("Operation %s is not served by this card server", request.getOperation()));
        }
    }

    /** The parts whose version differs from the held one; the UI in the request's language. */
    private ConfigParts download(ServerRequest request) {
        ConfigVersions held = request.getVersions();
        UiConfigProto ui = uiByLanguage.get(request.getClient().getLanguage());
        if (ui == null) {
            ui = uiByLanguage.get(FALLBACK_LANGUAGE);
        }
        ConfigParts.Builder result = ConfigParts.newBuilder();
        if (parts.getScr().getVersion() != held.getScr()) {
            result.setScr(parts.getScr());
        }
        if (parts.getCard().getVersion() != held.getCard()) {
            result.setCard(parts.getCard());
        }
        if (ui != null && ui.getVersion() != held.getUi()) {
            result.setUi(ui);
        }
        if (parts.getAssets().getVersion() != held.getAssets()) {
            result.setAssets(parts.getAssets());
        }
        if (parts.getTransport().getVersion() != held.getTransport()) {
            result.setTransport(parts.getTransport());
        }
        return result.build();
    }

    private static ServerReply error(CardErrorCode code, String text) {
        return ServerReply.newBuilder().setErrorCode(code.getCode()).setErrorText(text).build();
    }

    @Override
    public synchronized void close() {
        running = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
        if (context != null) {
            context.close();
            context = null;
        }
    }

    public static void main(String[] args) throws Exception {
        CardServer server = new CardServer(args.length > 0 ? Integer.parseInt(args[0]) : configuredPort()).start();
        System.out.println("Card server on tcp://127.0.0.1:" + server.getPort());
        Runtime.getRuntime().addShutdownHook(new Thread(server::close));
    }
}
