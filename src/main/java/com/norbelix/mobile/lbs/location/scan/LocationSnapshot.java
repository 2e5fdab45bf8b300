/*
 * Holds one reading of nearby signals plus device and app details, filled by direct field
 * assignment, and renders it as an ampersand-separated query string through appendTo. hasData and
 * hasCellsOnly test which lists are present. similarity and isSimilar compare two readings by the
 * keys of their cell and Wi-Fi items. The lists are whatever the filler assigned.
 */
package com.norbelix.mobile.lbs.location.scan;

import android.location.Location;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LocationSnapshot {

    public long timestamp;
    public List<SignalItem> wifiList;
    public List<SignalItem> cellList;
    public List<SignalItem> neighborList;
    public Location gpsLocation;
    public SignalItem mainWifi;
    public SignalItem mainCell;
    public String localIp;
    public String packageName;
    public String appUid;
    public String imei;
    public String vendorId;
    public int networkType;
    /**
     * When true, appendTo reports networkType in the ct parameter; otherwise ct is 0.
     */
    public boolean cdmaFlag = false;

    public static String getVersion() {
        return "2.5.3";
    }

    private static boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    /**
     * A main Wi-Fi alone counts as data, while a GPS fix alone does not.
     */
    public boolean hasData() {
        return !isEmpty(wifiList) || !isEmpty(cellList) || mainWifi != null;
    }

    public boolean hasCellsOnly() {
        return isEmpty(wifiList) && !isEmpty(cellList);
    }

    /**
     * 返回相似度（雅卡尔系数），两个一样返回1，完全不一样返回0
     */
    public static float similarity(List<SignalItem> list1, List<SignalItem> list2) {
        // Computes intersection over union of the two key sets, where the shared count is the sum
        // of the list sizes minus the union size. Keys a,b,c against b,c,d give a union of 4, a
        // shared count of 3 + 3 − 4 = 2, and 2 / 4 = 0.5. The same list object, or two lists that
        // are each empty or null, give 1; exactly one empty list gives 0.
        if (list1 == list2 || (isEmpty(list1)
                && isEmpty(list2))) {
            return 1.0f;
        } else if (isEmpty(list1)
                || isEmpty(list2)) {
            return 0;
        }

        Set<String> set = new HashSet<String>();
        for (SignalItem key : list1) {
            set.add(key.getKey());
        }
        for (SignalItem key : list2) {
            set.add(key.getKey());
        }

        final float common = list1.size() + list2.size() - set.size();
        return common / set.size();
    }

    /**
     * 比较基站和wifi列表的相似度
     *
     * @return 如果相似返回true，否则返回false
     */
    public boolean isSimilar(LocationSnapshot loc2, float cellThreshold,
                            float wifiThreshold) {
        // Cells are compared first, and the Wi-Fi lists only when the cells reach cellThreshold.
        // Both must reach their threshold, and a value equal to the threshold counts as similar.
        float like = similarity(cellList, loc2.cellList);
        if (LogUtil.isDebug()) LogUtil.debug("cell like:" + like);
        if (like < cellThreshold) {
            return false;
        }else{
        	like = similarity(wifiList, loc2.wifiList);
        	if (LogUtil.isDebug()) LogUtil.debug("wifi like:" + like);
            if(like < wifiThreshold){
            	return false;
            }else{
            	return true;
            }
        }
    }
    
    public boolean appendTo(final StringBuilder sb, final boolean isAd) {
        return appendTo(sb, isAd, "+");
    }


    public boolean appendTo(final StringBuilder sb, final boolean isAd, final String sep) {
        // Always writes v, t, net, ad and ct, and writes ip, ie, vid, uid and pkg only when
        // non-null. Then come the cells under bt, the main Wi-Fi under wm if valid, the Wi-Fi list
        // under wf, and GPS, with list items joined by sep. Returns true when any cell, a valid
        // main Wi-Fi or any Wi-Fi item was written; GPS alone returns false.
        boolean append = false;

        sb.append("v=").append(getVersion());
        // t is the wall-clock time of formatting, not the snapshot's timestamp.
        sb.append("&t=").append(System.currentTimeMillis());

        if(localIp != null){
            sb.append("&ip=").append(localIp);
        }
        if (imei != null) {
            sb.append("&ie=").append(imei);
        }
        if (vendorId != null) {
            sb.append("&vid=").append(vendorId);
        }
        if(appUid != null){
            sb.append("&uid=").append(appUid);
        }
        if(packageName != null){
            sb.append("&pkg=").append(packageName);
        }
        sb.append("&net=").append(this.networkType);

        // base stations
        if (cellList != null && cellList.size() > 0) {
            append = true;
            final int size = cellList.size();
            SignalItem easyCell;
            long btTime = 0l;
            for (int i = 0; i < size; i++) {
                easyCell = cellList.get(i);
                if (i == 0) {
                    sb.append("&bt=").append(easyCell.getKeyWithLevel());
                } else {
                    sb.append(sep).append(easyCell.getKeyWithLevel());
                }
                // bt_t is the newest update time among the cells, in wall-clock milliseconds; it
                // is omitted when every item's update time is 0.
                if (btTime < easyCell.getUpdateTime()) {
                    btTime = easyCell.getUpdateTime();
                }
            }
            if (btTime != 0) {
                sb.append("&bt_t=").append(btTime);
            }
        }

        // An invalid main Wi-Fi is left out and does not make the return value true.
        if (mainWifi != null && mainWifi.isValid()) {
            sb.append("&wm=").append(mainWifi.getKeyWithLevel());
            append = true;
        }

        // wifi stations
        if (wifiList != null && wifiList.size() > 0) {
            append = true;
            final int size = wifiList.size();
            SignalItem easyAP;
            long wfTime = 0l;
            for (int i = 0; i < size; i++) {
                easyAP = wifiList.get(i);
                if (i == 0) {
                    sb.append("&wf=").append(easyAP.getKeyWithLevel());
                } else {
                    sb.append(sep).append(easyAP.getKeyWithLevel());
                }
                if (wfTime < easyAP.getUpdateTime()) {
                    wfTime = easyAP.getUpdateTime();
                }
            }
            if (wfTime != 0) {
                sb.append("&wf_t=").append(wfTime);
            }
        }

        // gps with format
        // lat,lon
        if (gpsLocation != null) {
            sb.append("&gps=").append(gpsLocation.getLatitude()).append(",")
                    .append(gpsLocation.getLongitude());

            // ms from 1970
            sb.append("&gps_t=").append(gpsLocation.getTime());
            // Check gps speed
            if (gpsLocation.hasSpeed()) {
                sb.append("&gps_s=").append(gpsLocation.getSpeed());
            }
            // check gps accuracy
            if (gpsLocation.hasAccuracy()) {
                sb.append("&gps_r=").append(gpsLocation.getAccuracy());
            }
        }

        // ad tag
        sb.append("&ad=").append(isAd ? 1 : 0);
        sb.append("&ct=").append(this.cdmaFlag ? this.networkType : 0);

        return append;
    }
}
