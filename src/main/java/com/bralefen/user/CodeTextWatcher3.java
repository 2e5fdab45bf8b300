package com.bralefen.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the trimmed text in the owner's smsCode and refreshes the views that depend on it.
 */
class CodeTextWatcher3 implements TextWatcher {
    final SmsLoginActivity owner;

    CodeTextWatcher3(SmsLoginActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.smsCode = s.toString().trim();
        owner.updateClearCodeVisibility();
        owner.updateLoginButtonState();
    }
}
