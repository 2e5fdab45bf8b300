/*
 * Stand-in for the app's backend (which can't be had): one area's set of paths.
 */
package com.bralefen.stub.backend;

import java.util.Map;

/**
 * One area's paths. An area writes one class implementing this (e.g. LoginRoutes) and lists it,
 * with one line, in {@link BackendServer#ROUTES}. Paths are keyed without host or scheme: every
 * host of the app is this one server, and no path is served by two hosts.
 */
public interface Routes {
    void register(Map<String, Route> paths);
}
