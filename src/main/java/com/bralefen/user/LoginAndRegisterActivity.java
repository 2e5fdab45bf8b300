/*
 * Acts as the entry screen, offering social-platform login, a link to password login and a help
 * dialog. Social logins go through a SocialLoginManager that is created on first use and reports
 * to socialListener. Type-1 UserBean events on the chat bus then finish the login, send the user
 * to registration, SMS verification or SMS login, or show an error. A successful event and a
 * RESULT_OK from any launched screen both end in navigateToMain, which posts a ChangeUserBean on
 * the default bus and either returns RESULT_OK to a caller or opens the main user screen.
 */
package com.bralefen.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.rallavel.lib.asocial.auth.SocialLoginManager;
import com.rallavel.lib.asocial.auth.SocialPlatform;
import com.bralefen.blacklist.BlacklistManager;
import com.bralefen.dialog.LoginHelperDialog;
import com.bralefen.event.EventBusManager;
import com.bralefen.game.R;
import com.bralefen.game.base.BaseFragmentActivity;
import com.bralefen.push.PushManager;
import com.bralefen.user.bean.ChangeUserBean;
import com.bralefen.user.bean.UserBean;
import com.bralefen.utils.ActivityUtils;
import com.bralefen.utils.LogUtils;
import com.bralefen.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginAndRegisterActivity extends BaseFragmentActivity implements OnClickListener{


    private View qihooLayout;
    private View weiboLayout;
    private View weixinLayout;
    private View qqLayout;
    private View bottomLayout;
    
    private TextView helperTv;
    
    /**
     * rid, source and code are package-visible, and startSmsVerify forwards them unchanged as
     * extras.
     */
    UserPrefs accountManager;
    String rid;
    String source;
    String code;
    /**
     * The listener is built during field initialization with this activity as its argument, and
     * every platform login uses it.
     */
    SocialLoginListener socialListener = new SocialLoginListener(this);
    private LoginHelperDialog helperDialog;

    /**
     * onActivityResult treats REQUEST_LOGIN, REQUEST_REGISTER, REQUEST_ACCOUNT, REQUEST_SMS_VERIFY
     * and REQUEST_SMS_LOGIN_BIND all as login routes that complete on RESULT_OK.
     */
    private static final int REQUEST_SMS_VERIFY = 100;
    private static final int REQUEST_LOGIN = 101;
    private static final int REQUEST_REGISTER = 102;
    private static final int REQUEST_SMS_LOGIN_BIND = 103;
    private static final int REQUEST_BIND = 105;
    private static final int REQUEST_ACCOUNT = 106;
    
    private Object lock = new Object();
    private SocialLoginManager socialAuth;
    /**
     * The manager is created on the first platform tap and then reused. onActivityResult therefore
     * forwards platform results to the same instance that started the login.
     */
    private SocialLoginManager getSocialAuth(){
        if (null == socialAuth) {
            synchronized (lock) {
                if (null == socialAuth) {
                    socialAuth = new SocialLoginManager(this);
                }
            }
        }
        return socialAuth;
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBusManager.getInstance().getChatBus().isRegistered(this)) {
            EventBusManager.getInstance().getChatBus().register(this);
        }
        setContentView(R.layout.activity_login_register_view_new);
        accountManager = UserPrefs.getInstance();
        initViews();
    }

    
    private void initViews(){
        qihooLayout = findViewById(R.id.goto_qihoo_layout);
        weiboLayout = findViewById(R.id.goto_weibo_layout);
        weixinLayout = findViewById(R.id.goto_weixin_layout);
        qqLayout = findViewById(R.id.goto_qq_layout);
        bottomLayout = findViewById(R.id.bottom_layout);
        helperTv = (TextView)findViewById(R.id.login_helper_tv);
        
        qihooLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        helperTv.setOnClickListener(this);
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEventMainThread(UserBean user) {
        if (isFinishing()) {
            return;
        }
        switch (user.type) {
            case 1:
                if (!destroyed) {
                    if (user.errno == 0) {
                        if(!destroyed){
                            // Unless the stored source equals "qihu", an anchorBean with needbind
                            // set sends the user to RegisterActivity with type 1 and skip true.
                            // That screen's RESULT_OK comes back as REQUEST_REGISTER and completes
                            // the login there.
                            if(!TextUtils.equals("qihu", UserPrefs.getSource()) && user.anchorBean != null && user.anchorBean.needbind){
                                Intent intent = new Intent(this, RegisterActivity.class);
                                intent.putExtra("type", 1);
                                intent.putExtra("skip", true);
                                startActivityForResult(intent, REQUEST_REGISTER);
                            }else{
                                onLoginSuccess();
                            }
                        }
                        return;
                    } else if (user.errno == 1144) {
                        startSmsVerify(false);
                        return;
                    } else if (user.errno == 1143) {
                        startSmsLogin(true);
                    } else if (user.errno == 1105) {// 封号
                        // The banned screen opens only when it is not already on top, so repeated
                        // events do not stack copies of it.
                        if (!TextUtils.equals(ActivityUtils.getTopActivityName(this), "com.bralefen.user.BannedActivity")) {
                            Intent intent = new Intent(this, BannedActivity.class);
                            intent.putExtra("errmsg", user.errmsg);
                            startActivity(intent);
                        }
                    } else if (user.errno == 1147) {
                        // When errmsg is empty, a fixed message is shown instead.
                        ToastUtils.showToast(this,TextUtils.isEmpty(user.errmsg)? "您的账号已被冻结，请打开ExampleLive app进行解冻" : user.errmsg);
                    } else {
                        ToastUtils.showToast(this,TextUtils.isEmpty(user.errmsg)? getString(R.string.login_fail_text) : user.errmsg);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 短信登录验证
     */
    private void startSmsLogin(boolean tip) {
        Intent intent = new Intent(this, SmsLoginActivity.class);
        if(tip){
            // The type-1 extra is added only when tip is true. Unlike LoginActivity's version, no
            // number or region is passed.
            intent.putExtra("type", 1);
        }
        startActivityForResult(intent, REQUEST_SMS_LOGIN_BIND);
    }

    /**
     * 手机验证
     */
    private void startSmsVerify(boolean skip) {
        // Verification always sends type 3 along with the forwarded rid, source and code.
        Intent intent = new Intent(this, SmsLoginActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("skip", skip);
        intent.putExtra("rid", rid);
        intent.putExtra("source", source);
        intent.putExtra("code", code);
        startActivityForResult(intent, REQUEST_SMS_VERIFY);
    }
    
    /**
     * The close action goes through onBackPressed, so it also sets RESULT_CANCELED and posts the
     * type-35 event.
     */
    public void onClickClose(View view){
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (EventBusManager.getInstance().getChatBus().isRegistered(this)) {
            EventBusManager.getInstance().getChatBus().unregister(this);
        }
        super.onDestroy();
    }
    
    @Override
    public void onClick(View v) {
        
        int viewId = v.getId();
        if(viewId == R.id.login_helper_tv){
             showHelperDialog();
        }else if (viewId == R.id.bottom_layout) { 
                // Password login is opened for a result, so its RESULT_OK returns as REQUEST_LOGIN
                // and completes the login here too.
                startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
        }else if (viewId == R.id.goto_weixin_layout) { 
                getSocialAuth().login(SocialPlatform.WEIXIN, socialListener);
        }else if (viewId == R.id.goto_qq_layout) { 
                getSocialAuth().login(SocialPlatform.QQ, socialListener);
        }else if (viewId == R.id.goto_weibo_layout) { 
                getSocialAuth().login(SocialPlatform.WEIBO, socialListener);
        }else if (viewId == R.id.goto_qihoo_layout) { 
                getSocialAuth().login(SocialPlatform.QIHOO, socialListener);
        }
    }

    
    private void showHelperDialog(){
        // The dialog is built once and reused on later taps.
        if (null == helperDialog) {
            helperDialog = new LoginHelperDialog(this);
        }
        helperDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three fixed request codes are passed to the manager's platform-specific result handlers.
        // The local request codes, 100 to 106, are chosen so they never match these.
        if (requestCode == 32973) {
            getSocialAuth().onWeiboActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 11101){
            getSocialAuth().onTencentActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 36000) {
            getSocialAuth().onQihooActivityResult(requestCode, resultCode, data);
        } else if ((requestCode == REQUEST_LOGIN || requestCode == REQUEST_REGISTER  || requestCode == REQUEST_ACCOUNT
                || requestCode == REQUEST_SMS_VERIFY || requestCode == REQUEST_SMS_LOGIN_BIND)) {
            if (resultCode == RESULT_OK) {
                onLoginSuccess();
            }
        } 
    }
    
    private void onLoginSuccess(){
        navigateToMain();
    }
    
    private void navigateToMain(){
        UserBean.needAuth = false;
        postUserChange();
        // getCallingActivity is non-null only when this screen was started for a result. In that
        // case the caller just gets RESULT_OK and no main screen is opened.
        if (this.getCallingActivity() != null) {
            setResult(RESULT_OK);
        } else {
            try {
                Intent intent = new Intent(this, UserMainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing main-screen
                // instance in the task. If this launch throws, a plain launch is tried instead.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } catch (Exception e) {
                startActivity(new Intent(this, UserMainActivity.class));
                e.printStackTrace();
            }
        }
        // Both branches reach finish. The blacklist refresh and push setup after it still run,
        // because finish only schedules teardown.
        finish();
        BlacklistManager.getInstance().refresh();
        PushManager.getInstance().initPush();
    }
    
    /**
     * The change event goes on the default bus, not the chat bus used for login replies. It
     * carries whatever UserPrefs reports as the current user.
     */
    private void postUserChange(){
        ChangeUserBean cub = new ChangeUserBean();
        cub.user = UserPrefs.getCurrentUser();
        EventBusManager.getInstance().getDefaultBus().post(cub);
    }
    
    @Override
    public void onBackPressed() {
        LogUtils.logDebug("tester", "loginAndRegisterActivity--onBackPressed");
        // RESULT_CANCELED is set before super.onBackPressed so the caller sees the cancel. The
        // type-35 UserBean with errno -1 goes on the chat bus. This activity's handler and
        // LoginActivity's handler both ignore type 35 through their default branches.
        setResult(RESULT_CANCELED);
        UserBean user = new UserBean(35);
        user.errno = -1;
        EventBusManager.getInstance().getChatBus().post(user);
        super.onBackPressed();
    }
}
