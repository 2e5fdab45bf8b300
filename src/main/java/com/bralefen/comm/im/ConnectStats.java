/*
 * Keeps in-memory counters for one account and channel and persists a single long value in the
 * SharedPreferences file ph_llc. The preference key joins 2080, the channel passed through
 * KeyCipher.encodeString, and the account id, so each account and channel pair gets its own slot.
 * setChannel saves the old slot, clears the counters and loads the slot for the new channel.
 */
package com.bralefen.comm.im;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bralefen.comm.common.KeyCipher;

import java.util.Locale;

class ConnectStats {
    public long sequence;
    private long maxValue;
    public long offset;
    public boolean dirty;
    public String currentChannel;
    private KeyCipher codec;
    private long storedValue;
    private String accountId;
    private String channel;
    private SharedPreferences prefs;

    public ConnectStats(Context context, String accountId, String channel, String key) {
        this.codec = null;
        this.accountId = accountId;
        this.channel = channel;
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("ph_llc", 0);
        this.codec = new KeyCipher(key);
        this.load();
    }

    protected void load() {
        // -1 is returned when no value has been stored under this key yet.
        this.storedValue = this.prefs.getLong(this.storageKey(), -1L);
        if(this.storedValue != -1L) {
            ;
        }

    }

    private String storageKey() {
        return String.format(Locale.US, "%d_%s_%s", new Object[]{Integer.valueOf(2080), this.codec.encodeString(this.channel), this.accountId});
    }

    protected void save() {
        try {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putLong(this.storageKey(), this.storedValue);
            // commit writes synchronously; any exception is logged and swallowed, so a failed save
            // leaves only the in-memory value.
            editor.commit();
        } catch (Exception e) {
            ImLogger.logError("MF", Log.getStackTraceString(e));
        }

    }

    protected long getStoredValue() {
        return this.storedValue;
    }

    public void setStoredValue(long value) {
        // A value is kept and saved only while currentChannel equals this object's channel;
        // otherwise it is ignored, and a null channel never stores anything.
        if(this.channel != null && this.channel.equals(this.currentChannel)) {
            this.storedValue = value;
            this.save();
        }

    }

    public void setMaxValue(long value) {
        // Keeps a running maximum: setMaxValue(5) then setMaxValue(3) leaves 5, and only reset
        // brings it back to 0.
        if(value > this.maxValue) {
            this.maxValue = value;
        }

    }

    public long getMaxValue() {
        return this.maxValue;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public void reset() {
        this.offset = 0L;
        this.dirty = false;
        this.maxValue = 0L;
        this.sequence = 0L;
    }

    public void setChannel(String channel) {
        // Order matters: saving before the channel changes writes storedValue under the old key,
        // and load then reads the new key.
        this.save();
        this.reset();
        this.channel = channel;
        this.load();
    }
}
