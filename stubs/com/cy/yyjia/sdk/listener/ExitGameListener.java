// Stand-in: a listener of the channel SDK, which no registry serves.
package com.cy.yyjia.sdk.listener;

public interface ExitGameListener {
    void onSuccess();
    void onCancel();
}
