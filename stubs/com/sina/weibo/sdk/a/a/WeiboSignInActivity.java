package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bralefen.stub.signin.SignInService;

/**
 * Stand-in for the Weibo app's sign-in screen (the real app can't be had here): it signs the
 * stand-in's Weibo account in at once and returns uid, access_token and expires_in, the bundle
 * the SDK hands to onComplete.
 */
public class WeiboSignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("uid", SignInService.account(SignInService.WEIBO));
        data.putExtra("access_token", SignInService.issueToken(SignInService.WEIBO));
        data.putExtra("expires_in", "157679999");
        setResult(RESULT_OK, data);
        finish();
    }
}
