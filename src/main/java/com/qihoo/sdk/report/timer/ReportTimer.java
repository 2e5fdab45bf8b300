/*
 * Singleton that sends upload attempts on a schedule. A single-thread scheduler runs
 * TimerTickTask, and a second single-thread executor runs TimerUploadTask. start(maxTicks) reads
 * the L5 upload interval and schedules ticks. Each tick checks the interval again (and reschedules
 * if it changed), updates config, may submit an upload, and stops the timer after maxTicks ticks.
 * TimerUploadTask writes lastUploadTime and firstRun, and startTimer reads them to choose the
 * first delay.
 */
package com.qihoo.sdk.report.timer;

import android.content.Context;

import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.common.NetworkMonitor;
import com.qihoo.sdk.report.common.ReportHelper;
import com.qihoo.sdk.report.common.ReportSettings;
import com.qihoo.sdk.report.config.ConfigUpdater;
import com.qihoo.sdk.report.store.ReportStore;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ReportTimer {
    private long reportInterval; // 时间间隔
    private static ReportTimer instance;
    private TimerStopListener listener;// 事件回调
    private ScheduledExecutorService st = null; // 后台定时任务
    /**
     * Given in seconds. The constructor replaces it with ReportSettings.getMaxInterval, and
     * startTimer stops the timer instead of scheduling when the first delay would be longer.
     */
    private long maxInterval = 30 * 1;
    private ScheduledFuture connectionTimer; // 后台定时任务
    private long maxTicks = 0;
    /**
     * Counts ticks since the last start or reset. onTick stops the timer once this reaches
     * maxTicks, so with maxTicks 0 the first tick stops it.
     */
    private long tickCount = 0;
    /**
     * True before the first start and after every stop. start only does work while this is true.
     */
    private boolean stoped = true;


    // 执行上传任务的线程池
    private ExecutorService uploadTimer;
    private Future uploadResult;

    /**
     * Holds the application context and not the caller's context. Package tasks and the network
     * listener read it.
     */
    final Context appContext;


    private ReportTimer(Context context) {
        appContext = context.getApplicationContext();
        //注册网络监听代理
        NetworkMonitor.register(appContext, new TimerNetworkListener(this));
        maxInterval = ReportSettings.getMaxInterval(context);
    }

    /**
     * Synchronized so only one instance is created. Later calls ignore their context argument.
     */
    public static synchronized ReportTimer getInstance(Context context) {
        if (instance == null) {
            instance = new ReportTimer(context);
        }
        return instance;
    }


    public void resetTickCount() {
        tickCount = 0;
    }


    // 上报时间更改
    private void updateInterval(long interval) {
        ReportHelper.log("Timer", "上报间隔已由" + reportInterval + "变更为：" + interval + "秒");
        this.reportInterval = interval;
        //停止上次定时
        if (connectionTimer != null && !connectionTimer.isCancelled()) {
            // cancel(false) lets a tick that is already running finish. stop() instead uses
            // cancel(true), which interrupts it.
            connectionTimer.cancel(false);
        }
        // A non-positive interval shuts down both executors and sets stoped. Unlike stop(), it does
        // not notify the listener.
        if (interval > 0) {
            //开始本次定时
            startTimer(interval);
        } else {
            if (st != null) {
                st.shutdown();
            }
            if (uploadTimer != null) {
                uploadTimer.shutdown();
            }
            stoped = true;
        }
    }

    public void setListener(TimerStopListener listener) {
        this.listener = listener;
    }


    /**
     * A second call while the timer runs is ignored. The scheduler is recreated here because
     * stop() shuts it down.
     */
    public synchronized void start(long maxTicks) {
        if (stoped) {
            stoped = false;
            this.tickCount = 0;
            this.maxTicks = maxTicks;
            if (st == null || st.isShutdown()) {
                st = Executors.newSingleThreadScheduledExecutor();
            }

            long interval = ReportHelper.getUploadInterval(appContext, QHStatAgent.DataUploadLevel.L5);
            updateInterval(interval);
        }
    }

    public void stop() {
        if (connectionTimer != null && !connectionTimer.isCancelled()) {
            connectionTimer.cancel(true);
        }

        if (st != null) {
            st.shutdown();
        }
        if (uploadTimer != null) {
            uploadTimer.shutdown();
        }
        if (listener != null && !stoped) {
            listener.onStopped();
        }
        stoped = true;
        ReportHelper.log("Timer", "stoped");
    }

    /**
     * Set by TimerUploadTask on the upload thread. It stays 0 until the first upload, so the first
     * start gets a very large span and a delay of zero.
     */
    long lastUploadTime;
    boolean firstRun = true;

    /**
     * Example: interval 60 and the last upload 20 s ago give span 20 and firstTime 40. With
     * interval 120, span 10 and maxInterval 30, firstTime is 110, so the timer stops instead of
     * scheduling.
     */
    private void startTimer(long interval) {
        long span = Math.abs(System.currentTimeMillis() - lastUploadTime) / 1000;

        long firstTime = interval > span ? (interval - span) : 0;
        ReportHelper.log("Timer", "ConnectionTimer interval:" + interval + ",FirstTime:" + firstTime + ",span:" + span + ",last:" + lastUploadTime);
        if (firstTime > maxInterval) {
            stop();
        } else {
            connectionTimer = st.scheduleAtFixedRate(new TimerTickTask(this), firstTime, interval, TimeUnit.SECONDS);
        }

    }


    /**
     * Creates the upload executor on first use, and again after stop() or updateInterval has shut
     * it down.
     */
    void ensureExecutor() {
        if (uploadTimer == null || uploadTimer.isShutdown()) {
            uploadTimer = Executors.newSingleThreadExecutor();
        }
    }

    public void triggerUpload() {
        tickCount++;
        boolean isSending = ReportStore.hasPendingData(appContext);
        // The tick is counted even when no upload is submitted. A new upload starts only when the
        // store holds pending data and the previous upload is done.
        if (isSending && (uploadResult == null || uploadResult.isDone())) {
            ensureExecutor();
            uploadResult = uploadTimer.submit(new TimerUploadTask(this));
        }
    }


    /**
     * Runs on the scheduler thread. The interval check and the config update each catch their own
     * exceptions, so a failure in one still lets the upload and the tick limit run.
     */
    void onTick() {
        // 查询网络上报是否一致
        try {
            long info = ReportHelper.getUploadInterval(appContext, QHStatAgent.DataUploadLevel.L5);
            ReportHelper.log("Timer", "当前网络上报间隔为:" + reportInterval + ",应为:" + info);
            if (info != reportInterval) {
                updateInterval(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ConfigUpdater.update(appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ReportHelper.log("Timer", "tick");
        triggerUpload();
        // Example: with maxTicks 3, the third tick calls stop() after its upload has been
        // submitted.
        if (tickCount >= maxTicks) {
            stop();
        }
    }


}
