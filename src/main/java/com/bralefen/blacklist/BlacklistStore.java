package com.bralefen.blacklist;

/**
 * One entry of the block list together with the manager that keeps it.
 */
class BlacklistStore {
    final BlacklistManager owner;
    final Object entry;

    BlacklistStore(BlacklistManager owner, Object entry) {
        this.owner = owner;
        this.entry = entry;
    }
}
