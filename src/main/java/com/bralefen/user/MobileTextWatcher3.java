package com.bralefen.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the trimmed text in the owner's mobile and refreshes the views that depend on it.
 */
class MobileTextWatcher3 implements TextWatcher {
    final SmsLoginActivity owner;

    MobileTextWatcher3(SmsLoginActivity owner) {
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
        owner.mobile = s.toString().trim();
        owner.updateClearMobileVisibility();
        owner.refreshSmsButton();
        owner.updateLoginButtonState();
    }
}
