package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK's Tencent (obfuscated name c_2); the SDK isn't on Maven Central.
 * login starts the QQ sign-in stand-in ({@link QqSignInActivity}) for request code 11101, as the
 * SDK starts the QQ app; the reply comes back through the host's onActivityResult to
 * a(int, int, Intent, b_2) (onActivityResultData), which hands it to the listener.
 */
public class c_2 {
    public static final int REQUEST_LOGIN = 11101;
    static final String KEY_RESPONSE = "key_response";
    static final String KEY_ERROR_CODE = "key_error_code";
    static final String KEY_ERROR_MSG = "key_error_msg";

    private final String appId;

    private c_2(String appId) {
        this.appId = appId;
    }

    /** createInstance */
    public static c_2 a(String appId, Context context) {
        return new c_2(appId);
    }

    /** login */
    public int a(Activity activity, String scope, b_2 listener) {
        Intent intent = new Intent(activity, QqSignInActivity.class);
        intent.putExtra("client_id", appId);
        intent.putExtra("scope", scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    /** onActivityResultData */
    public static boolean a(int requestCode, int resultCode, Intent data, b_2 listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(KEY_RESPONSE)) {
            try {
                listener.a(new JSONObject(data.getStringExtra(KEY_RESPONSE)));
            } catch (JSONException e) {
                listener.a(new d_2(-4, "parse response failed", e.getMessage()));
            }
        } else if (data != null && data.hasExtra(KEY_ERROR_CODE)) {
            listener.a(new d_2(data.getIntExtra(KEY_ERROR_CODE, -1), data.getStringExtra(KEY_ERROR_MSG), null));
        } else {
            listener.a();
        }
        return true;
    }
}
