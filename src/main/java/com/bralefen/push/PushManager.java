/*
 * Builds the app's single push connection from the stored login data. initPushClient picks a user
 * id (falling back to the visitor id), a token and a signature, applies log and reconnect
 * settings, replaces the static pushClient and connects it when asked. initYokePush builds a
 * visitor-only client without connecting. getPushClient hands out whichever client was built last.
 */
package com.bralefen.push;

import android.text.TextUtils;

import com.bralefen.comm.log.PushClient;
import com.bralefen.comm.util.ImConfig;
import com.bralefen.comm.util.LogConfig;
import com.bralefen.comm.util.ProxyCredentials;
import com.bralefen.comm.util.ReconnectManager;
import com.bralefen.comm.im.connection.Connection;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.info.AppInfo;
import com.bralefen.logs.Analytics;
import com.bralefen.user.UserPrefs;
import com.bralefen.utils.ActivityUtils;
import com.bralefen.utils.LogUtils;
import com.bralefen.utils.ProcessUtils;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

/**
 * 推送manager
 */
public class PushManager {
	
	private static PushManager instance;
	/**
	 * Shared by all callers and replaced on every initPushClient or initYokePush call; it is null
	 * until one of them runs.
	 */
	private static PushClient pushClient = null;

	private final String tag = PushManager.class.getSimpleName();
	private static FileOutputStream logStream = null;
	private static OutputStreamWriter logWriter = null;
	private static BufferedWriter logBufferedWriter = null;

	private boolean enabled = false;


	private PushManager() {
	}
	
	/**
	 * Lazily creates the one instance; synchronized so two first calls cannot build two.
	 */
	public synchronized static PushManager getInstance() {
		if (instance == null){
			instance = new PushManager();
		}
		return instance;
	}

	/**
     * @return 返回已有的推送连接，如果为null则未连接
     */
    public static PushClient getPushClient() {
        return pushClient;
    }

	/**
	 * 初始化推送及日志
	 */
	public void initPush() {
		initPushClient(true);
	}

	
	public void initPushClient(boolean connectblock){
		setHeartbeat();
		setReconnectInterval(7);
		ImConfig.setLogEnabled(Analytics.getInstance().isLogEnabled());
		// 判断是否游客登录
		String userid = UserPrefs.getUid();
		// A uid that is empty or shorter than 5 characters is treated as a visitor, so the visitor
		// uid is used instead.
		if(TextUtils.isEmpty(userid) || userid.length()<5){
			userid = UserPrefs.getYoukeUid();
		}
		String token = UserPrefs.getToken();
		// With no stored token, the user id itself is sent as the token.
		if(TextUtils.isEmpty(token)){
			token = userid;
		}
		String tokenSignature = UserPrefs.getTokenSignature();
		if(TextUtils.isEmpty(tokenSignature)){
			tokenSignature = null;
		}
		LogUtils.logVerbose(tag, "userid = " + userid);
		// Token and signature are masked as "***" in logs, and a null value is printed as null.
		LogUtils.logVerbose(tag, "token = " + (token == null ? null : "***"));
		LogUtils.logVerbose(tag, "tokenSignature = " + (tokenSignature == null ? null : "***"));
		LogUtils.logVerbose(tag, "devicesid = " + ActivityUtils.getDeviceId());
		
		Analytics.getInstance().log("push init : userid="+userid+" token="+(token == null ? null : "***")+" sign="+(tokenSignature == null ? null : "***")+" devicesid="+ActivityUtils.getDeviceId());
		
		// The device id with "game" appended is passed as the device identity in the credentials.
		pushClient = new PushClient(BaseApplication.getContext(), new ProxyCredentials(
				userid, token, ActivityUtils.getDeviceId()+"game", tokenSignature),
				BusinessHgPushConfig.BUSINESS_HG_RECEIVER, buildClientInfo());
		
		Connection connection = pushClient.getConnection();
		// Connecting is skipped when connectblock is false or the client has no connection;
		// initPush always passes true.
		if (connection != null && connectblock) {
			connection.connect();
		}
	}

	private String buildClientInfo() {
		// Five fields joined by "|": client type, version name, channel, process name and the pid
		// as a decimal such as 12345.
		String clientInfo = String.format("%s|%s|%s|%s|%d", AppInfo.getClientType(),
				AppInfo.getVersionName(), AppInfo.getChannel(),
				ProcessUtils.getProcessName(BaseApplication.getContext()),
				android.os.Process.myPid());
		return clientInfo;
	}



	public static void recordEvent(String tag, String content, boolean toFile) {
	}

	public void setHeartbeat() {
		LogConfig.setBufferLimit(100);
	}

	/**
	 * Passes the value to LogConfig.applyFlags and switches ReconnectManager's auto-reconnect off;
	 * initPushClient passes 7.
	 */
	public void setReconnectInterval(int inteval) {
		LogConfig.applyFlags(inteval);
		ReconnectManager.setAutoReconnect(false);
	}

	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * 游客模式的推送
	 */
	public void initYokePush(){
		// Visitor mode sends the visitor uid as both user id and token, with no signature, and
		// unlike initPushClient it does not connect.
		String userid = UserPrefs.getYoukeUid();
		String token = userid;
		
		
		Analytics.getInstance().log("push yoke init : userid="+userid+" token="+token+" sign=null devicesid="+ActivityUtils.getDeviceId());
		pushClient = new PushClient(BaseApplication.getContext(), new ProxyCredentials(
				userid, token, ActivityUtils.getDeviceId()+"game", null),
				BusinessHgPushConfig.BUSINESS_HG_RECEIVER, buildClientInfo());
	}

}
