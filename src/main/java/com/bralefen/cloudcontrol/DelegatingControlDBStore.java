/*
 * Sends parse calls to a wrapped ControlEntryParser and ignores apply, so the wrapper keeps the
 * delegate's parsing but none of its apply work.
 */
package com.bralefen.cloudcontrol;

import com.bralefen.cloudcontrol.info.ControlDBInfo;

public class DelegatingControlDBStore implements ControlEntryParser {

    private ControlEntryParser delegate;

    public DelegatingControlDBStore(ControlEntryParser delegate) {
        // A null delegate is accepted here but makes parse throw NullPointerException.
        this.delegate = delegate;
    }

    @Override
    public ControlDBInfo parse(String root, String file) {
        return this.delegate.parse(root, file);
    }

    @Override
    public void apply(ControlDBInfo info) {

    }
}
