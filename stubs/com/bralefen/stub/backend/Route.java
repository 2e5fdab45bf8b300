/*
 * Stand-in for the app's backend (which can't be had): one path's handler.
 */
package com.bralefen.stub.backend;

/** Answers one path: reads the request from the exchange and writes the reply with its ok/error. */
public interface Route {
    void handle(Exchange ex) throws Exception;
}
