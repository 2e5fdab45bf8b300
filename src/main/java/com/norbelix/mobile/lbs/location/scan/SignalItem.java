/*
 * Base record for one observed signal source, such as a cell or Wi-Fi access point: a string key,
 * a signal in dBm, a validity flag, a connected flag and two timestamps. Subclasses fill it
 * through setKey, setSignal and setElapsedTime. compareTo orders items with connected ones first
 * and then strongest signal first.
 */
package com.norbelix.mobile.lbs.location.scan;

import java.util.Date;

public class SignalItem implements Comparable {

    private float signal = 0f;
    protected String key;
    protected String name = null;
    private long elapsedTime;
    private long updateTime;
    private Date dateCache;
    protected boolean valid = true;
    private boolean connected = false;

    @Override
    public int compareTo(Object arg0) {
        // Throws ClassCastException for anything that is not a SignalItem.
        return compareSignal((SignalItem) arg0);
    }

    /**
     * Returns false for -1, Integer.MAX_VALUE and 268435455, and true for every other id,
     * including 0.
     */
    public static boolean isValidSignal(final int id){
        if(id == -1 || id == Integer.MAX_VALUE || id == 268435455){
            return false;
        }
        return true;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
        // updateTime is the wall-clock time of this call, and it is the value appendTo reports as
        // bt_t and wf_t; elapsedTime is kept exactly as passed.
        this.updateTime = System.currentTimeMillis();
        dateCache = null;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isValid() {
        return valid;
    }
    public int getLevel() {
        // Drops the sign, so -65 dBm gives a level of 65.
        return (int) Math.abs(this.signal);
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int compareSignal(SignalItem easyAP) {
        if (this.connected != easyAP.connected) {
            // 已连接的永远排在最前面
            return this.connected ? -1 : 1;
        }
        // For -50 against -70, dif is 20 and the result is -20, so the stronger item sorts first.
        final float dif = this.signal - easyAP.signal;
        return -(int) dif;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKeyWithLevel() {
        return key + ',' + getLevel();
    }

    public double[] getLocation(){
        // Returns null here; CdmaCellInfo overrides it with its coordinates.
        return null;
    }

    @Override
    public String toString() {
        // Reuses one Date per item instead of allocating a new one on each call.
        if(dateCache == null){
            dateCache = new Date(updateTime);
        }else{
            dateCache.setTime(updateTime);
        }
        final String time = dateCache.toString();

        return "id:" + key + ",signal:" + (int) this.signal + ",time:" + time
                + ",name:" + name;
    }

    public String getName() {
        return name;
    }
}
