// Stand-in: a listener of the channel SDK, which no registry serves.
package com.wancms.sdk.domain;

public interface OnPaymentListener {
    void paymentSuccess(String cpOrderId);
    void paymentError(String msg);
}
