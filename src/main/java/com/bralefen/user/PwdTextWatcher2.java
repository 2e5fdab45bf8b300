package com.bralefen.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the trimmed text in the owner's password and refreshes the views that depend on it.
 */
class PwdTextWatcher2 implements TextWatcher {
    final LoginActivity owner;

    PwdTextWatcher2(LoginActivity owner) {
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
        owner.password = s.toString().trim();
        owner.updateClearPwdVisibility();
        owner.updateLoginButtonState();
    }
}
