package com.bralefen.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the trimmed text in the owner's code and refreshes the views that depend on it.
 */
class CodeTextWatcher implements TextWatcher {
    final ValidateCodeDialog owner;

    CodeTextWatcher(ValidateCodeDialog owner) {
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
        owner.code = s.toString().trim();
        owner.updateSubmitState();
    }
}
