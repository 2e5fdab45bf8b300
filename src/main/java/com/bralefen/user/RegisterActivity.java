/*
 * Registers a new account from a phone number, SMS code and password or, when the "type" extra is
 * 1, binds a phone number to the current account with only number and code. The watcher objects
 * built with this activity and the update methods work on the package-visible phone, password and
 * smsCode fields, which decide which buttons are enabled. Requests go out through UserPrefs, and
 * replies come back as UserBean events on the chat event bus, handled on the main thread by their
 * type code. A 60-second countdown, ticked once a second through CountdownHandler and
 * handleMessage, throttles SMS requests and is cancelled in onDestroy.
 */
package com.bralefen.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.bralefen.user.dialog.AccountTipDialog;
import com.bralefen.user.dialog.AccountTipState;
import com.bralefen.utils.Md5Utils;
import com.bralefen.utils.PasswordValidator;
import com.bralefen.utils.ToastUtils;
import com.bralefen.utils.UrlUtils;
import com.bralefen.views.TopBarView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseFragmentActivity implements View.OnClickListener, MessageCallback {
	/**
	 * Passed to startActivityForResult for the country picker and checked again in
	 * onActivityResult.
	 */
	private static final int REQUEST_CODE_PHONE_LIST = 102;
	public static final int REQUEST_CODE_REGISTER = 101;
	private View loadingView;
	private TopBarView topBar;
	private View locationLayout;
	private TextView locationText;
	private EditText mobileEt;
	private TextView smsCodeTv;
	private EditText pwdEt;
	private EditText smsCodeEt;
	private TextView pwdSafeTv;
	private Button nextBtn;
	private View pwdLayout;
	private TextView clearMobileTv;
	private TextView clearPwdTv;
	private TextView clearCodeTv;
	private TextView pwdVisibleTv;
	private TextView agreementTv;
	private TextView agreement1;
	private TextView agreement2;
	/**
	 * Start from the defaults in UrlUtils and are replaced by the picker's choice; the code
	 * prefixes the account in getAccount, and both values are sent with register and bind.
	 */
	private String countryCode = UrlUtils.getCountryCode();
	private String countryName = UrlUtils.getCountryName();
	// 0: register, 1: bind mobile
	int type = 0;

	UserPrefs userApi;
	/**
	 * Created lazily the first time the server asks for a captcha, then reused so a second captcha
	 * only refreshes the open dialog.
	 */
	private ValidateCodeDialog captchaDialog;// 验证码
	/**
	 * "Y" when the last non-empty password failed isSafePassword, otherwise "N"; emptying the
	 * password leaves it unchanged. It is sent with both register and bind.
	 */
	private String pwdSafeFlag = "N";
	/**
	 * Starts true; in bind mode the agreement row is hidden, so it stays true and never blocks the
	 * submit button.
	 */
	private boolean agreementChecked = true;

	/**
	 * Seconds left before another SMS may be requested; counting is true while a tick chain is
	 * pending.
	 */
	private int countdownSeconds = 60;
	private boolean counting = false;
	/**
	 * Built with this activity, which implements MessageCallback; message 0 posted here is the
	 * only tick used by the countdown.
	 */
	private CountdownHandler countdownHandler = new CountdownHandler(this);
	/**
	 * From the "skip" extra; shows the right top-bar button and makes back press report RESULT_OK
	 * in bind mode.
	 */
	private boolean skipEnabled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The isRegistered check avoids registering twice on the bus, which EventBus rejects with
		// an exception.
		if (!EventBusManager.getInstance().getChatBus().isRegistered(this)) {
			EventBusManager.getInstance().getChatBus().register(this);
		}
		// Any failure reading extras is swallowed, leaving register mode with skip off.
		try {
			if (getIntent() != null) {
				type = getIntent().getIntExtra("type", 0);
				skipEnabled = getIntent().getBooleanExtra("skip", false);
			}
		} catch (Exception e) {
		}

		userApi = UserPrefs.getInstance();

		setContentView(R.layout.activity_register_view);
		// Must run after setContentView and after type and skipEnabled are read, because it
		// branches on both.
		initViews();
		updateLocationText();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (EventBusManager.getInstance().getChatBus().isRegistered(this))
			EventBusManager.getInstance().getChatBus().unregister(this);
		// Drops any pending tick so handleMessage does not touch views after the screen is
		// destroyed.
		stopCountdown();
	}

	private void initViews() {
		loadingView = findViewById(R.id.loading_view);
		// The loading overlay starts hidden; showLoading in submit raises it and each reply
		// handler lowers it.
		hideLoading();
		topBar = (TopBarView) findViewById(R.id.topbar_view);
		topBar.titleView.setVisibility(View.VISIBLE);
		topBar.leftButton.setOnClickListener(this);
		if (type == 1) {
			topBar.titleView.setText(getString(R.string.title_bind_mobile_text));
		} else {
			topBar.titleView.setText("手机号注册");
		}
		topBar.rightButton.setVisibility(View.GONE);
		locationLayout = findViewById(R.id.select_mobile_location_layout);
		locationText = (TextView) findViewById(R.id.select_mobile_location_tv);
		locationLayout.setOnClickListener(this);
		mobileEt = (EditText) findViewById(R.id.mobile_et);
		smsCodeTv = (TextView) findViewById(R.id.sms_code_tv);
		smsCodeTv.setOnClickListener(this);
		pwdLayout = findViewById(R.id.pwd_layout);
		pwdEt = (EditText) findViewById(R.id.pwd_et);
		// Bind mode hides the password row; updateNextButton likewise skips the password check
		// when type is 1.
		if (type == 1) {
			pwdLayout.setVisibility(View.GONE);
		}
		mobileEt.addTextChangedListener(phoneWatcher);
		pwdEt.addTextChangedListener(passwordWatcher);
		smsCodeEt = (EditText) findViewById(R.id.sms_code_et);
		smsCodeEt.addTextChangedListener(smsCodeWatcher);
		pwdSafeTv = (TextView) findViewById(R.id.pwd_safey_tv);
		clearMobileTv = (TextView) findViewById(R.id.clear_mobile_tv);
		clearMobileTv.setOnClickListener(this);
		clearPwdTv = (TextView) findViewById(R.id.clear_pwd_tv);
		clearPwdTv.setOnClickListener(this);
		clearCodeTv = (TextView) findViewById(R.id.clear_code_tv);
		clearCodeTv.setOnClickListener(this);
		pwdVisibleTv = (TextView) findViewById(R.id.pwd_visible_tv);
		pwdVisibleTv.setOnClickListener(this);
		nextBtn = (Button) findViewById(R.id.next_btn);
		nextBtn.setOnClickListener(this);
		agreementTv = (TextView) findViewById(R.id.reg_agreement_tv);
		agreement1 = (TextView) findViewById(R.id.agreement1);
		agreement2 = (TextView) findViewById(R.id.agreement2);
		agreementTv.setSelected(agreementChecked);
		agreementTv.setOnClickListener(this);
		agreement1.setOnClickListener(this);
		agreement2.setOnClickListener(this);
		if (type == 1) {
			findViewById(R.id.agreement).setVisibility(View.GONE);
			nextBtn.setText("绑定");
		} else {
			nextBtn.setText("注册");
		}

		if (skipEnabled) {
			topBar.rightButton.setText("跳过");
			topBar.rightButton.setVisibility(View.VISIBLE);
			topBar.rightButton.setOnClickListener(this);
		} else {
			topBar.rightButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Field initialisers, so these watchers exist before onCreate and are only attached in
	 * initViews.
	 */
	private TextWatcher phoneWatcher = new PhoneTextWatcher(this);

	private TextWatcher passwordWatcher = new PasswordTextWatcher(this);

	private TextWatcher smsCodeWatcher = new SmsCodeTextWatcher(this);

	/**
	 * Null until set; every check uses TextUtils.isEmpty, which treats null and "" alike.
	 */
	String phone, password, smsCode;

	final void updatePwdSafeHint() {
		if (TextUtils.isEmpty(password)) {
			pwdSafeTv.setVisibility(View.GONE);
		} else if (!PasswordValidator.isSafePassword(password)) {
			pwdSafeTv.setVisibility(View.VISIBLE);
			pwdSafeFlag = "Y";
		} else {
			pwdSafeTv.setVisibility(View.GONE);
			pwdSafeFlag = "N";
		}
	}

	final void updateClearMobile() {
		if (TextUtils.isEmpty(phone)) {
			clearMobileTv.setVisibility(View.GONE);
		} else {
			clearMobileTv.setVisibility(View.VISIBLE);
		}
	}

	final void updateClearPwd() {
		if (TextUtils.isEmpty(password)) {
			clearPwdTv.setVisibility(View.GONE);
		} else {
			clearPwdTv.setVisibility(View.VISIBLE);
		}
	}

	final void updateClearCode() {
		if (TextUtils.isEmpty(smsCode)) {
			clearCodeTv.setVisibility(View.GONE);
		} else {
			clearCodeTv.setVisibility(View.VISIBLE);
		}
	}

	private void togglePasswordVisible() {
		// Compares against the shared singleton, so the first tap masks the field unless the
		// layout already set that exact instance; setSelection puts the caret back at the end
		// after the swap.
		if (pwdEt.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
			pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			pwdEt.setSelection(pwdEt.length());
			pwdVisibleTv.setBackgroundResource(R.drawable.pwd_eye_on_selector);
		} else {
			pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
			pwdEt.setSelection(pwdEt.length());
			pwdVisibleTv.setBackgroundResource(R.drawable.pwd_eye_off_selector);
		}
	}

	public void openAgreement() {
		Intent intent = new Intent(this, ActivityH5Inner.class);
		intent.putExtra("URL", UrlUtils.getAgreementUrl());
		intent.putExtra("share", false);
		startActivity(intent);
	}

	/**
	 * While counting, the button stays disabled even if a number is typed.
	 */
	final void updateSmsButton() {
		if (counting) {
			smsCodeTv.setEnabled(false);
			return;
		}
		if (!TextUtils.isEmpty(phone)) {
			smsCodeTv.setEnabled(true);
		} else {
			smsCodeTv.setEnabled(false);
		}
	}

	/**
	 * All checks must pass: e.g. in bind mode a number and a code are enough, while register mode
	 * also needs a password and the ticked agreement.
	 */
	final void updateNextButton() {
		if (TextUtils.isEmpty(phone)) {
			nextBtn.setEnabled(false);
			return;
		}
		if (type != 1 && TextUtils.isEmpty(password)) {
			nextBtn.setEnabled(false);
			return;
		}
		if (TextUtils.isEmpty(smsCode)) {
			nextBtn.setEnabled(false);
			return;
		}
		if (!agreementChecked) {
			nextBtn.setEnabled(false);
			return;
		}
		nextBtn.setEnabled(true);
	}

	/**
	 * The countdown starts right away, before any reply; a failed type-30 reply resets it.
	 */
	private void sendRegisterSms() {
		userApi.loadUserList(getAccount(), "reg", "");
		startCountdown();
	}

	private void sendBindSms() {
		userApi.loadUserList(getAccount(), "bind", "");
		startCountdown();
	}

	final void requestVoiceCode() {
		userApi.loadUserHistory(getAccount());
	}

	/**
	 * Replies arriving after finish() are ignored. Codes 14 and 20 are the register and bind
	 * replies, 30 the SMS send reply, and 16 a request to show a captcha image.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(UserBean bean) {
		if (isFinishing()) {
			return;
		}
		switch (bean.type) {
		case 14: {// 手机号注册
			hideLoading();
			if (bean.errno == 0) {
				finishWithSuccess();
			} else if (bean.errno == 1112) {// 账号冲突
				AccountTipDialog dialog = new AccountTipDialog(this);
				dialog.show(AccountTipState.RegisterFail, "", bean.errmsg, new RegisterSuccessListener(this, dialog));
			} else {
				// Error 1109 also clears the typed code before the toast.
				if (bean.errno == 1109) {
					smsCodeEt.setText(null);
				}
				ToastUtils.showToast(this, TextUtils.isEmpty(bean.errmsg) ? getString(R.string.register_fail_text) : bean.errmsg);
			}
		}
			break;
		case 30: {// 获取验证码
			hideLoading();
			if (bean.errno == 0) {
				ToastUtils.showToast(this, getString(R.string.sms_code_send_ok_text));
				if (captchaDialog != null) {
					captchaDialog.dismiss();
				}
			} else {
				// For these three errors the countdown is reset and a voice code is requested at
				// once; 1120 also clears the captcha input.
				if (bean.errno == 1122 || bean.errno == 1120
						|| bean.errno == 1010) {
					ToastUtils.showToast(this, bean.errmsg);
					if (bean.errno == 1120 && captchaDialog != null) {
						captchaDialog.clearInput();
					}
					resetCountdown();
					requestVoiceCode();
				} else {
					resetCountdown();
					ToastUtils.showToast(this, TextUtils.isEmpty(bean.errmsg) ? getString(R.string.sms_code_send_fail_text) : bean.errmsg);
				}
			}
		}
			break;
		case 16: {
			hideLoading();
			if (bean.errno == 0) {
				// A success reply without a captcha URL shows nothing.
				if (!TextUtils.isEmpty(bean.captcha)) {
					showCaptchaDialog(bean.captcha);
				}
			} else {
				ToastUtils.showToast(this, bean.errmsg);
			}
		}
			break;
		case 20: {// 绑定手机号
			hideLoading();
			if (bean.errno == 0) {
				ToastUtils.showToast(this, getString(R.string.mobile_bind_ok_text));
				Intent intent = new Intent();
				// Returns the raw typed number, without the country prefix that getAccount adds.
				intent.putExtra("mobile", phone);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				// An empty error message is shown as the network-disabled text, whatever the error
				// code.
				if (TextUtils.isEmpty(bean.errmsg)) {
					ToastUtils.showToast(this, getString(R.string.network_disabled));
				} else {
					if (bean.errno == 1115 || bean.errno == 1116
							|| bean.errno == 1117) {
						AccountTipDialog dialog = new AccountTipDialog(RegisterActivity.this);
						dialog.show(AccountTipState.BindFail, getString(R.string.mobile_bind_fail_text), bean.errmsg, new RegisterResultListener(this,
								dialog));
					} else {
						if (bean.errno == 1112) {
							ToastUtils.showToast(RegisterActivity.this, "该手机号已被占用，请更换其他手机号");
						} else {
							ToastUtils.showToast(RegisterActivity.this, bean.errmsg);
						}
					}
				}
			}
		}
			break;
		}

	}

	/**
	 * If the dialog is already on screen only its image is replaced, so the callback from the
	 * first show stays in use.
	 */
	private void showCaptchaDialog(String url) {
		if (captchaDialog == null) {
			captchaDialog = new ValidateCodeDialog(this);
		}
		if (captchaDialog.dialog != null && captchaDialog.dialog.isShowing()) {
			captchaDialog.refreshCode(url);
			return;
		}
		captchaDialog.show(url, new RegisterCallback(this));
	}

	/**
	 * Network is checked first, then, in register mode only, the password pattern; the loading
	 * overlay stays up until a reply hides it.
	 */
	private void submit() {
		if (!NetworkUtils2.isNetworkAvailable(this)) {
			ToastUtils.showToast(this, getString(R.string.network_disabled));
		} else {
			if (type == 0) {
				if (!PasswordValidator.isValidPassword(password)) {
					ToastUtils.showToast(this, getString(R.string.pwd_pattern_error_text));
					return;
				}
			}
			showLoading();
			if (type == 1) {// 绑定手机号
				bindMobile();
			} else {// 注册
				registerAccount();
			}
		}
	}

	private void bindMobile() {
		userApi.loadUserDetailFull(getAccount(), "mobile", smsCode, "", pwdSafeFlag, countryName, countryCode);
	}

	private void registerAccount() {
		// Only the MD5 of the password is sent, never the plain text.
		userApi.updateProfileSix(getAccount(), Md5Utils.md5(password), smsCode, countryName, countryCode, pwdSafeFlag);
	}

	private void startPhoneNumberList() {
		Intent intent = new Intent(this, PhoneNumberListActivity.class);
		startActivityForResult(intent, REQUEST_CODE_PHONE_LIST);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar_left_btn:
			onBackPressed();
			break;
		// Skip shares the back path, so in bind mode with skip enabled it finishes with RESULT_OK.
		case R.id.top_bar_right_btn:
			onBackPressed();
			break;
		case R.id.select_mobile_location_layout:
			startPhoneNumberList();
			break;
		case R.id.clear_mobile_tv:
			// setText("") fires the field's TextWatcher, which sees the empty text just like user
			// deletion.
			mobileEt.setText("");
			break;
		case R.id.sms_code_tv:
			if (type == 1) {
				sendBindSms();
			} else {
				sendRegisterSms();
			}
			break;
		case R.id.clear_code_tv:
			smsCodeEt.setText("");
			break;
		case R.id.clear_pwd_tv:
			pwdEt.setText("");
			break;
		case R.id.pwd_visible_tv:
			togglePasswordVisible();
			break;
		case R.id.next_btn:
			submit();
			break;
		// Both the checkbox view and the first label toggle the agreement; the second label opens
		// the agreement page instead.
		case R.id.reg_agreement_tv:
		case R.id.agreement1:
			agreementChecked = !agreementChecked;
			agreementTv.setSelected(agreementChecked);
			updateNextButton();
			break;
		case R.id.agreement2:
			openAgreement();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Reports success even with no number bound, so the caller can carry on after a skip.
		if (type == 1 && skipEnabled) {
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful picker result carrying a non-null "bean" changes the country; anything
		// else keeps the current values.
		if (requestCode == REQUEST_CODE_PHONE_LIST && resultCode == RESULT_OK && data != null) {
			PhoneNumberBean bean = data.getParcelableExtra("bean");
			if (bean != null) {
				countryName = bean.zh;
				countryCode = bean.codes;
				updateLocationText();
			}
		}
	}

	private void updateLocationText() {
		locationText.setText(countryName + " " + countryCode);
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

	/**
	 * Removing message 0 first keeps a second tap from starting a second tick chain. The label
	 * shows 60 now and 59 after the first tick one second later.
	 */
	final void startCountdown() {
		countdownSeconds = 60;
		counting = true;
		countdownHandler.removeMessages(0);
		smsCodeTv.setEnabled(false);
		smsCodeTv.setText(countdownSeconds + "秒后重新获取");
		countdownHandler.sendEmptyMessageDelayed(0, 1000);
	}

	/**
	 * Puts the button back to a usable "resend" state; used both when the countdown ends and when
	 * sending fails.
	 */
	private void resetCountdown() {
		countdownHandler.removeMessages(0);
		counting = false;
		countdownSeconds = 60;
		smsCodeTv.setText("重新发送");
		smsCodeTv.setEnabled(true);
	}

	private void stopCountdown() {
		countdownHandler.removeMessages(0);
	}

	@Override
	public void handleMessage(Message msg) {
		countdownSeconds--;
		if (countdownSeconds <= 0) {
			resetCountdown();
		} else {
			smsCodeTv.setText(countdownSeconds + "秒后重新获取");
			countdownHandler.sendEmptyMessageDelayed(0, 1000);
			counting = true;
		}
		// Runs after counting is settled, so once the countdown ends the button is enabled only if
		// a number is still typed.
		updateSmsButton();
	}

	/**
	 * finish() does not stop this method, so the blacklist refresh and push setup still run after
	 * the result is set.
	 */
	private void finishWithSuccess() {
		setResult(RESULT_OK);
		finish();
		BlacklistManager.getInstance().refresh();
		PushManager.getInstance().initPush();
	}

	/**
	 * A number typed with a leading "+" is sent as typed; otherwise the country code is prepended,
	 * e.g. code "86" and phone "5551234" give "865551234".
	 */
	final String getAccount() {
		if (!TextUtils.isEmpty(phone) && phone.startsWith("+"))
			return phone;

		return (TextUtils.isEmpty(countryCode) ? "" : countryCode) + phone;
	}
}
