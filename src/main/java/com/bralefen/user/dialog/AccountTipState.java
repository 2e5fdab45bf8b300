/*
 * Prompt kinds, from which AccountTipDialog chooses each button's label and visibility.
 */
package com.bralefen.user.dialog;

public enum AccountTipState {
    GoBind,
    UnBind,
    UnBindSuc,
    BindFail,
    Logout,
    UnBindFail,
    RegisterFail,
    CancelConfirm
}
