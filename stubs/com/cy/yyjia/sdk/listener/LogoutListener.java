// Stand-in: a listener of the channel SDK, which no registry serves.
package com.cy.yyjia.sdk.listener;

public interface LogoutListener {
    void onSuccess();
    void onError();
    void onCancel();
}
