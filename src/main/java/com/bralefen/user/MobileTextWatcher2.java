package com.bralefen.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the trimmed text in the owner's mobile and refreshes the views that depend on it.
 */
class MobileTextWatcher2 implements TextWatcher {
    final LoginActivity owner;

    MobileTextWatcher2(LoginActivity owner) {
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
        owner.updateLoginButtonState();
    }
}
