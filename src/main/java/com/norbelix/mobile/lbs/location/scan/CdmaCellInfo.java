/*
 * Holds one CDMA cell, read either from the legacy CdmaCellLocation or, on SDK 17 and later, from
 * a CellInfoCdma. It turns that reading into the base SignalItem fields: a key built from the
 * operator codes and the system, network and base-station ids, a signal in dBm, a validity flag
 * and the update time. Base-station coordinates are kept as degrees and added to the key by
 * getKeyWithLevel.
 */
package com.norbelix.mobile.lbs.location.scan;

import android.annotation.SuppressLint;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellInfoCdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.cdma.CdmaCellLocation;

final class CdmaCellInfo extends SignalItem {

    private double latitude;
    private double longitude;
    private int systemId;
    private int networkId;
    private int baseStationId;

    @Override
    public final double[] getLocation() {
        return new double[]{latitude,longitude};
    }

    @SuppressLint("NewApi")
    public final void update(Object cellInfo, final int mnc, final int mcc, final long elapsedTime) {
        int dbm = 0;

        if (cellInfo instanceof CdmaCellLocation) {
            CdmaCellLocation temp = (CdmaCellLocation) cellInfo;
            systemId = temp.getSystemId();
            networkId = temp.getNetworkId();
            baseStationId = temp.getBaseStationId();
            int lat = temp.getBaseStationLatitude();
            int lng = temp.getBaseStationLongitude();
            // Integer.MAX_VALUE in either coordinate means unknown and stores 0.0, 0.0 for both.
            if(lat == Integer.MAX_VALUE || lng == Integer.MAX_VALUE){
                this.latitude = 0.0;
                this.longitude = 0.0;
            }else{
                // values are in units of 0.25 seconds of arc
                this.latitude = (double)lat * 90.0D / 1296000.0D;
                this.longitude = (double)lng * 90.0D / 1296000.0D;
            }
        } else if (Build.VERSION.SDK_INT >= 17 && cellInfo instanceof CellInfoCdma) {
            CellInfoCdma temp = (CellInfoCdma) cellInfo;
            CellIdentityCdma identityCdma = temp.getCellIdentity();
            systemId = identityCdma.getSystemId();
            networkId = identityCdma.getNetworkId();
            baseStationId = identityCdma.getBasestationId();
            int lat = identityCdma.getLatitude();
            int lng = identityCdma.getLongitude();
            if(lat == Integer.MAX_VALUE || lng == Integer.MAX_VALUE){
                this.latitude = 0.0;
                this.longitude = 0.0;
            }else{
                // A raw value of 518400 gives 518400 × 90 / 1296000 = 36.0 degrees.
                this.latitude = (double)lat * 90.0D / 1296000.0D;
                this.longitude = (double)lng * 90.0D / 1296000.0D;
            }

            CellSignalStrengthCdma sss = temp.getCellSignalStrength();
            if(sss != null){
                dbm = sss.getDbm();
            }
        }

        // The key lists mnc before mcc, in the order of the parameters, for example
        // "1,2,300,4,5000" for mnc 1, mcc 2, system 300, network 4 and base station 5000.
        setKey(mnc + ","+ mcc +","+ systemId+","+networkId+","+baseStationId);
        setSignal(dbm);

        // The cell is valid only when none of the three ids is one of the markers rejected by
        // isValidSignal and they are not all zero.
        boolean valid = isValidSignal(systemId) && isValidSignal(networkId) && isValidSignal(baseStationId);
        valid = valid && ((systemId != 0) || networkId !=0 || baseStationId !=0);
        this.valid = valid;

        setElapsedTime(elapsedTime);
    }

    @Override
    public final String getKeyWithLevel() {
        // Appends the level and the coordinates in degrees to the key, for example key +
        // ",85,36.0,0.0".
        return getKey() + ',' + getLevel() + ',' + this.latitude + ',' + this.longitude;
    }
}
