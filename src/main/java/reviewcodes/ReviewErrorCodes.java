/*
 * Two lookup tables keyed by the review API's error code, one giving a readable message and one
 * the constant's name. Both are filled once when the class loads, and get returns null for any
 * other code.
 */
package reviewcodes;

import java.util.HashMap;

/** The review API's error codes: their messages and their constant names. */
public final class ReviewErrorCodes {

    public static final HashMap<Integer, String> messages = new HashMap<>();
    public static final HashMap<Integer, String> codeNames = new HashMap<>();

    static {
        messages.put(-1, "No Play Store app is found on device or an unofficial version is installed.");
        messages.put(-2, "The request is invalid.");
        messages.put(-100, "Unknown internal error.");
        codeNames.put(-1, "PLAY_STORE_NOT_FOUND");
        codeNames.put(-2, "INVALID_REQUEST");
        codeNames.put(-100, "INTERNAL_ERROR");
    }

    private ReviewErrorCodes() {
    }
}
