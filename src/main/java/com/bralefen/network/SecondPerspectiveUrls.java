/*
 * Holds the endpoint that stops the second-perspective game view, on the live host over HTTP.
 */
package com.bralefen.network;

public interface SecondPerspectiveUrls {
    public static final String STOP_SECOND_PERSPECTIVE_URL = ("http://" + HostConfig.LIVE_HOST + "/game/stopSecondPerspective");
}
