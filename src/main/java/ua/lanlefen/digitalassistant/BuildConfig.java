package ua.lanlefen.digitalassistant;

/**
 * What an Android build generates for the app: its version.
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "1.50.0";
}
