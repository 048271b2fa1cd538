/*
 * Checks the install error's message, "Install Error(code): " followed by the error table's text,
 * checks that -12345 and -54321 share one text, and checks that code zero is rejected.
 */
package install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import errors.ErrorCodes;

public class InstallExceptionTest {

    @Test
    public void messageCarriesCodeAndText() {
        assertEquals("Install Error(-10): " + ErrorCodes.getErrorMessage(-10),
                new InstallException(-10).getMessage());
        assertEquals("Install Error(-100): " + ErrorCodes.getErrorMessage(-100),
                new InstallException(-100).getMessage());
        assertEquals(ErrorCodes.getErrorMessage(-12345), ErrorCodes.getErrorMessage(-54321));
    }

    @Test
    public void codeZeroThrows() {
        assertThrows(IllegalArgumentException.class, () -> new InstallException(0));
    }
}
