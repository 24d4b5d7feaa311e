/*
 * Integer resource identifiers for two screen layouts, kept as compile-time constants.
 */
package app.resources.ids;

public final class ScreenLayoutIds {
    public static final int layoutGoto = 2131492985;
    public static final int layoutHome = 2131492920;
}
