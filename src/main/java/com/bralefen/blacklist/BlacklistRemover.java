/*
 * Runnable that removes the store's entry through its owner's removeEntry, then also from the
 * owner's entries collection when that collection is non-null.
 */
package com.bralefen.blacklist;

class BlacklistRemover implements Runnable {
    final BlacklistStore store;

    BlacklistRemover(BlacklistStore blacklistStore) {
        this.store = blacklistStore;
    }

    @Override
    public void run() {
        this.store.owner.removeEntry(this.store.entry);
        if (this.store.owner.entries != null) {
            this.store.owner.entries.remove(this.store.entry);
        }
    }
}
