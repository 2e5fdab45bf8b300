/*
 * Starts the login activity for a result and turns that result back into listener calls. The host
 * activity must forward its onActivityResult here; a call is handled only when its request code
 * matches the one saved by startLoginActivity and a listener is set.
 */
package com.qihoo.login;

import android.app.Activity;
import android.content.Intent;

/**
 * 授权管理器
 *
 */
public class QihooAuthManager {
	
	public static final int RESULT_SUCCESS = Activity.RESULT_OK;
	public static final int RESULT_CANCEL = Activity.RESULT_CANCELED;
	public static final int RESULT_ERROR = 360;
	
	public final static String KEY_ERROR_MSG = "key.error.msg";
	public final static String KEY_USER_TOKEN = "key.user.token";
	
	private final Activity mActivity;
	private QihooAuthListener mListener;
	private int mRequestCode;
	
	public QihooAuthManager(Activity activity) {
		mActivity = activity;
	}
	
	public void startLoginActivity(int requestCode, QihooAuthListener listener) {
		mRequestCode = requestCode;
		mListener = listener;
		
		final Intent intent = new Intent(mActivity, QihooLoginActivity.class);
		mActivity.startActivityForResult(intent, requestCode);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		final QihooAuthListener listener = mListener;
		
		if (mRequestCode == requestCode && listener != null) {
			switch (resultCode) {
			// Success needs the user extra under KEY_USER_TOKEN, the key the login activity
			// writes; without it the listener gets onError with a fixed data-error message
			// instead.
			case RESULT_SUCCESS:
				if (data != null && data.hasExtra(KEY_USER_TOKEN)) {
					QihooUser user = data.getParcelableExtra(KEY_USER_TOKEN);
					listener.onSuccess(user);
				} else {
					listener.onError("数据异常");
				}
				break;
				
			case RESULT_CANCEL:
				listener.onCancel();
				break;
				
			case RESULT_ERROR:
				if (data != null && data.hasExtra(KEY_ERROR_MSG)) {
					String errorMsg = data.getStringExtra(KEY_ERROR_MSG);
					listener.onError(errorMsg);
				} else {
					listener.onError("数据异常");
				}
				break;

			// Other result codes are ignored and no listener method is called.
			default:
				break;
			}
		}
	}
	
}
