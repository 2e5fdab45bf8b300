package com.bralefen.stub.signin;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Stand-in for the WeChat app's sign-in (the app can't be had here; its SDK is the real one).
 * Given the request the SDK sent to WeChat, it signs the stand-in's WeChat account in and answers
 * the way WeChat does: a SendAuth.Resp with the account's open id and a code (an access token of
 * {@link SignInService}), sent through the SDK's own channel to the caller's .wxapi.WXEntryActivity.
 */
public final class WeChatApp {

    public static final String PACKAGE = "com.tencent.mm";

    private WeChatApp() {
    }

    /** Answers an auth request; the answer is started as an activity from {@code context}. */
    public static void answer(Context context, Intent request) {
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = req.transaction;
        resp.state = req.state;
        resp.openId = SignInService.account(SignInService.WEIXIN);
        resp.code = SignInService.issueToken(SignInService.WEIXIN);
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");

        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = request.getStringExtra("_mmessage_appPackage");
        args.bundle = bundle;
        MMessageActV2.send(new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }
        }, args);
    }
}
