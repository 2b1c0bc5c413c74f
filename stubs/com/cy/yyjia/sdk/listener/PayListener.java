// Stand-in: a listener of the channel SDK, which no registry serves.
package com.cy.yyjia.sdk.listener;

public interface PayListener {
    void onSuccess(String status, String cpOrderId);
    void onError();
    void onCancel();
}
