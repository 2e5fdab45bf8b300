package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bralefen.stub.signin.SignInService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ app's sign-in screen (the real app can't be had here): it signs the
 * stand-in's QQ account in at once and returns its open id and a fresh access token, in the
 * reply form the SDK stand-in {@link c_2} reads.
 */
public class QqSignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        try {
            JSONObject response = new JSONObject();
            response.put("ret", 0);
            response.put("openid", SignInService.account(SignInService.QQ));
            response.put("access_token", SignInService.issueToken(SignInService.QQ));
            response.put("expires_in", "7776000");
            data.putExtra(c_2.KEY_RESPONSE, response.toString());
            setResult(RESULT_OK, data);
        } catch (JSONException e) {
            data.putExtra(c_2.KEY_ERROR_CODE, -1);
            data.putExtra(c_2.KEY_ERROR_MSG, e.getMessage());
            setResult(RESULT_CANCELED, data);
        }
        finish();
    }
}
