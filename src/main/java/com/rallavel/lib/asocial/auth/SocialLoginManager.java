/*
 * Starts a login on Weibo, Weixin, QQ or Qihoo and routes the outcome to a LoginListener. login
 * dispatches on the platform, and each login method builds fresh SDK objects and keeps them in
 * fields, replacing those of any earlier attempt. The host must pass its onActivityResult
 * arguments to the matching on...ActivityResult method, which does nothing until that platform's
 * login has run. Weixin results do not come back through this class; the listener is handed over
 * through ShareConfig.shareClient instead.
 */
package com.rallavel.lib.asocial.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rallavel.lib.asocial.StringIds;
import com.rallavel.lib.asocial.config.ShareConfig;
import com.qihoo.login.QihooAuthManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class SocialLoginManager {
	/**
	 * Package-visible so the auth listeners can read strings and save tokens with it. The Weibo,
	 * QQ and Qihoo logins cast it to Activity, so it must be one for them.
	 */
	Context context;
	protected IWXAPI weixinApi;
	protected com.sina.weibo.sdk.a.a_2 weiboAuth;
	protected com.sina.weibo.sdk.a.a.a_2 weiboSsoHandler;
	private com.tencent.tauth.c_2 tencentApi;
	private QqAuthListener qqListener;
	private QihooAuthManager qihooAuthManager;

	public SocialLoginManager(Context context) {
		this.context = context;
	}

	/**
	 * A null platform matches no branch, and nothing happens.
	 */
	public void login(SocialPlatform platform, LoginListener listener) {
		if (platform == SocialPlatform.WEIBO) {
			loginWithWeibo(listener);
		} else if (platform == SocialPlatform.WEIXIN) {
			loginWithWeixin(listener);
		} else if (platform == SocialPlatform.QQ) {
			loginWithQq(listener);
		}else if(platform == SocialPlatform.QIHOO){
			loginWithQihoo(listener);
		}
	}

	/**
	 * Each call replaces the manager that onQihooActivityResult forwards to.
	 */
	private void loginWithQihoo(LoginListener listener){
		qihooAuthManager = new QihooAuthManager((Activity) context);
		qihooAuthManager.startLoginActivity(36000, new QihooAuthAdapter(this,listener));
	}

	public void onQihooActivityResult(int requestCode, int resultCode, Intent data) {
		if (qihooAuthManager != null) {
			qihooAuthManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void loginWithWeibo(LoginListener listener) {
		weiboAuth = new com.sina.weibo.sdk.a.a_2(context,
				"YOUR_WEIBO_APP_KEY", "http://www.redirect.example",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		weiboSsoHandler = new com.sina.weibo.sdk.a.a.a_2(
				(Activity) context, weiboAuth);
        weiboSsoHandler.a(new WeiboAuthListener(this,listener));
	 }
		  
	/**
	 * Forwards to the handler of the most recent Weibo login; before any Weibo login, the call is
	 * ignored.
	 */
	public void onWeiboActivityResult(int requestCode, int resultCode, Intent data) {
		if (weiboSsoHandler != null) {
			weiboSsoHandler.a(requestCode, resultCode, data);
		}
	}

	private void loginWithWeixin(LoginListener listener) {
		weixinApi = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID", false);
		weixinApi.registerApp("YOUR_WEIXIN_APP_ID");
		if (weixinApi.isWXAppInstalled()) {
			SendAuth.Req siReq = new SendAuth.Req();
			siReq.scope = "snsapi_userinfo";
			// The listener is published in the static ShareConfig.shareClient only when sendReq
			// returns true; if it returns false, the listener gets no call at all.
			if (weixinApi.sendReq(siReq)) {
				ShareConfig.shareClient = listener;
			}		
		} else {
			// A missing Weixin app is reported with code 503 and the wechat_not_installed string.
			if (listener != null) {
				listener.onError("503", context.getString(StringIds.wechat_not_installed));
			}
		}
	}

	private void loginWithQq(LoginListener listener) {
		// qqListener is kept in a field because onTencentActivityResult passes this same instance
		// along with the result.
		tencentApi = com.tencent.tauth.c_2.a("YOUR_QQ_APP_ID",context);
		qqListener = new QqAuthListener(this,listener);
		tencentApi.a((Activity) context, "all",qqListener);
	}

	public void onTencentActivityResult(int requestCode, int resultCode, Intent data) {
		if (tencentApi != null) {
			// Uses the static form with the stored listener; the tencentApi check only makes sure
			// a QQ login has been started.
			com.tencent.tauth.c_2.a(requestCode, resultCode, data, qqListener);
		}
	}

}
