package com.bralefen.blacklist;

/** One blocked entry together with the manager that holds it. */
class BlacklistStore {
    final BlacklistManager owner;
    final Object entry;

    BlacklistStore(BlacklistManager owner, Object entry) {
        this.owner = owner;
        this.entry = entry;
    }
}
