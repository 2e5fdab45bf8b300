/*
 * Gathers cell, Wi-Fi, GPS and device details into a LocationSnapshot and can render them as a
 * query string. The constructor builds the cell and Wi-Fi scanners and fetches the system
 * services. start reads the device and vendor ids and starts both scanners; fillSnapshot calls it
 * lazily through ensureStarted before each read, so callers need not call start first. buildQuery
 * runs fillSnapshot and then formats the result, either cells only or through
 * LocationSnapshot.appendTo.
 */
package com.norbelix.mobile.lbs.location.scan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class HotspotManager {

    private CellScanner cellScanner;
    private WifiScanner wifiScanner;
    private ConnectivityManager connectivityManager;
    private TelephonyManager telephonyManager;
    private LocationManager locationManager;
    private String deviceId;
    private String vendorId;
    /**
     * App包名
     */
    private String packageName;
    /**
     * App uid
     */
    public String uid;

    private Context context;
    /**
     * Guards start so the scanners are started once; stop clears it, so a later fill starts them
     * again.
     */
    private boolean started = false;

    public HotspotManager(Context context) {

        this.context = context;

        this.cellScanner = new CellScanner(context);
        this.wifiScanner = new WifiScanner(context);
        this.telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        this.locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        this.connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        this.packageName = context.getPackageName();
    }

    /**
     * started becomes true only if both scanners start without an exception; otherwise the next
     * ensureStarted tries again. A failing getDeviceId is caught on its own, so the vendor id and
     * the scanners are still set up and deviceId stays null.
     */
    public void start() {
        if (started) {
            return;
        }
        try {
            try {
                deviceId = telephonyManager.getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
            }

            vendorId = VendorIdProvider.getVendorId(context);

            this.cellScanner.start();
            this.wifiScanner.start();
            this.started = true;
            LogUtil.debug("HotspotManager start, deviceID:" + deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls stop on both scanners whether or not start ran.
     */
    public void stop() {
        this.cellScanner.stop();
        this.wifiScanner.stop();
        started = false;
        LogUtil.debug("HotspotManager stop");
    }

    public int getMcc() {
        return cellScanner.getMcc();
    }

    private void ensureStarted() {
        if (!started) {
            this.start();
        }
    }

    public boolean isNetworkAvailable() {
        boolean bRet = false;
        if (connectivityManager != null) {
            NetworkInfo netinfo = connectivityManager.getActiveNetworkInfo();
            if (netinfo != null && netinfo.isAvailable()) {
                bRet = true;
            }
        }
        return bRet;
    }

    public boolean isWifiReady() {
        return this.wifiScanner.isWifiEnabled();
    }

    /**
     * 创建查询字符串
     */
    public String buildQuery(boolean isAd) {
        return buildQuery(isAd, false);
    }

    /**
     * Returns null when the snapshot holds no cells, no Wi-Fi list and no main Wi-Fi, or when an
     * exception occurs. With cellOnly, the Wi-Fi scan is skipped and only the "&bt=" list is
     * written, joined by "+". That output has none of the version, time or device parameters that
     * appendTo writes.
     */
    public String buildQuery(boolean isAd, boolean cellOnly) {
        String query = null;
        try {
            LocationSnapshot loc = new LocationSnapshot();
            fillSnapshot(loc, true, true, cellOnly);

            if (!loc.hasData()) {
                return null;
            }

            StringBuilder sb = new StringBuilder();
            if (cellOnly) {
                if(loc.cellList != null){
                    final int size = loc.cellList.size();
                    for(int idx=0;idx<size;idx++){
                        if(idx == 0){
                            sb.append("&bt=").append(loc.cellList.get(idx).getKeyWithLevel());
                        }else{
                            sb.append("+").append(loc.cellList.get(idx).getKeyWithLevel());
                        }
                    }
                }
            } else {
                loc.appendTo(sb, isAd, "+");
            }
            query = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return query;
    }

    /**
     * 获取位置的年龄，单位毫秒
     */
    @SuppressLint("NewApi")
    public static long getLocationAge(Location loc) {
        long ageInMillisec = 0l;
        // On SDK 17 and later, the fix's elapsed-realtime stamp, divided down from nanoseconds, is
        // compared with the elapsed-realtime clock, which wall-clock changes do not move. A stamp
        // of 5,000,000,000 ns at an elapsed time of 8,000 ms gives 3,000 ms. If that path throws,
        // 0 is returned. Older SDKs compare the fix's wall-clock time instead.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                final long elapsedMillSec = loc.getElapsedRealtimeNanos()
                        / LogUtil.nanosPerMilli;
                ageInMillisec = SystemClock.elapsedRealtime() - elapsedMillSec;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            final long age = loc.getTime();
            ageInMillisec = System.currentTimeMillis() - age;
        }
        return ageInMillisec;
    }

    public Location getGpsLocation() {

        Location loc = null;
        try {
            Location lastKnown = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // The result is null when there is no last GPS fix, when the fix is discarded, or when
            // an exception is thrown. A fix without accuracy is judged by its age alone.
            if (lastKnown != null) {
                // discard fixes less accurate than 10km or older than 10s
                if (lastKnown.hasAccuracy() && lastKnown.getAccuracy() > 10000) {
                    if (LogUtil.isDebug()) {
                        LogUtil.debug("discard gps result:" + lastKnown + ",Accuracy=" + lastKnown.getAccuracy());
                    }
                } else if (getLocationAge(lastKnown) < 10000) {
                    loc = lastKnown;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loc;
    }
    
	public boolean fillSnapshot(final LocationSnapshot loc) {
		return fillSnapshot(loc, true, true, false);
	}

    /**
     * allResults is passed to both scanners' getScanResults, needGps controls whether a recent GPS
     * fix is attached, and cellOnly skips the Wi-Fi scan and leaves the Wi-Fi fields untouched.
     * The return value is loc.hasData(). If anything throws midway, the return is false and loc
     * may be partly filled.
     */
    public boolean fillSnapshot(final LocationSnapshot loc,boolean allResults, boolean needGps,boolean cellOnly) {
        boolean hasData = false;
        ensureStarted();
        try {
            this.cellScanner.startScan();
            if(!cellOnly){
                this.wifiScanner.startScan();
            }

            // timestamp uses the elapsed-realtime clock, not wall-clock time.
            loc.timestamp = SystemClock.elapsedRealtime();
            loc.imei = this.deviceId;
            loc.vendorId = this.vendorId;
            // Waits for cell data for at most two sleeps of 25 ms, about 50 ms in all; the results
            // are read whether or not the cells became ready.
            for (int i = 0; !this.cellScanner.isCellReady() && i < 2; i++) {
                try {
                    Thread.sleep(25);
                    LogUtil.debug("wait for signalStrength");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            loc.cellList = this.cellScanner.getScanResults(allResults);
            loc.mainCell = this.cellScanner.getCurrent();

            if(!cellOnly){
                loc.wifiList = this.wifiScanner.getScanResults(allResults);
                loc.mainWifi = this.wifiScanner.getCurrent();
            }
            if(needGps){
                loc.gpsLocation = getGpsLocation();
            }

            loc.networkType = this.cellScanner.getNetworkType();

            loc.localIp = getLocalIp();
            loc.packageName = this.packageName;
            loc.appUid = this.uid;
            hasData = loc.hasData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasData;
    }

    private long localIpTime = 0;
    private String localIp;

    /**
     * 获取本机IP，30秒内使用缓存
     */
    private String getLocalIp() {
        // The cache is refreshed when more than 30,000 ms have passed since localIpTime. A
        // SocketException clears localIp but leaves localIpTime unchanged, so the next call tries
        // again.
        try {
            final long now = SystemClock.elapsedRealtime();
            if ((now - localIpTime) > 30000l) {
                try {
                    localIp = fetchLocalIp();
                    localIpTime = now;
                } catch (SocketException e) {
                    e.printStackTrace();
                    localIp = null;
                }

                if (LogUtil.isDebug()) {
                    LogUtil.debug("local server ip:" + localIp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localIp;
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, or null when
     * there is none.
     */
    private String fetchLocalIp() throws SocketException {
        String localIp = null;
        Enumeration<NetworkInterface> ifaceEnum = NetworkInterface
                .getNetworkInterfaces();
        while (ifaceEnum.hasMoreElements()) {
            NetworkInterface iface = ifaceEnum.nextElement();
            Enumeration<InetAddress> ipAddrEnum = iface.getInetAddresses();
            while (ipAddrEnum.hasMoreElements()) {
                InetAddress addr = ipAddrEnum.nextElement();
                if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                    return addr.getHostAddress().toString();
                }
            }
        }
        return localIp;
    }

    public String getDeviceId() {
        return deviceId;
    }

}
