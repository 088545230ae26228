/*
 * Sends a request to the card server over a ZeroMQ REQ socket and returns the reply, encrypting
 * the request and decrypting the reply when a DataCipher is set. setHost and setPort build the tcp
 * URL, and reset must run before the first transceive. The constructors never create the ZeroMQ
 * context, so without reset the socket creation fails and surfaces as a ServerException. The
 * socket is kept between calls and rebuilt after each failed attempt. finalize releases both the
 * socket and the context.
 */
package app.galvedex;

import es.valsatra.clients.ctb.scr.barikscrlib.exceptions.DataProcessorException;
import es.valsatra.clients.ctb.scr.barikscrlib.exceptions.ServerException;
import protocol.PaymentEnums;
import v4.Logger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import org.zeromq.ZContext;
import org.zeromq.ZMQ;

public class ZmqServerConnection implements ServerConnection {

    String host;
    String port;
    String url;
    private ZContext zmqContext;
    private ZMQ.Socket socket;
    final int protocolVersion = 1;
    /**
     * When null, requests and replies go over the wire as they are.
     */
    DataCipher encryption;

    @Override
    public void reset() {
        // Closes any socket and destroys the old context first, so the new context starts with no
        // leftover socket. ZContext(1) uses one I/O thread.
        finalize();
        zmqContext = new ZContext(1);
    }

    @Override
    public void setPort(String port) {
        // A socket that is already connected keeps the old URL until a failed attempt drops it and
        // a new one is created.
        this.port = port;
        url = String.format("tcp://%s:%s", this.host, this.port);

    }

    /**
     * Synchronized, because a REQ socket must strictly alternate send and receive. Two callers
     * sharing it would break that order.
     */
    @Override
    public synchronized byte[] transceive(byte[] request, int timeoutMs, int maxRetries) throws DataProcessorException, ServerException {
        // Mientras la app esté en segundo plano y sin conexión, esperar.
        while (GalvedexNfc.isPaused() && !isOnline()) {
            // Polls every 3 s. Each check is a probe connect that can take up to 1.5 s.
            Logger.info("App en segundo plano y sin conexión. Esperando a que vuelva a primer plano con conexión...");
            try {
                Thread.sleep(3000);
            } catch (InterruptedException ex) {
                // Restaurar la marca de interrupción y abortar.
                Thread.currentThread().interrupt();
                throw new ServerException("Interrupción mientras se esperaba la reconexión.");
            }
        }

        // In the foreground and offline, the call fails at once without using any retries.
        if (!isOnline()) {
            throw new ServerException("No hay conexión a Internet, no se puede transceive.");
        }

        Boolean success = false;
        int tries = 0;
        ZMQ.Socket newSocket = null;

        // With maxRetries 3 there are at most three sends. With 0 or less the loop is skipped and
        // the timeout exception is thrown straight away.
        while (tries < maxRetries) {
            if (socket == null) {
                try {
                    newSocket = zmqContext.createSocket(ZMQ.REQ);
                    // The receive timeout makes recv return null after timeoutMs instead of
                    // blocking, and that null is what leads to a retry.
                    newSocket.setReceiveTimeOut(timeoutMs);
                    newSocket.connect(url);
                } catch (Exception e) {
                    // A failure to create or connect the socket ends the whole call and is not
                    // counted as an attempt.
                    throw new ServerException("Error al conectar con el servidor", e);
                }
                socket = newSocket;

            }

            if (socket == null) {
                Logger.error("Unable to create server ZMQ socket");
                throw new ServerException("No se ha podido establecer conexión con el servidor");
            }

            tries++;

            Logger.debug("Enviando datos a través de ZMQ (Intento #%d)", tries);

            long startTime = System.nanoTime();
            if (encryption != null)
                success = socket.send(encryption.encrypt(request));
            else {
                success = socket.send(request);
            }
            long diff = System.nanoTime() - startTime;
            // The logged size is the plaintext length, and the retry number is zero-based while
            // the debug log above is one-based.
            AppLog.log(PaymentEnums.LogLevel.LOG_LEVEL_TRACE, String.format("Data sent (%d bytes) through ZMQ (Retry #%d). Elapsed milliseconds: %s", request.length, tries - 1, diff / 1000000), null);
            // A REQ socket whose send failed, or whose reply timed out, cannot send again. It is
            // closed and nulled so the next pass creates a fresh one.
            if (!success) {
                socket.close();
                socket = null;
                continue;
            }

            byte[] response = socket.recv();
            if (response == null) {
                socket.close();
                socket = null;
                continue;
            }

            if (encryption != null)
                return encryption.decrypt(response);
            else
                return response;

        }

        // Reached only after every attempt failed. isOnline is probed twice more to build the two
        // messages.
        ExceptionLogger.logError(String.format("Server transceive timed out. Retries=%d, Timeout=%d. IsPhoneOnLine=%s", maxRetries, timeoutMs, isOnline()));
        throw new ServerException(String.format("Superado el número máximo de reintentos de comuniaci\u00f3n con el servidor. Retries=%d, Timeout=%d. IsPhoneOnLine=%s", maxRetries, timeoutMs, isOnline()));

    }

    @Override
    public void setEncryption(DataCipher encryption) {
        this.encryption = encryption;
    }

    @Override
    public void setHost(String host) {
        this.host = host;
        url = String.format("tcp://%s:%s", this.host, this.port);
    }

    public ZmqServerConnection() {
        this(null, null, null);
    }

    public ZmqServerConnection(String host, String port, DataCipher encryption) {
        this.encryption = encryption;
        setHost(host);
        setPort(port);
    }

    /**
     * Address ("host:port") that a TCP connect must reach for the phone to count as online; the
     * setting onlineProbe.address points it elsewhere (e.g. at a local card server).
     */
    static String probeAddress() {
        // The value must have the form host:port. A value with no colon or a non-numeric port
        // throws a runtime exception out of isOnline, because only IOException is caught there.
        return System.getProperty("onlineProbe.address", "8.8.8.8:53");
    }

    public boolean isOnline()  {
        try {
            Socket sock = new Socket();
            String[] probe = probeAddress().split(":");
            SocketAddress sockaddr = new InetSocketAddress(probe[0], Integer.parseInt(probe[1]));

            // Any IOException, including refusal or the 1500 ms timeout, counts as offline.
            sock.connect(sockaddr, 1500);
            sock.close();

            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public synchronized void finalize() {
        try {

            if (socket != null) {
                socket.close();
            }

        } catch (Exception e) {
            Logger.logException(e, "Exception finalizing server (Closing socket)");
        }


        try {

            if (zmqContext != null) {
                zmqContext.destroy();
            }

        } catch (Exception e) {
            Logger.logException(e, "Exception finalizing server (Closing context)");
        } finally {
            zmqContext = null;
            socket = null;
        }
    }
}
