/*
 * Holds the integer resource identifier of the application-name string as a constant.
 */
package app.resources.ids;

public final class StringIds {
    public static final int stringAppName = 2131951630;
}
