/*
 * Serves the forgot-password activity: retry requests a new captcha, and submit sends the code
 * with the full mobile number and the "forgot" tag through the controller.
 */
package com.bralefen.user;

class ForgetPwdCallback implements ActionCallback {
    final ForgetPwdActivity activity;
    
    ForgetPwdCallback(final ForgetPwdActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRetry() {
        activity.requestCaptcha();
    }
    
    @Override
    public void onSubmit(final String code) {
        activity.controller.sendVerifyCode(activity.getFullMobile(), "forgot", code);
    }
}
