// Stand-in: a listener of the channel SDK, which no registry serves.
package com.wancms.sdk.domain;

public interface OnLoginListener {
    void loginSuccess(String uid, String token);
    void loginError(String msg);
}
