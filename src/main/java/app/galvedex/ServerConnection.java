/*
 * Transport contract: host, port and a DataCipher are configured, then transceive sends request
 * bytes and returns the response, given a timeout in milliseconds and a retry count.
 */
package app.galvedex;

import es.valsatra.clients.ctb.scr.barikscrlib.exceptions.DataProcessorException;
import es.valsatra.clients.ctb.scr.barikscrlib.exceptions.ServerException;

public interface ServerConnection {
    public void reset();

    public void setPort(String port);

    public byte[] transceive(byte[] data, int timeoutMs, int retries) throws DataProcessorException, ServerException;

    public void setEncryption(DataCipher encryption);

    public void setHost(String host);

    public void finalize();
}
