/*
 * Serves the register activity: retry requests a voice code. Submit sends the code under "bind"
 * when the activity's type is 1 and "reg" otherwise, then starts the countdown.
 */
package com.bralefen.user;

class RegisterCallback implements ActionCallback {
    final RegisterActivity activity;
    
    RegisterCallback(final RegisterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRetry() {
        activity.requestVoiceCode();
    }
    
    @Override
    public void onSubmit(String code) {
        if (activity.type == 1) {
            activity.userApi.sendVerifyCode(activity.getAccount(), "bind", code);
        } else {
            activity.userApi.sendVerifyCode(activity.getAccount(), "reg", code);
        }
        activity.startCountdown();
    }
}
