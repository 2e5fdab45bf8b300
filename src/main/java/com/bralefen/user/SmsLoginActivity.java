/*
 * Runs SMS-code phone verification and, depending on the "type" extra, logs in (0 or 1), verifies
 * the bound number before unbinding (2) or binds a number (3). Clicks start requests through the
 * UserPrefs singleton. Their results come back later as UserBean events on the chat event bus, and
 * onEventMainThread switches on bean.type to handle them. The fields mobile and smsCode hold what
 * the submit methods send, and the package-visible update methods refresh the clear icons and
 * buttons from them. A CountdownHandler calls handleMessage once a second to drive a 60-second
 * lock on the resend button.
 */
package com.bralefen.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bralefen.blacklist.BlacklistManager;
import com.bralefen.event.EventBusManager;
import com.bralefen.game.R;
import com.bralefen.game.base.BaseFragmentActivity;
import com.bralefen.game.base.CountdownHandler;
import com.bralefen.game.base.MessageCallback;
import com.bralefen.game.dispatch.ActivityH5Inner;
import com.bralefen.game.phonenumber.PhoneNumberListActivity;
import com.bralefen.game.phonenumber.model.PhoneNumberBean;
import com.bralefen.network.NetworkUtils2;
import com.bralefen.push.PushManager;
import com.bralefen.user.bean.UserBean;
import com.bralefen.utils.ActivityUtils;
import com.bralefen.utils.ToastUtils;
import com.bralefen.utils.UrlUtils;
import com.bralefen.views.TopBarView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmsLoginActivity extends BaseFragmentActivity implements View.OnClickListener, MessageCallback {
	/**
	 * Set in onCreate before any click can fire; every send, verify, login and bind request goes
	 * through it.
	 */
	UserPrefs userSession;
	/**
	 * Only the country picker is started with this code, so onActivityResult uses it to know when
	 * to read a PhoneNumberBean.
	 */
	private static final int phoneListRequestCode = 102;

	private View loadingView;

	private TextView dangerTips;
	private TopBarView topBar;
	private View mobileLocationLayout;
	private TextView mobileLocationText;
	private EditText mobileEdit;
	private EditText codeEdit;
	private TextView clearMobileView;
	private TextView clearCodeView;
	private TextView smsCodeView;
	private Button loginButton;
	private TextView noMobileView;
	private TextView agreementView;

	/**
	 * These defaults are overwritten in onCreate by getStringExtra, which gives null when an extra
	 * is absent; onCreate then falls back to the region and code stored in UserPrefs.
	 */
	private String mobileCode = UrlUtils.getCountryCode();
	private String mobileRegion = UrlUtils.getCountryName();
	/**
	 * The number as typed, without the country code unless it starts with "+"; getFullMobile adds
	 * the code before any request.
	 */
	String mobile = "";
	String smsCode = "";

	private ValidateCodeDialog captchaDialog;
	private String roomId;
	private String source;
	private String code;
	/**
	 * Seconds left on the resend lock; both startCountdown and stopCountdown reset it to 60.
	 */
	private int countdown = 60;
	/**
	 * While true, refreshSmsButton returns early, so editing the number cannot re-enable the
	 * resend button during the lock.
	 */
	private boolean countingDown = false;

	/**
	 * Selects the title, button text, request purpose and submit method: 0 and 1 log in (1 also
	 * shows the warning text), 2 verifies a fixed number, 3 binds.
	 */
	private int type = 0;
	/**
	 * Only used together with type 3: it shows a right top-bar button, and pressing back then
	 * reports RESULT_OK.
	 */
	private boolean skip;

	private CountdownHandler timerHandler = new CountdownHandler(this);

	private TextWatcher mobileWatcher = new MobileTextWatcher3(this);
	private TextWatcher codeWatcher = new CodeTextWatcher3(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If reading an extra throws, the extras after it keep their field defaults; a missing
		// "type" gives 0, the plain login flow.
		try {
			mobile = getIntent().getStringExtra("mobile");
			type = getIntent().getIntExtra("type", 0);
			skip = getIntent().getBooleanExtra("skip", false);
			roomId = getIntent().getStringExtra("rid");
			source = getIntent().getStringExtra("source");
			code = getIntent().getStringExtra("code");
			mobileRegion = getIntent().getStringExtra("mbregion");
			mobileCode = getIntent().getStringExtra("mbcode");
		} catch (Exception e) {
		}
		// The check keeps the activity from registering twice, which EventBus rejects with an
		// exception.
		if (!EventBusManager.getInstance().getChatBus().isRegistered(this)) {
			EventBusManager.getInstance().getChatBus().register(this);
		}
		setContentView(R.layout.activity_sms_login_view);
		userSession = UserPrefs.getInstance();
		initViews();
		// Runs after initViews, so a missing region or code is filled from UserPrefs before
		// updateLocationText shows them as region, a space, then code.
		if (TextUtils.isEmpty(mobileRegion)) {
			mobileRegion = userSession.getMbRegion();
		}
		if (TextUtils.isEmpty(mobileCode)) {
			mobileCode = userSession.getMbCode();
		}
		updateLocationText();
	}

	private void initViews() {
		loadingView = findViewById(R.id.loading_view);
		// The overlay starts hidden; only the submit methods show it, and the login, verify and
		// bind result events hide it.
		hideLoading();
		dangerTips = (TextView) findViewById(R.id.danger_tv_tips);
		if (type == 1) {
			dangerTips.setVisibility(View.VISIBLE);
		} else {
			dangerTips.setVisibility(View.GONE);
		}
		topBar = (TopBarView) findViewById(R.id.topbar_view);
		topBar.titleView.setText(getString(R.string.title_sms_code_login_text));
		topBar.titleView.setVisibility(View.VISIBLE);
		topBar.leftButton.setOnClickListener(this);
		// The right button exists only in bind mode with skip set; its click goes through
		// onBackPressed, which then sets RESULT_OK.
		if (type == 3 && skip) {
			topBar.rightButton.setText("跳过");
			topBar.rightButton.setVisibility(View.VISIBLE);
			topBar.rightButton.setOnClickListener(this);
		} else {
			topBar.rightButton.setVisibility(View.GONE);
		}
		agreementView = (TextView) findViewById(R.id.agreement_tv);
		agreementView.setOnClickListener(this);
		// Only types 0 and 1 set the agreement link visible; other types keep whatever visibility
		// the layout gives it.
		if (type == 0 || type == 1) {
			agreementView.setVisibility(View.VISIBLE);
		}
		mobileLocationLayout = findViewById(R.id.select_mobile_location_layout);
		mobileLocationText = (TextView) findViewById(R.id.select_mobile_location_tv);
		mobileLocationLayout.setOnClickListener(this);
		mobileEdit = (EditText) findViewById(R.id.mobile_et);
		mobileEdit.addTextChangedListener(mobileWatcher);
		codeEdit = (EditText) findViewById(R.id.code_et);
		codeEdit.addTextChangedListener(codeWatcher);
		clearMobileView = (TextView) findViewById(R.id.clear_mobile_tv);
		clearMobileView.setOnClickListener(this);
		clearCodeView = (TextView) findViewById(R.id.clear_code_tv);
		clearCodeView.setOnClickListener(this);
		smsCodeView = (TextView) findViewById(R.id.sms_code_tv);
		smsCodeView.setOnClickListener(this);
		loginButton = (Button) findViewById(R.id.sms_login_btn);
		loginButton.setOnClickListener(this);

		if (!TextUtils.isEmpty(mobile)) {
			mobileEdit.setText(mobile);
			// Moves the cursor after the prefilled number so typing continues at the end.
			mobileEdit.setSelection(mobileEdit.getText().length());
		}

		noMobileView = (TextView) findViewById(R.id.no_mobile_num_tv);

		// In type 2 the number is fixed: editing is off, the country picker no longer responds,
		// its drawables are removed and the button reads as a next step.
		if (type == 2) {
			mobileEdit.setEnabled(false);
			mobileLocationLayout.setOnClickListener(null);
			mobileLocationText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			noMobileView.setVisibility(View.VISIBLE);
			noMobileView.setOnClickListener(this);
			topBar.titleView.setText("验证手机号");
			loginButton.setText("下一步");
		} else if (type == 3) {
			noMobileView.setVisibility(View.VISIBLE);
			noMobileView.setOnClickListener(this);
			topBar.titleView.setText("验证并绑定手机号");
			loginButton.setText("完成绑定");
			noMobileView.setVisibility(View.GONE);
		}
	}

	/**
	 * In type 2 the clear icon always stays hidden because the number cannot be edited.
	 */
	final void updateClearMobileVisibility() {
		if (type == 2) {
			clearMobileView.setVisibility(View.GONE);
		} else if (TextUtils.isEmpty(mobile)) {
			clearMobileView.setVisibility(View.GONE);
		} else {
			clearMobileView.setVisibility(View.VISIBLE);
		}
	}

	final void updateClearCodeVisibility() {
		if (TextUtils.isEmpty(smsCode)) {
			clearCodeView.setVisibility(View.GONE);
		} else {
			clearCodeView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only checks that both fields are non-empty; no length or format check happens before
	 * submitting.
	 */
	final void updateLoginButtonState() {
		if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(smsCode)) {
			loginButton.setEnabled(false);
		} else {
			loginButton.setEnabled(true);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(UserBean bean) {
		// Each case except 45 also checks the inherited destroyed flag, so no view is touched
		// after teardown.
		if (isFinishing()) {
			return;
		}
		// Case 1 is the login result; on success the activity returns RESULT_OK, finishes and then
		// refreshes the blacklist and push setup.
		switch (bean.type) {
			case 1:
				if (!destroyed) {
					hideLoading();
					if (bean.errno == 0) {
						setResult(RESULT_OK);
						finish();
						resetUserServices();
					} else if (bean.errno == 1105) {
						if (!TextUtils.equals(ActivityUtils.getTopActivityName(this), "com.bralefen.user.BannedActivity")) {
							Intent intent = new Intent(SmsLoginActivity.this, BannedActivity.class);
							intent.putExtra("errmsg", bean.errmsg);
							startActivity(intent);
						}
					} else if (bean.errno == 1147) {
						ToastUtils.showToast(this, TextUtils.isEmpty(bean.errmsg) ? "您的账号已被冻结，请打开花椒直播app进行解冻" : bean.errmsg);
					} else {
						// Error 1109 also empties the code field so a new code must be typed;
						// every other failure shows the server message or a default text.
						if (bean.errno == 1109) {
							codeEdit.setText(null);
						}
						ToastUtils.showToast(this, TextUtils.isEmpty(bean.errmsg) ? getString(R.string.login_fail_text) : bean.errmsg);
					}
				}
				break;
			// A failed SMS send ends the resend lock at once so the user can retry without
			// waiting.
			case 5:
				if (!destroyed) {
					if (bean.errno == 0) {
						ToastUtils.showToast(this, getString(R.string.sms_code_send_ok_text));
					} else {
						stopCountdown();
						ToastUtils.showToast(this, TextUtils.isEmpty(bean.errmsg) ? getString(R.string.sms_code_send_fail_text) : bean.errmsg);
					}
				}
				break;
			// A successful answer with a non-empty captcha opens or refreshes the captcha dialog;
			// an empty captcha is ignored.
			case 16:
				if (!destroyed) {
					if (bean.errno == 0) {
						if (!TextUtils.isEmpty(bean.captcha)) {
							showCaptchaDialog(bean.captcha);
						}
					} else {
						ToastUtils.showToast(this, bean.errmsg);
					}
				}
				break;
			// Case 30 is the send result after a captcha. Errors 1122, 1120 and 1010 keep the lock
			// running and ask for a new captcha, and 1120 also clears the dialog input; other
			// errors stop the lock.
			case 30:
				if (!destroyed) {
					if (bean.errno == 0) {
						ToastUtils.showToast(this, getString(R.string.sms_code_send_ok_text));
						if (captchaDialog != null) {
							captchaDialog.dismiss();
						}
					} else if (bean.errno == 1122
							|| bean.errno == 1120
							|| bean.errno == 1010) {
						ToastUtils.showToast(this, bean.errmsg);
						if (bean.errno == 1120 && captchaDialog != null) {
							captchaDialog.clearInput();
						}
						resetCaptcha();
					} else {
						stopCountdown();
						ToastUtils.showToast(this, TextUtils.isEmpty(bean.errmsg) ? getString(R.string.sms_code_send_fail_text) : bean.errmsg);
					}
				}
				break;
			// Case 37 is the result for verifying the fixed number; success passes on to
			// onBindVerified.
			case 37:
				if (!destroyed) {
					hideLoading();
					if (bean.errno == 0) {
						onBindVerified();
					} else {
						ToastUtils.showToast(this, TextUtils.isEmpty(bean.errmsg) ? "不是用户绑定的手机" : bean.errmsg);
					}
				}
				break;
			// A successful bind takes the same exit path as a successful login.
			case 38:
				if (!destroyed) {
					hideLoading();
					if (bean.errno == 0) {
						setResult(RESULT_OK);
						finish();
						resetUserServices();
					} else {
						ToastUtils.showToast(this, TextUtils.isEmpty(bean.errmsg) ? "绑定失败" : bean.errmsg);
					}
				}
				break;
			// Finishes without the destroyed check.
			case 45:
				finish();
				break;
		}
	}

	private void onReserved() {
	}

	private void onBindVerified() {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (EventBusManager.getInstance().getChatBus().isRegistered(this)) {
			EventBusManager.getInstance().getChatBus().unregister(this);
		}
		super.onDestroy();
		// Removes any pending tick after teardown so handleMessage never updates smsCodeView on a
		// destroyed screen.
		cancelTimer();
	}

	@Override
	public void onBackPressed() {
		// In skip mode leaving the screen counts as success, so the caller gets RESULT_OK instead
		// of RESULT_CANCELED.
		if (type == 3 && skip) {
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.select_mobile_location_layout:
				openPhoneNumberList();
				break;
			case R.id.clear_mobile_tv:
				mobileEdit.setText("");
				break;
			case R.id.sms_code_tv:
				requestSmsCode();
				break;
			case R.id.clear_code_tv:
				codeEdit.setText("");
				break;
			case R.id.agreement_tv:
				openAgreement();
				break;
			case R.id.sms_login_btn:
				if (type == 2) {
					submitUnbind();
				} else if (type == 3) {
					submitBind();
				} else {
					submitLogin();
				}
				break;
			case R.id.no_mobile_num_tv:
				onNoMobileClick();
				break;

			// Both top-bar buttons go through onBackPressed so the skip-mode result is set the
			// same way as with the system back key.
			case R.id.top_bar_left_btn:
			case R.id.top_bar_right_btn:
				onBackPressed();
				break;
		}
	}

	public void openAgreement() {
		Intent intent = new Intent(this, ActivityH5Inner.class);
		intent.putExtra("URL", UrlUtils.getAgreementUrl());
		intent.putExtra("share", false);
		startActivity(intent);
	}

	private void submitBind() {
		if (!NetworkUtils2.isNetworkAvailable(this)) {
			ToastUtils.showToast(this, getString(R.string.network_disabled));
		} else {
			showLoading();
			// Sends the roomId, source and code extras along with the full number, the typed SMS
			// code and the region and code pair.
			userSession.updateProfileSeven(roomId, source, code, getFullMobile(), smsCode, mobileRegion, mobileCode);
		}
	}

	private void onNoMobileClick() {
	}

	/**
	 * The lock starts as soon as the request is sent, before any reply; failed send events (cases
	 * 5 and 30) stop it again. Type 2 sends the purpose "unbind", type 3 "bind", and any other
	 * type "login".
	 */
	private void requestSmsCode() {
		if (!NetworkUtils2.isNetworkAvailable(this)) {
			ToastUtils.showToast(this, getString(R.string.network_disabled));
		} else {
			if (type == 2) {
				userSession.loadUserDetail(getFullMobile(), "unbind");
			} else if (type == 3) {
				userSession.loadUserDetail(getFullMobile(), "bind");
			} else {
				userSession.loadUserList(getFullMobile(), "login", "");
			}
			startCountdown();
		}
	}

	private void submitLogin() {
		if (!NetworkUtils2.isNetworkAvailable(this)) {
			ToastUtils.showToast(this, getString(R.string.network_disabled));
		} else {
			showLoading();
			// The loading overlay stays until the case 1 event hides it.
			userSession.updateProfileFive(getFullMobile(), "mobile", smsCode, mobileRegion, mobileCode);
		}
	}

	private void submitUnbind() {
		if (!NetworkUtils2.isNetworkAvailable(this)) {
			ToastUtils.showToast(this, getString(R.string.network_disabled));
		} else {
			showLoading();
			userSession.updateProfileThree(getFullMobile(), "unbind", smsCode);
		}
	}

	/**
	 * Asks UserPrefs again for the current full number; used when a captcha answer is rejected.
	 */
	final void resetCaptcha() {
		userSession.loadUserHistory(getFullMobile());
	}

	/**
	 * One dialog is created and reused. When it is not showing it is shown with a new callback;
	 * when it is showing only its image is refreshed with the new captcha.
	 */
	private void showCaptchaDialog(String api) {
		if (captchaDialog == null) {
			captchaDialog = new ValidateCodeDialog(this);
		}
		if (captchaDialog.dialog == null || !captchaDialog.dialog.isShowing()) {
			captchaDialog.show(api, new SmsLoginCallback(this));
		} else {
			captchaDialog.refreshCode(api);
		}
	}

	/**
	 * The first tick arrives 1000 ms later and handleMessage lowers countdown each second, so the
	 * label counts 60, 59, and so on.
	 */
	private void startCountdown() {
		countdown = 60;
		countingDown = true;
		// Clears any pending tick first, so repeated taps leave a single one-second chain.
		timerHandler.removeMessages(0);
		smsCodeView.setEnabled(false);
		smsCodeView.setText(countdown + "秒重新获取");
		timerHandler.sendEmptyMessageDelayed(0, 1000L);
	}

	/**
	 * Used both when the lock runs out and when a send fails; it drops the pending tick so no
	 * further ticks update the label.
	 */
	private void stopCountdown() {
		timerHandler.removeMessages(0);
		countingDown = false;
		countdown = 60;
		smsCodeView.setText("重新发送");
		smsCodeView.setEnabled(true);
	}

	/**
	 * Only removes the pending tick; countingDown is left as it is, because this runs during
	 * teardown.
	 */
	private void cancelTimer() {
		timerHandler.removeMessages(0);
	}

	private void updateSmsButton() {
		if (countingDown) {
			smsCodeView.setEnabled(false);
		} else {
			smsCodeView.setEnabled(true);
		}
	}

	/**
	 * Outside the lock the resend button follows whether a number is present: empty disables it,
	 * any text enables it.
	 */
	final void refreshSmsButton() {
		if (countingDown) {
			return;
		}
		if (!TextUtils.isEmpty(mobile)) {
			smsCodeView.setEnabled(true);
		} else {
			smsCodeView.setEnabled(false);
		}
	}

	private void showLoading() {
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	private void hideLoading() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}

	private void openPhoneNumberList() {
		Intent intent = new Intent(this, PhoneNumberListActivity.class);
		startActivityForResult(intent, phoneListRequestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 100 passes the returned data to the caller when it is RESULT_OK. Result code
		// 1147 finishes with RESULT_OK whatever the result code is.
		if (requestCode == 100) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK, data);
				finish();
			}
		} else if (requestCode == 1147) {
			setResult(RESULT_OK);
			finish();
		} else if (requestCode == phoneListRequestCode) {
			if (resultCode == RESULT_OK && data != null) {
				// The picked bean's zh becomes the region shown and its codes becomes the prefix
				// that getFullMobile adds.
				PhoneNumberBean bean = data.getParcelableExtra("bean");
				if (bean != null) {
					mobileRegion = bean.zh;
					mobileCode = bean.codes;
					updateLocationText();
				}
			}
		}
	}

	private void updateLocationText() {
		mobileLocationText.setText(mobileRegion + " " + mobileCode);
	}

	/**
	 * Runs after a successful login or bind so the blacklist and push registration match the new
	 * account.
	 */
	private void resetUserServices() {
		BlacklistManager.getInstance().refresh();
		PushManager.getInstance().initPush();
	}

	// Prefixes the country code unless the number already starts with "+"
	final String getFullMobile() {
		// With mobile "5551234" and mobileCode "+1" the result is "+15551234"; a number typed as
		// "+445551234" is returned unchanged; a null or empty code leaves only the number.
		return !TextUtils.isEmpty(mobile) && mobile.startsWith("+") ? mobile : (TextUtils.isEmpty(mobileCode) ? "" : mobileCode) + mobile;
	}

	// Called once a second by the countdown handler while the resend button is locked
	@Override
	public void handleMessage(Message msg) {
		// Starting at 60, the ticks show 59 down to 1 and repost each time. The tick that brings
		// the count to 0 calls stopCountdown, so the lock lasts about 60 seconds.
		countdown--;
		if (countdown <= 0) {
			stopCountdown();
		} else {
			smsCodeView.setText(countdown + "秒后重新获取");
			timerHandler.sendEmptyMessageDelayed(0, 1000L);
			countingDown = true;
		}
		updateSmsButton();
	}
}
