/*
 * Serves the SMS login activity: retry resets the captcha, and submit sends the code with the full
 * mobile number and the "login" tag through the user session.
 */
package com.bralefen.user;

class SmsLoginCallback implements ActionCallback {
    final SmsLoginActivity activity;
    
    SmsLoginCallback(final SmsLoginActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRetry() {
        activity.resetCaptcha();
    }
    
    @Override
    public void onSubmit(String code) {
        activity.userSession.sendVerifyCode(activity.getFullMobile(), "login", code);
    }
}
