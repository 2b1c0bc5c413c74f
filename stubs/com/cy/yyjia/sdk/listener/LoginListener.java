// Stand-in: a listener of the channel SDK, which no registry serves.
package com.cy.yyjia.sdk.listener;

public interface LoginListener {
    void onSuccess();
    void onError(String msg);
    void onCancel();
}
