/*
 * Task exception that carries a nonzero install error code, with a message built from the code and
 * its ErrorCodes text.
 */
package install;

import errors.ErrorCodes;
import app.tasks.TaskException;

public class InstallException extends TaskException {
    private final int errorCode;

    public InstallException(int errorCode) {
        super(String.format("Install Error(%d): %s", errorCode, ErrorCodes.getErrorMessage(errorCode)));
        // Zero is rejected only after the superclass message has been built from it.
        if (errorCode == 0)
            throw new IllegalArgumentException("errorCode should not be 0.");
        this.errorCode = errorCode;
    }
}
