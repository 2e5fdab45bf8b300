/*
 * Landing screen for WeChat's replies. It hands the incoming intent to the WeChat API, which calls
 * onReq or onResp here, and it closes at once without showing anything. A sign-in reply reaches
 * the pending LoginListener as success with the auth code, as cancel, or as error.
 */
package com.bralefen.game.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.rallavel.lib.asocial.auth.LoginListener;
import com.rallavel.lib.asocial.auth.SocialPlatform;
import com.rallavel.lib.asocial.config.ShareConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat answers a request in the app's .wxapi.WXEntryActivity. A sign-in answer goes to the
 * listener SocialLoginManager left in ShareConfig.shareClient.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LoginListener listener = ShareConfig.shareClient;
        if (!(resp instanceof SendAuth.Resp) || listener == null) {
            return;
        }
        // The listener is cleared before it is called, so it gets at most one answer; a later
        // reply finds null and returns.
        ShareConfig.shareClient = null;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.onSuccess(resp.openId, ((SendAuth.Resp) resp).code, SocialPlatform.WEIXIN);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onCancel();
        } else {
            // Any other code goes to onError, with the numeric code passed as a string.
            listener.onError(String.valueOf(resp.errCode), resp.errStr);
        }
    }
}
