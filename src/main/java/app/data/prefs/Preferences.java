/*
 * Every accessor reads or writes one key of a single private preferences file. The alias methods
 * (getUserLogin, token, getUserToken, saveShopId, getPriceAvailability) therefore see exactly what
 * their main accessor sees. Strings default to null, and enums are stored by constant name and
 * read back with valueOf. Writes use apply, which updates memory at once and writes to disk in the
 * background.
 */
package app.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import ua.lanlefen.domain.models.AvailabilityType;
import ua.lanlefen.domain.models.SortingType;
import ua.lanlefen.domain.models.ViewType;

/**
 * The stored session (login, token and its expiry, device and session ids) and the user's settings
 * (shop, search view, sorting, availability, caching), kept in one SharedPreferences file. Written in
 * Java so that callers may use both the getter form (getShopId()) and the property form (shopId).
 */
public class Preferences {

    private final SharedPreferences prefs;

    @Inject
    public Preferences(Context context) {
        // getSharedPreferences hands every Context of the process the same object for this name,
        // so a value set through one instance is seen by all.
        prefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    private String string(String key) { return prefs.getString(key, null); }

    /**
     * A null value removes the key, so the next read returns null again.
     */
    private void put(String key, String value) { prefs.edit().putString(key, value).apply(); }

    public String getLogin() { return string("login"); }
    public void setLogin(String value) { put("login", value); }
    public String getUserLogin() { return getLogin(); }

    /** "Bearer ..." as sent in the Authorization header; empty or null once signed out. */
    public String getToken() { return string("token"); }
    public void setToken(String value) { put("token", value); }
    public String token() { return getToken(); }
    public String getUserToken() { return getToken(); }
    /** The token while it is in force, else null. */
    public String getAuthToken() {
        String token = getToken();
        // A token with expiry 1000 read at time 2000 gives null. An expiry that was never set
        // stays 0, so it gives null at any real current time.
        return token == null || token.isEmpty() || getTokenExpiredAt() <= System.currentTimeMillis() ? null : token;
    }

    /** Epoch milliseconds. */
    public long getTokenExpiredAt() { return prefs.getLong("tokenExpiredAt", 0L); }
    /**
     * Must be wall-clock epoch milliseconds, since getAuthToken compares it with
     * System.currentTimeMillis.
     */
    public void setTokenExpiredAt(long value) { prefs.edit().putLong("tokenExpiredAt", value).apply(); }

    public String getDeviceId() { return string("deviceId"); }
    public void setDeviceId(String value) { put("deviceId", value); }

    public String getSessionId() { return string("sessionId"); }
    public void setSessionId(String value) { put("sessionId", value); }

    public String getShopId() { return string("shopId"); }
    public void setShopId(String value) { put("shopId", value); }
    public void saveShopId(String value) { setShopId(value); }

    public String getShopName() { return string("shopName"); }
    public void saveShopName(String value) { put("shopName", value); }

    public String getWarehouseId() { return string("warehouseId"); }
    public void saveWarehouseId(String value) { put("warehouseId", value); }

    public boolean getPosManagedStore() { return prefs.getBoolean("posManagedStore", false); }
    public void savePosManagedStore(boolean value) { prefs.edit().putBoolean("posManagedStore", value).apply(); }

    public String getActiveBasketId() { return string("activeBasketId"); }
    public void setActiveBasketId(String value) { put("activeBasketId", value); }

    /**
     * Both flags are on until they are explicitly set false.
     */
    public boolean isCachingEnabled() { return prefs.getBoolean("cachingEnabled", true); }
    public boolean isAmplitudeLoggerEnabled() { return prefs.getBoolean("amplitudeLoggerEnabled", true); }
    public void setCachingEnabled(boolean value) { prefs.edit().putBoolean("cachingEnabled", value).apply(); }
    public void setAmplitudeLoggerEnabled(boolean value) { prefs.edit().putBoolean("amplitudeLoggerEnabled", value).apply(); }

    public String getVersion() { return string("version"); }
    public void saveVersion(String value) { put("version", value); }

    /**
     * The default is the first declared ViewType; a stored name that matches no constant makes
     * valueOf throw IllegalArgumentException.
     */
    public ViewType getViewType() { return ViewType.valueOf(prefs.getString("viewType", ViewType.values()[0].name())); }
    /**
     * Stored by name, so reordering constants keeps saved values readable, while a renamed
     * constant's saved value then fails valueOf.
     */
    public void saveViewType(ViewType value) { put("viewType", value.name()); }

    /**
     * Defaults to RELEVANT; the same valueOf rule holds.
     */
    public SortingType getSorting() { return SortingType.valueOf(prefs.getString("sorting", SortingType.RELEVANT.name())); }
    public void saveSorting(SortingType value) { put("sorting", value.name()); }

    public AvailabilityType getAvailability() { return AvailabilityType.valueOf(prefs.getString("availability", AvailabilityType.ANY.name())); }
    public void saveAvailability(AvailabilityType value) { put("availability", value.name()); }
    public AvailabilityType getPriceAvailability() { return getAvailability(); }
}
