package com.amplitude.api;

/**
 * Stand-in for the Amplitude analytics SDK, which no registry serves: one client per process that
 * keeps the events it is given instead of sending them.
 */
public class Amplitude {

    private static final AmplitudeClient INSTANCE = new AmplitudeClient();

    public static AmplitudeClient getInstance() {
        return INSTANCE;
    }
}
