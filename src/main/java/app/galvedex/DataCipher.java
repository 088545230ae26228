/*
 * Byte-array encryption contract; failures surface as DataProcessorException, and CipherChain
 * stacks implementations.
 */
package app.galvedex;

import es.valsatra.clients.ctb.scr.barikscrlib.exceptions.DataProcessorException;

public interface DataCipher {
    public byte[] decrypt(byte[] encrypted) throws DataProcessorException;
    public byte[] encrypt(byte[] data) throws DataProcessorException;
}
