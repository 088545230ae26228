/*
 * Checks that CardErrorCode.fromCode maps the server's codes 0, 2, 4 and 5 to their constants, and
 * that codes outside them, such as 99 or -1, fall back to ErrorNoPrevisto.
 */
package errors;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CardErrorCodeTest {

    @Test
    public void theServersCodesMapToTheirErrorsAndUnknownOnesToUnexpected() {
        assertEquals(CardErrorCode.Ok, CardErrorCode.fromCode(0));
        assertEquals(CardErrorCode.ServidorNoConexion, CardErrorCode.fromCode(2));
        assertEquals(CardErrorCode.TarjetaNoGalvedex, CardErrorCode.fromCode(4));
        assertEquals(CardErrorCode.ErrorVersionMovilNoValida, CardErrorCode.fromCode(5));
        assertEquals(CardErrorCode.ErrorNoPrevisto, CardErrorCode.fromCode(99));
        assertEquals(CardErrorCode.ErrorNoPrevisto, CardErrorCode.fromCode(-1));
    }
}
