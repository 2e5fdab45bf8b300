/*
 * Drives a screen that either resets the account password (types 0 and 2) or rebinds the account
 * to a new mobile number (type 1), using the integer type passed in the launching Intent. Three
 * TextWatchers copy the trimmed mobile, password and SMS code into fields and recompute which
 * buttons are enabled. sendSmsCode and submit pass the full number, built with the area code, to
 * UserPrefs calls. Replies arrive as UserBean events on the chat EventBus and are handled by type
 * number in onEventMainThread, which shows toasts, opens a captcha dialog or finishes the
 * activity. A 60-step countdown keeps the SMS button disabled between sends.
 */
package com.bralefen.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bralefen.analytics.PageTracker;
import com.bralefen.analytics.StatTracker;
import com.bralefen.event.EventBusManager;
import com.bralefen.game.R;
import com.bralefen.game.base.BaseFragmentActivity;
import com.bralefen.game.base.CountdownHandler;
import com.bralefen.game.base.MessageCallback;
import com.bralefen.game.phonenumber.PhoneNumberListActivity;
import com.bralefen.game.phonenumber.model.PhoneNumberBean;
import com.bralefen.network.NetworkUtils2;
import com.bralefen.user.bean.UserBean;
import com.bralefen.utils.Md5Utils;
import com.bralefen.utils.PasswordValidator;
import com.bralefen.utils.ToastUtils;
import com.bralefen.utils.UrlUtils;
import com.bralefen.views.TopBarView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPwdActivity extends BaseFragmentActivity implements View.OnClickListener, MessageCallback {
	/**
	 * Request code matched in onActivityResult to recognise the result of the area-code picker.
	 */
	private static final int REQUEST_PHONE_LIST = 102;
	/**
	 * Defaults from UrlUtils; onCreate replaces both with the Intent extras and, when those are
	 * empty, with the values stored in UserPrefs.
	 */
	private String areaCode = UrlUtils.getCountryCode();
	private String mobileRegion = UrlUtils.getCountryName(); // 号码归属地
	UserPrefs controller;
	private TopBarView topBar;
	
	// 处理验证码
	private ValidateCodeDialog captchaDialog;

	private View locationLayout;
	private TextView locationText;
	private EditText mobileEdit, pwdEdit, codeEdit;
	private TextView changeMobileText, clearMobileText, clearPwdText,
			clearCodeText, pwdVisibleText, pwdSafetyText, smsCodeText;
	private Button completeButton;
	/**
	 * mobile is the number passed in by the caller: modes 1 and 2 compare the typed number against
	 * it, and mode 0 prefills the input with it.
	 */
	private String mobile, from;
	private View loadingView;
	private View pwdLayout;

	/**
	 * Trimmed copies of the three inputs, kept current by the TextWatchers below; they start empty
	 * so the enable checks work before any typing.
	 */
	String inputMobile = "", password = "", smsCode = "";
	/**
	 * Seconds left before another code can be sent. counting becomes true when the countdown starts.
	 */
	private int countdown = 60;
	private boolean counting = false;
	/**
	 * Screen mode from the Intent: 1 rebinds the mobile and hides the password row, 0 is the
	 * password reset that prefills the number, and 2 only sends a code when the typed number
	 * equals mobile.
	 */
	private int type = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here and again in onResume is needed because onStop unregisters; the
		// isRegistered check avoids a double registration.
		if (!EventBusManager.getInstance().getChatBus().isRegistered(this)) {
			EventBusManager.getInstance().getChatBus().register(this);
		}
		setContentView(R.layout.activity_forget_pwd_view);

		// getStringExtra returns null for a missing key, which overwrites the field defaults; the
		// empty checks after initViews then fall back to UserPrefs.
		try {
			if (getIntent() != null) {
				type = getIntent().getIntExtra("type", 0);
				mobile = getIntent().getStringExtra("mobile");
				from = getIntent().getStringExtra("from");
				mobileRegion = getIntent().getStringExtra("mbregion");
				areaCode = getIntent().getStringExtra("mbcode");
			}
		} catch (Exception e) {
		}
		controller = UserPrefs.getInstance();
		initViews();

		if (TextUtils.isEmpty(mobileRegion))
			mobileRegion = controller.getMbRegion();
		if (TextUtils.isEmpty(areaCode)) {
			areaCode = controller.getMbCode();
		}
		updateLocationText();
	}





	/**
	 * Must run after setContentView and after type and mobile are read from the Intent, since both
	 * decide the titles, hints and which rows are shown.
	 */
	private void initViews() {
		loadingView = findViewById(R.id.loading_view);
		// The loading overlay starts hidden; submit shows it and the 23 and 17 event cases hide it
		// again.
		hideLoading();

		topBar = (TopBarView) findViewById(R.id.topbar_view);
		topBar.titleView.setVisibility(View.VISIBLE);
		topBar.leftButton.setOnClickListener(this);

		if (type == 1) {
			topBar.titleView
					.setText(getString(R.string.title_change_mobile_text));
		} else {
			topBar.titleView
					.setText(getString(R.string.title_forget_pwd_text));
		}

		locationLayout = findViewById(R.id.select_mobile_location_layout);
		locationText = (TextView) findViewById(R.id.select_mobile_location_tv);
		locationLayout.setOnClickListener(this);
		changeMobileText = (TextView) findViewById(R.id.change_mobile_tv);
		mobileEdit = (EditText) findViewById(R.id.mobile_et);
		mobileEdit.addTextChangedListener(mobileWatcher);
		pwdEdit = (EditText) findViewById(R.id.pwd_et);
		pwdEdit.addTextChangedListener(pwdWatcher);
		codeEdit = (EditText) findViewById(R.id.code_et);
		codeEdit.addTextChangedListener(codeWatcher);
		pwdLayout = (View) findViewById(R.id.pwd_layout);
		clearMobileText = (TextView) findViewById(R.id.clear_mobile_tv);
		clearMobileText.setOnClickListener(this);
		clearPwdText = (TextView) findViewById(R.id.clear_pwd_tv);
		clearPwdText.setOnClickListener(this);
		clearCodeText = (TextView) findViewById(R.id.clear_code_tv);
		clearCodeText.setOnClickListener(this);
		pwdVisibleText = (TextView) findViewById(R.id.pwd_visible_tv);
		pwdVisibleText.setOnClickListener(this);
		pwdSafetyText = (TextView) findViewById(R.id.pwd_safey_tv);

		// In rebind mode the password row is hidden and changeMobileText shows the current mobile
		// formatted into its string.
		if (type == 1) {
			pwdLayout.setVisibility(View.GONE);
			mobileEdit
					.setHint("请输入新手机号");
			changeMobileText.setText(String.format(
					getString(R.string.next_time_use_new_new_acount_login_text),
					mobile));

			pwdEdit.setHint("请输入当前登录密码");
			pwdSafetyText.setVisibility(View.GONE);
			changeMobileText.setVisibility(View.VISIBLE);
		} else {
			pwdSafetyText
					.setText(getString(R.string.next_time_use_new_acount_login_text));
			changeMobileText.setVisibility(View.GONE);
		}

		smsCodeText = (TextView) findViewById(R.id.sms_code_tv);
		smsCodeText.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.complete_btn);
		completeButton.setOnClickListener(this);

		// Prefill only in mode 0; setText fires mobileWatcher, so inputMobile and the button
		// states update at once, then the cursor is moved to the end.
		if (type == 0 && !TextUtils.isEmpty(mobile)) {
			mobileEdit.setText(mobile);
			mobileEdit.setSelection(mobileEdit.getText().length());
		}
	}

	/**
	 * Runs on the main thread for every UserBean on the chat bus and branches on arg.type, where
	 * errno 0 means success. Returns early while finishing so no toast or dialog is raised on a
	 * closing screen.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(UserBean arg) {
		if (isFinishing())
			return;
		switch (arg.type) {
		case 5:
			if (arg.errno == 0) {
				ToastUtils.showToast(this,
						getString(R.string.sms_code_send_ok_text));
			} else {
				// A failed send re-enables the SMS button at once instead of waiting out the 60
				// seconds started in sendSmsCode.
				resetCountdown();
				ToastUtils.showToast(
						this,
						TextUtils.isEmpty(arg.errmsg) ? getString(R.string.sms_code_send_fail_text)
								: arg.errmsg);
			}
			break;

		case 16:
			if (arg.errno == 0) {
				// Only a non-empty captcha value opens or refreshes the captcha dialog.
				if (!TextUtils.isEmpty(arg.captcha)) {
					showCaptcha(arg.captcha);
				}
			} else {
				ToastUtils.showToast(this,arg.errmsg);
			}
			break;
		case 30:
			if (arg.errno != 0) {
				// These three codes keep the user in the captcha step: show the message, for 1120
				// also clear the dialog's input, then request a fresh captcha. Any other error
				// ends the countdown.
				if (arg.errno == 1122
						|| arg.errno == 1120
						|| arg.errno == 1010) {
					ToastUtils.showToast(
							this,
							arg.errmsg);
					if (arg.errno == 1120) {
						if(captchaDialog != null){
							captchaDialog.clearInput();
						}
					}
					// 请求获取验证码
					requestCaptcha();
				} else {
					resetCountdown();
					ToastUtils.showToast(
							this,
							TextUtils.isEmpty(arg.errmsg) ? getString(R.string.sms_code_send_fail_text)
									: arg.errmsg);
				}
			} else {
				ToastUtils.showToast(
						this,getString(R.string.sms_code_send_ok_text));
				// On success the captcha dialog, if one was created, is closed.
				if(captchaDialog != null){
					captchaDialog.dismiss();
				}
			}
			break;
		case 23: // 换绑手机号
			hideLoading();
			if (arg.errno == 0) {
				// Returns the new number to the caller as the mobile extra with RESULT_OK.
				Intent intent = new Intent();
				intent.putExtra("mobile", inputMobile);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				if (arg.errno == 1112) {
					ToastUtils.showToast(this, "该手机号已被占用，请更换其他手机号");
				} else {
					// Clearing the code field also fires codeWatcher, which disables the complete
					// button until a new code is typed.
					if (arg.errno == 1109) {
						this.codeEdit.setText(null);
					}
					ToastUtils.showToast(
							this,
							TextUtils.isEmpty(arg.errmsg) ? getString(R.string.change_mobile_fail_text)
									: arg.errmsg);
				}
			}
			break;
		case 17: // 找回密码
			hideLoading();
			if (arg.errno == 0) {
				StatTracker.trackEvent(this, "reset_pwd_success");
				// When launched with from equal to modpass the caller gets RESULT_OK; otherwise
				// clearUserData(0) is called before finishing.
				if (TextUtils.equals(from, "modpass")) {
					setResult(RESULT_OK);
				} else
					UserPrefs.clearUserData(0);
				ToastUtils.showToast(this, getString(R.string.pwd_reset_ok_text));
				finish();
			} else {

				if (arg.errno == 1109) {
					this.codeEdit.setText(null);
				}
				ToastUtils.showToast(
						this,
						TextUtils.isEmpty(arg.errmsg) ? getString(R.string.reset_pwd_fail_text)
								: arg.errmsg);
			}
			
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The entry event is tracked only in mode 0.
		if (type == 0) {// 判断是否是忘记密码
			StatTracker.trackEvent(this, "enter_forget_pwd_activity");
		}

		if (!EventBusManager.getInstance().getChatBus().isRegistered(this)) {
			EventBusManager.getInstance().getChatBus().register(this);
		}
		PageTracker.beginPage(this, getClass());
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.endPage(this, getClass());
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the bus here means events posted while the screen is stopped are not delivered
		// to this activity.
		if (EventBusManager.getInstance().getChatBus().isRegistered(this)) {
			EventBusManager.getInstance().getChatBus().unregister(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the pending tick so handleMessage does not run after the activity is destroyed.
		cancelCountdown();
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
			sendSmsCode();
			break;
		case R.id.clear_code_tv:
			codeEdit.setText("");
			break;
		case R.id.clear_pwd_tv: 
			pwdEdit.setText("");
			break;
		case R.id.pwd_visible_tv:
			togglePwdVisible();
			break;
		case R.id.complete_btn:
			submit();
			break;
		case R.id.top_bar_left_btn:
			onBackPressed();
			break;
		default:
			break;
		}
	}


	private void openPhoneNumberList() {
		Intent intent = new Intent(this, PhoneNumberListActivity.class);
		startActivityForResult(intent, REQUEST_PHONE_LIST);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result carrying a PhoneNumberBean changes the region and area code;
		// cancelling the picker keeps the current values.
		if (requestCode == REQUEST_PHONE_LIST && resultCode == RESULT_OK && data != null) {
			PhoneNumberBean bean = data.getParcelableExtra("bean");
			if (bean != null) {
				mobileRegion = bean.zh;
				areaCode = bean.codes;
				updateLocationText();
			}
		}
	}


	private void updateLocationText() {
		locationText.setText(mobileRegion + " " + areaCode);
	}

	/**
	 * Checks run in order: network, then mode 2 needs the typed number to equal mobile and mode 1
	 * needs it to differ. The countdown starts as soon as the request is issued, before any reply;
	 * the failure branches in onEventMainThread reset it.
	 */
	private void sendSmsCode() {
		if (!NetworkUtils2.isNetworkAvailable(this)) {
			ToastUtils
					.showToast(this, getString(R.string.network_disabled));
			return;
		}

		if (type == 2 && !TextUtils.equals(mobile, inputMobile)) {
			ToastUtils
					.showToast(this, "您输入的手机号与当前绑定手机号不一致");
			return;
		}

		if (type == 1 && TextUtils.equals(mobile, inputMobile)) {
			ToastUtils.showToast(this,
					getString(R.string.mobile_num_same_error_text));
			return;
		}

		if (type == 1) {
			controller.loadUserDetail(getFullMobile(), "bind");
		} else if (type == 0) {
			controller.loadUserList(getFullMobile(), "forgot", "");
		} else if(type == 2) {
			controller.loadUserDetail(getFullMobile(),"forgot");
		}
		startCountdown();
	}

	/**
	 * 密码可见/不可见切换
	 */
	private void togglePwdVisible() {
		// Compares against the shared singleton, so the state is judged by identity of the current
		// transformation; after each switch the cursor goes back to the end and the eye icon
		// follows the state.
		if (pwdEdit.getTransformationMethod() == PasswordTransformationMethod
				.getInstance()) {
			pwdEdit.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			pwdEdit.setSelection(pwdEdit.length());
			pwdVisibleText.setBackgroundResource(R.drawable.pwd_eye_on_selector);
		} else {
			pwdEdit.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
			pwdEdit.setSelection(pwdEdit.length());
			pwdVisibleText
					.setBackgroundResource(R.drawable.pwd_eye_off_selector);
		}
	}

	private void submit() {
		if (!NetworkUtils2.isNetworkAvailable(this)) {
			ToastUtils
					.showToast(this, getString(R.string.network_disabled));
			return;
		}
		
		// Mode 1 skips the pattern check because its password row is hidden and may be empty.
		if (type != 1 && !PasswordValidator.isValidPassword(password)) {
			ToastUtils
					.showToast(this, getString(R.string.pwd_pattern_error_text));
			return;
		}
		
		showLoading();
		// Y when isSafePassword rejects the password, N when it accepts it; only the reset call
		// below sends it, together with the MD5 of the password.
		String flag =PasswordValidator.isSafePassword(password) ? "N" : "Y";
		if (type == 1) { // 换绑手机号
			controller.loadUserDetailFour(getFullMobile(),
					smsCode, mobileRegion, areaCode);
		} else {// 重置密码
			controller.updateProfileFour(getFullMobile(),
					Md5Utils.md5(password), smsCode, flag);
		}
	}

	// 请求验证码
	final void requestCaptcha() {
		// Called after the captcha-related errors in the 30 event case, using the same full number
		// as the send.
		controller.loadUserHistory(getFullMobile());
	}

	// 显示验证码
	private void showCaptcha(String url) {
		// The dialog is created once and reused: if it is already showing only its image is
		// refreshed, otherwise it is shown with a ForgetPwdCallback for this activity.
		if (captchaDialog == null) {
			captchaDialog = new ValidateCodeDialog(this);
		}
		if (captchaDialog.dialog != null && captchaDialog.dialog.isShowing()) {
			captchaDialog.refreshCode(url);
		} else {
			captchaDialog.show(url, new ForgetPwdCallback(this));
		}
	}

	/**
	 * removeMessages stops a second tick chain if sending is pressed again. Trace: 60 is shown
	 * now, each tick one second apart subtracts one, and the 60th tick reaches 0 and calls
	 * resetCountdown.
	 */
	private void startCountdown() {
		countdown = 60;
		counting = true;
		countdownHandler.removeMessages(0);
		smsCodeText.setEnabled(false);
		smsCodeText.setText(countdown + "秒后重新获取");
		countdownHandler.sendEmptyMessageDelayed(0, 1000);
	}

	/**
	 * Stops the tick chain and puts the button back in its resend state with the counter at 60.
	 */
	private void resetCountdown() {
		countdownHandler.removeMessages(0);
		counting = false;
		countdown = 60;
		smsCodeText.setText("重新发送");
		smsCodeText.setEnabled(true);
	}

	private void cancelCountdown() {
		countdownHandler.removeMessages(0);
	}

	private TextWatcher mobileWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		// afterTextChanged sees the final text; each watcher updates its own clear button and the
		// shared submit state.
		public void afterTextChanged(Editable s) {
			inputMobile = s.toString().trim();
			updateClearMobileVisibility();
			updateSmsButtonState();
			updateSubmitEnabled();
		}
	};
	private TextWatcher pwdWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
			password = s.toString().trim();
			updateClearPwdVisibility();
			updatePwdSafetyHint();
			updateSubmitEnabled();
		}
	};
	private TextWatcher codeWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
			smsCode = s.toString().trim();
			updateClearCodeVisibility();
			updateSubmitEnabled();
		}
	};

	final void updateClearMobileVisibility() {
		if (TextUtils.isEmpty(inputMobile)) {
			clearMobileText.setVisibility(View.GONE);
		} else {
			clearMobileText.setVisibility(View.VISIBLE);
		}
	}

	final void updateClearPwdVisibility() {
		if (TextUtils.isEmpty(password)) {
			clearPwdText.setVisibility(View.GONE);
		} else {
			clearPwdText.setVisibility(View.VISIBLE);
		}
	}

	final void updateClearCodeVisibility() {
		if (TextUtils.isEmpty(smsCode)) {
			clearCodeText.setVisibility(View.GONE);
		} else {
			clearCodeText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 密码强度提示
	 */
	final void updatePwdSafetyHint() {
		// Empty or strong passwords show the grey, left-aligned hint for the mode; a password that
		// isSafePassword rejects shows a red, centred warning.
		if (TextUtils.isEmpty(password)) {
			if (type == 1) {
				pwdSafetyText
						.setText(getString(R.string.next_time_use_new_new_acount_login_text));
			} else {
				pwdSafetyText
						.setText(getString(R.string.next_time_use_new_acount_login_text));
			}

			pwdSafetyText.setTextColor(Color.parseColor("#999999"));
			pwdSafetyText.setGravity(Gravity.LEFT);
		} else {
			if (!PasswordValidator.isSafePassword(password)) {// 是否符合强度要求的密码
				pwdSafetyText.setText(getString(R.string.password_safety_text));
				pwdSafetyText.setTextColor(Color.parseColor("#fe0000"));
				pwdSafetyText.setGravity(Gravity.CENTER);
			} else {
				if (type == 1) {
					pwdSafetyText
							.setText(getString(R.string.next_time_use_new_new_acount_login_text));
				} else {
					pwdSafetyText
							.setText(getString(R.string.next_time_use_new_acount_login_text));
				}

				pwdSafetyText.setTextColor(Color.parseColor("#999999"));
				pwdSafetyText.setGravity(Gravity.LEFT);
			}
		}
	}

	/**
	 * While counting, the countdown owns the button's enabled state, so typing does not re-enable
	 * it early.
	 */
	final void updateSmsButtonState() {
		if (counting)
			return;
		if (!TextUtils.isEmpty(inputMobile)) {
			smsCodeText.setEnabled(true);
		} else {
			smsCodeText.setEnabled(false);
		}
	}

	/**
	 * Complete needs the mobile and SMS code in every mode, and a password too except in mode 1.
	 */
	final void updateSubmitEnabled() {
		if (TextUtils.isEmpty(inputMobile)
				|| ((type != 1) && TextUtils.isEmpty(password))
				|| TextUtils.isEmpty(smsCode)) {
			completeButton.setEnabled(false);
		} else {
			completeButton.setEnabled(true);
		}
	}

	/**
	 * Enables the button whenever no countdown is running, whether or not a number is typed.
	 */
	private void refreshSmsButton() {
		if (counting) {
			smsCodeText.setEnabled(false);
		} else {
			smsCodeText.setEnabled(true);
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

	/**
	 * Uses the typed number as is when it starts with +, otherwise prefixes areaCode, or nothing
	 * when that is empty. For example areaCode 44 and input 7700900123 give 447700900123, while
	 * +447700900123 stays unchanged.
	 */
	final String getFullMobile() {
		return (!TextUtils.isEmpty(inputMobile) && inputMobile.startsWith("+")) ? inputMobile
				: ((TextUtils.isEmpty(areaCode) ? "" : areaCode) + inputMobile);
	}

	/**
	 * Carries the delayed what-0 messages of the countdown; the activity itself is passed in as
	 * its MessageCallback.
	 */
	private CountdownHandler countdownHandler = new CountdownHandler(this);

	/**
	 * One countdown tick: decrement, then either finish through resetCountdown at 0 or update the
	 * label and schedule the next tick a second later; refreshSmsButton then matches the button to
	 * counting.
	 */
	@Override
	public void handleMessage(Message msg) {
		countdown--;
		if (countdown <= 0) {
			resetCountdown();
		} else {
			smsCodeText.setText(countdown + "秒后重新获取");
			countdownHandler.sendEmptyMessageDelayed(0, 1000);
			counting = true;
		}
		refreshSmsButton();
	}
}
