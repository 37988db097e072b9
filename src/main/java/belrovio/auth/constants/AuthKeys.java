/*
 * Holds seven shared static string tags; none is final, so any code can reassign them while the
 * app runs.
 */
package belrovio.auth.constants;

public class AuthKeys {
    public static String dialogReturnTag = "";

    public static String returnTag = "";

    public static String baseTag = "";

    public static String checkedListenerTag = "";

    public static String uncheckedTag = "";

    public static String otherLoginTag = "";
    public static String loginTag = "";

}
