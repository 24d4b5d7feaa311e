package com.amplitude.api;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Amplitude client (see Amplitude): records the key, user and events it is given.
 * An event logged before initialize is dropped, as the real client needs its key first.
 */
public class AmplitudeClient {

    /** One logged event: its type, the user it was logged for and its properties. */
    public static final class LoggedEvent {
        public final String eventType;
        public final String userId;
        public final JSONObject properties;

        LoggedEvent(String eventType, String userId, JSONObject properties) {
            this.eventType = eventType;
            this.userId = userId;
            this.properties = properties;
        }
    }

    private final List<LoggedEvent> events = new ArrayList<>();
    private String apiKey;
    private String userId;
    private JSONObject userProperties;

    public synchronized AmplitudeClient initialize(Context context, String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application application) {
        return this;
    }

    public synchronized void logEvent(String eventType, JSONObject eventProperties) {
        if (apiKey != null && eventType != null && !eventType.isEmpty()) {
            events.add(new LoggedEvent(eventType, userId, eventProperties));
        }
    }

    public synchronized AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public synchronized void setUserProperties(JSONObject userProperties) {
        this.userProperties = userProperties;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized JSONObject getUserProperties() {
        return userProperties;
    }

    public synchronized List<LoggedEvent> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
