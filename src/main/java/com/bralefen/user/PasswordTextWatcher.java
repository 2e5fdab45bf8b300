package com.bralefen.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the trimmed text in the owner's password and refreshes the views that depend on it.
 */
class PasswordTextWatcher implements TextWatcher {
    final RegisterActivity owner;

    PasswordTextWatcher(RegisterActivity owner) {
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
        owner.updateClearPwd();
        owner.updatePwdSafeHint();
        owner.updateNextButton();
    }
}
