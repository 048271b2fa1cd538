/*
 * Maps the install API's integer error codes to fixed English messages through one switch; the
 * class cannot be instantiated.
 */
package errors;

/**
 * Messages for the install API's error codes.
 */
public final class ErrorCodes {

    private ErrorCodes() {}

    public static String getErrorMessage(int code) {
        // Only the listed negative codes have their own text; 0, positive values and unlisted
        // codes such as -1 all fall through to the default message.
        switch (code) {
            case -2:
                return "An unknown error occurred.";
            case -3:
                return "The install API is not available on this device.";
            case -4:
                return "The request is malformed.";
            case -5:
                return "The install is unavailable to this user or device.";
            case -6:
                return "The install is not allowed in the current device state.";
            case -7:
                return "The update has not been fully downloaded yet.";
            case -8:
                return "An install is already in progress.";
            case -9:
                return "The Play Store app is missing or not the official one.";
            case -10:
                return "The app is not owned by any user on this device.";
            // -100 is matched on its own, apart from the run from -2 to -10.
            case -100:
                return "An internal error happened in the Play Store.";
            default:
                return "Unknown install error.";
        }
    }
}
