/*
 * Runs the password login screen. The mobile, password and captchaCode strings decide whether each
 * clear button shows and whether the login button is enabled. Submitting shows a loading view and
 * calls UserPrefs.loadUserSearch with the account string from getLoginAccount, the Md5Utils digest
 * of the password and the captcha text. Replies come back as UserBean events on the chat bus, so
 * the activity is registered there from onCreate to onDestroy: type 15 is treated as a login
 * outcome and type 16 as a captcha image URL. SMS login, password recovery and region selection
 * are launched from here. A successful login by any route ends in onLoginSucceeded.
 */
package com.bralefen.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralefen.blacklist.BlacklistManager;
import com.bralefen.event.EventBusManager;
import com.bralefen.game.R;
import com.bralefen.game.base.BaseFragmentActivity;
import com.bralefen.game.phonenumber.PhoneNumberListActivity;
import com.bralefen.game.phonenumber.model.PhoneNumberBean;
import com.bralefen.image.FrescoImageLoader;
import com.bralefen.network.NetworkUtils2;
import com.bralefen.push.PushManager;
import com.bralefen.user.bean.UserBean;
import com.bralefen.utils.ActivityUtils;
import com.bralefen.utils.Md5Utils;
import com.bralefen.utils.PasswordValidator;
import com.bralefen.utils.ToastUtils;
import com.bralefen.utils.UrlUtils;
import com.bralefen.views.TopBarView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseFragmentActivity implements OnClickListener{

    
    private final String TAG = LoginActivity.class.getSimpleName();
    private TopBarView topBarView;
    private UserPrefs accountManager;
    private View loadingView;
    
    
    private View locationLayout;
    private TextView locationTv;
    private EditText mobileEt, pwdEt, codeEt;
    private TextView clearMobileTv, clearPwdTv, clearCodeTv;
    private TextView pwdVisibleTv;
    private LinearLayout codeLayout;
    private SimpleDraweeView codeImage;
    private ImageView refreshCodeIv;
    private TextView agreementTv;
    
    private Animation refreshAnim;

    private Button loginBtn;
    private TextView forgetPwdTv, smsLoginTv;
    
    /**
     * These start from UrlUtils' current country values and are replaced when the region picker
     * returns. getLoginAccount puts mbcode in front of the number unless the number already starts
     * with "+".
     */
    private String mbcode = UrlUtils.getCountryCode();
    private String mbregion = UrlUtils.getCountryName();

    /**
     * These start as empty strings, so the TextUtils checks and getLoginAccount never see null
     * before anything is typed.
     */
    String mobile = "";
    String password = "";
    String captchaCode = "";

    /**
     * onActivityResult treats REQUEST_SMS_LOGIN and REQUEST_LOGIN_RETURN the same way.
     * REQUEST_PHONE_LOCATION brings back the chosen region.
     */
    private static final int REQUEST_LOGIN_RETURN = 100;
    private static final int REQUEST_SMS_LOGIN = 101;
    private static final int REQUEST_PHONE_LOCATION = 102;
    
    /**
     * The watchers are built during field initialization, with this activity as their argument and
     * before onCreate runs. initViews attaches them to their fields.
     */
    private TextWatcher mobileWatcher = new MobileTextWatcher2(this);
    private TextWatcher pwdWatcher = new PwdTextWatcher2(this);
    private TextWatcher codeWatcher = new CodeTextWatcher2(this);
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard stops a second register call for the same subscriber, which
        // EventBus rejects. Registration happens before any request can be sent, so replies reach
        // onEventMainThread.
        if (!EventBusManager.getInstance().getChatBus().isRegistered(this)) {
            EventBusManager.getInstance().getChatBus().register(this);
        }
        setContentView(R.layout.activity_login_view);
        accountManager = UserPrefs.getInstance();
        initViews();
        // This must run after initViews, because it writes to locationTv.
        updateLocationText();
    }

    @Override
    protected void onDestroy() {
        if (EventBusManager.getInstance().getChatBus().isRegistered(this)) {
            EventBusManager.getInstance().getChatBus().unregister(this);
        }
        super.onDestroy();
    }
    
    private void initViews(){

        loadingView = (View)findViewById(R.id.loading_view);
        // The overlay starts hidden. showLoading reveals it only when a login request is sent, and
        // every type-15 event hides it again.
        hideLoading();
        topBarView = (TopBarView)findViewById(R.id.topbar_view);
        topBarView.titleView.setText(getString(R.string.title_login_text));
        topBarView.titleView.setVisibility(View.VISIBLE);
        topBarView.leftButton.setOnClickListener(this);
        topBarView.rightButton.setText("注册");
        topBarView.rightButton.setOnClickListener(this);
        // The right button gets its text and listener but stays hidden, so onClick never sees its
        // id from this screen.
        topBarView.rightButton.setVisibility(View.GONE);

        locationLayout = (View)findViewById(R.id.select_mobile_location_layout);
        locationTv = (TextView)findViewById(R.id.select_mobile_location_tv);
        locationLayout.setOnClickListener(this);

        mobileEt = (EditText)findViewById(R.id.mobile_et);
        mobileEt.addTextChangedListener(mobileWatcher);
        pwdEt = (EditText)findViewById(R.id.pwd_et);
        pwdEt.addTextChangedListener(pwdWatcher);
        codeEt = (EditText)findViewById(R.id.code_et);
        codeEt.addTextChangedListener(codeWatcher);

        clearMobileTv = (TextView)findViewById(R.id.clear_mobile_tv);
        clearMobileTv.setOnClickListener(this);
        clearPwdTv = (TextView)findViewById(R.id.clear_pwd_tv);
        clearPwdTv.setOnClickListener(this);
        clearCodeTv = (TextView)findViewById(R.id.clear_code_tv);
        clearCodeTv.setOnClickListener(this);
        pwdVisibleTv = (TextView)findViewById(R.id.pwd_visible_tv);
        pwdVisibleTv.setOnClickListener(this);
        
        codeLayout = (LinearLayout)findViewById(R.id.code_layout);
        codeImage = (SimpleDraweeView) findViewById(R.id.code_iv);
        refreshCodeIv = (ImageView) findViewById(R.id.refresh_code_iv);
        agreementTv = (TextView) findViewById(R.id.agreement_tv);
        agreementTv.setOnClickListener(this);
        // The linear interpolator makes the refresh icon spin at a steady speed. The spin starts
        // on a refresh tap and is cleared when a type-16 event arrives.
        refreshAnim = AnimationUtils.loadAnimation(this, R.anim.refresh_code_rotate_anim);
        LinearInterpolator interpolator = new LinearInterpolator();
        refreshAnim.setInterpolator(interpolator);
        refreshCodeIv.setOnClickListener(this);
        
        loginBtn = (Button) findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(this);
        forgetPwdTv = (TextView) findViewById(R.id.forget_pwd_tv);
        forgetPwdTv.setOnClickListener(this);
        smsLoginTv = (TextView) findViewById(R.id.sms_login_tv);
        smsLoginTv.setOnClickListener(this);
    }
    
    /**
     * These methods read the stored strings, not the EditTexts. A clear button shows only while
     * its string is non-empty.
     */
    final void updateClearMobileVisibility(){
        if (TextUtils.isEmpty(mobile)) {
            clearMobileTv.setVisibility(View.GONE);
        }else{
            clearMobileTv.setVisibility(View.VISIBLE);
        }
    }
    
    final void updateClearPwdVisibility(){
        if (TextUtils.isEmpty(password)) {
            clearPwdTv.setVisibility(View.GONE);
        }else{
            clearPwdTv.setVisibility(View.VISIBLE);
        }
    }
    
    final void updateClearCodeVisibility(){
        if (TextUtils.isEmpty(captchaCode)) {
            clearCodeTv.setVisibility(View.GONE);
        }else{
            clearCodeTv.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * The captcha is not part of this check. submitLogin enforces it separately, and only while
     * the captcha row is visible.
     */
    final void updateLoginButtonState(){
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
            loginBtn.setEnabled(false);
        }else{
            loginBtn.setEnabled(true);
        }
    }
    
    /**
     * The check compares against the shared PasswordTransformationMethod instance, so any other
     * method counts as visible and the next tap masks the text. Each branch puts the cursor back
     * at the end of the text after the swap.
     */
    private void togglePasswordVisibility(){
        if (pwdEt.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdEt.setSelection(pwdEt.length());
            pwdVisibleTv.setBackgroundResource(R.drawable.pwd_eye_on_selector);
        }else{
            pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdEt.setSelection(pwdEt.length());
            pwdVisibleTv.setBackgroundResource(R.drawable.pwd_eye_off_selector);
        }
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEventMainThread(UserBean user) {
        // Events that arrive while the screen is finishing are dropped. Each branch also checks
        // the inherited destroyed flag before touching views.
        if (isFinishing()) {
            return;
        }
        switch (user.type) {
            // The loading view is hidden first, so it clears for every errno.
            case 15: {
                        if(!destroyed){
                            hideLoading();
                            if (user.errno == 0) {
                                onLoginSucceeded();
                                return;
                            } else if (user.errno == 1122 || user.errno == 1120 || user.errno == 1010) {
                                if(user.errno == 1120){
                                    codeEt.setText(null);
                                }
                                ToastUtils.showToast(this, user.errmsg);
                                codeLayout.setVisibility(View.VISIBLE);
                                refreshCaptcha();
                                return;
                            } else if (user.errno == 1142){
                                ToastUtils.showToast(this, user.errmsg);
                            } else if (user.errno == 1105){
                                // The banned screen opens only when it is not already on top, so
                                // repeated events do not stack copies of it.
                                if (!TextUtils.equals(ActivityUtils.getTopActivityName(this), "com.bralefen.user.BannedActivity")) {
                                    Intent intent = new Intent(this, BannedActivity.class);
                                    intent.putExtra("errmsg", user.errmsg);
                                    startActivity(intent);
                                }
                            } else if (user.errno == 1143){
                                // For errno 1143, the captcha row is hidden and SMS login opens
                                // with tip true, which adds the type-1 extra.
                                if (null != codeLayout && codeLayout.isShown()){
                                    codeLayout.setVisibility(View.GONE);
                                }
                                startSmsLogin(true);
                            } else if (user.errno == 1147) {
                                // When errmsg is empty, a fixed message is shown instead.
                                ToastUtils.showToast(this, TextUtils.isEmpty(user.errmsg)? "您的账号已被冻结，请打开ExampleLive app进行解冻" : user.errmsg);
                            } else {
                                ToastUtils.showToast(this, TextUtils.isEmpty(user.errmsg)? getString(R.string.login_fail_text) : user.errmsg);
                            }
                        }
                }
                break;
            case 16: {
                        if(!destroyed){
                            // The spin stops whatever errno is, so a failed refresh does not leave
                            // the icon turning.
                            refreshCodeIv.clearAnimation();
                            if (user.errno == 0) {
                                if(!TextUtils.isEmpty(user.captcha)){
                                    // Appending the uptime as a rand parameter makes every captcha
                                    // URI different, so the image loader does not reuse an earlier
                                    // image for the same address. The separator depends on whether
                                    // a query string already exists: "c.png" becomes
                                    // "c.png?rand=5000", and "c.png?id=7" becomes
                                    // "c.png?id=7&rand=5000".
                                    if(user.captcha.contains("?")){
                                        user.captcha = user.captcha + "&rand=" + SystemClock.uptimeMillis();
                                    }else{
                                        user.captcha = user.captcha + "?rand=" + SystemClock.uptimeMillis();
                                    }
                                    FrescoImageLoader.getInstance().displayUri(codeImage, user.captcha);
                                }
                            }
                        }
                }
                break;
            // A type-45 event closes this screen.
            case 45:
            	finish();
            default:
                break;
        }
    }

    public void onNoop(){
        
    }
    
    /**
     * The captcha is requested with the same account string that login sends.
     */
    private void refreshCaptcha(){
        accountManager.loadUserRank(getLoginAccount());
    }

    /**
     * The checks run in order: network, password pattern, then the captcha when its row is shown.
     * Each failure shows a toast and returns before the loading view appears. The plain password
     * never leaves this method; only its Md5Utils digest is passed on.
     */
    private void submitLogin() {
        if(!NetworkUtils2.isNetworkAvailable(this)){
            ToastUtils.showToast(this, getString(R.string.network_disabled));
            return ;
        }
        if (!PasswordValidator.isValidPassword(password)) {
            ToastUtils.showToast(this, getString(R.string.pwd_pattern_error_text));
            return;
        
        }
        // isShown is true only when the row and all its ancestors are visible, so an empty code
        // blocks login only after an error has revealed the row.
        if (codeLayout.isShown() && TextUtils.isEmpty(captchaCode)) {
            ToastUtils.showToast(this, getString(R.string.validate_code_empty_text));
            return;
        }
        
        showLoading();
        accountManager.loadUserSearch(getLoginAccount(), Md5Utils.md5(password), captchaCode);
    }

    /**
     * The number is passed only if it has at least one non-whitespace character. Region and code
     * are passed when non-empty. A RESULT_OK reply arrives under REQUEST_SMS_LOGIN.
     */
    private void startSmsLogin(boolean tip){
        Intent intent = new Intent(this, SmsLoginActivity.class);
        if (tip) {
            intent.putExtra("type", 1);
        }
        if (!TextUtils.isEmpty(mobile) && TextUtils.getTrimmedLength(mobile) > 0) {
            intent.putExtra("mobile", mobile);
        }
        if (!TextUtils.isEmpty(mbregion)) {
            intent.putExtra("mbregion", mbregion);
        }
        if (!TextUtils.isEmpty(mbcode)) {
            intent.putExtra("mbcode", mbcode);
        }
        startActivityForResult(intent, REQUEST_SMS_LOGIN);
    }
    
    private void openPhoneNumberList() {
        Intent intent = new Intent(this, PhoneNumberListActivity.class);
        startActivityForResult(intent, REQUEST_PHONE_LOCATION);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.login_btn) { 
            submitLogin();
        } else if (viewId == R.id.select_mobile_location_layout) {
            openPhoneNumberList();
        } else if (viewId == R.id.clear_mobile_tv) { 
            mobileEt.setText("");
        } else if (viewId == R.id.clear_code_tv) { 
            codeEt.setText("");
        } else if (viewId == R.id.clear_pwd_tv) { 
            pwdEt.setText("");
        } else if (viewId == R.id.pwd_visible_tv) { 
            togglePasswordVisibility();
        } else if (viewId == R.id.refresh_code_iv) { 
            // A captcha refresh is tied to the account, so with no number typed it only shows a
            // toast and neither spins the icon nor sends a request.
            if(TextUtils.isEmpty(mobile)){
                ToastUtils.showToast(this, getString(R.string.mobile_num_empty_text));
                return;
            }
            refreshCodeIv.startAnimation(refreshAnim);
            refreshCaptcha();
        } else if (viewId == R.id.sms_login_tv) { 
            startSmsLogin(false);
        } else if (viewId == R.id.forget_pwd_tv) { 
            openForgetPwd();
        } else if (viewId == R.id.top_bar_left_btn) { 
            onBackPressed();
        } 
    }
    
    /**
     * This uses the same extras rules as startSmsLogin. It is started without a request code, so
     * it never returns a result here.
     */
    private void openForgetPwd(){
        Intent intent = new Intent(this, ForgetPwdActivity.class);
        if (!TextUtils.isEmpty(mobile) && TextUtils.getTrimmedLength(mobile) > 0) {
            intent.putExtra("mobile", mobile);
        }
        if (!TextUtils.isEmpty(mbregion)) {
            intent.putExtra("mbregion", mbregion);
        }
        if (!TextUtils.isEmpty(mbcode)) {
            intent.putExtra("mbcode", mbcode);
        }
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK completes the login. A cancelled SMS screen leaves this screen open as it
        // was.
        if (requestCode == REQUEST_SMS_LOGIN || requestCode == REQUEST_LOGIN_RETURN) {
            if (resultCode == RESULT_OK) {
                onLoginSucceeded();
            }
        } else if(requestCode == REQUEST_PHONE_LOCATION) {
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    // If the intent or the "bean" extra is missing, the previous region and code
                    // are kept. zh becomes the region label and codes becomes the prefix.
                    PhoneNumberBean bean = (PhoneNumberBean)data.getParcelableExtra("bean");
                    if (null != bean) {
                        mbregion = bean.zh;
                        mbcode = bean.codes;
                        updateLocationText();
                    }
                }
            }
        }
    }

    private void updateLocationText(){
        // The label is the region name, a space, then the code.
        locationTv.setText(mbregion+" "+mbcode);
    }

    private void showLoading(){
        if (null != loadingView) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading(){
        if (null != loadingView) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * needAuth is cleared and RESULT_OK is set before finish. finish only schedules teardown, so
     * the blacklist refresh and push setup after it still run.
     */
    private void onLoginSucceeded() {
        UserBean.needAuth = false;
        ActivityUtils.onLoginSuccess(this);
        setResult(RESULT_OK);
        finish();
        BlacklistManager.getInstance().refresh();
        PushManager.getInstance().initPush();
    }
    
    /**
     * A number that starts with "+" is sent unchanged. Otherwise mbcode is placed in front: mobile
     * "70000" with mbcode "+44" gives "+4470000", and with an empty mbcode gives "70000".
     */
    private String getLoginAccount(){
        return (!TextUtils.isEmpty(mobile) && mobile.startsWith("+"))
                ? mobile
                : (
                        (TextUtils.isEmpty(mbcode) ? "" : mbcode)
                        +mobile
                        );
    }
}
