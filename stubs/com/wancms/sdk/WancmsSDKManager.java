// Stand-in for the wancms channel SDK (a sign-in and billing service that no registry serves):
// only the members the adapters call. It signs in a fresh account each time, answers every
// payment unpaid and keeps what it is handed in public fields, so that a test can read them and
// play other answers.
package com.wancms.sdk;

import android.content.Context;

import com.wancms.sdk.domain.OnInstanceLinstener;
import com.wancms.sdk.domain.OnLoginListener;
import com.wancms.sdk.domain.OnPaymentListener;

import java.util.UUID;

public class WancmsSDKManager {
    private static WancmsSDKManager instance;

    public OnLoginListener loginListener;
    public OnPaymentListener paymentListener;
    /** roleId, money, serverId, productName, cpOrderId of the last showPay. */
    public String[] payArgs;

    public static WancmsSDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new WancmsSDKManager();
        }
        return instance;
    }

    public static WancmsSDKManager getInstance(Context context, OnInstanceLinstener listener) {
        WancmsSDKManager manager = getInstance(context);
        listener.InstanceSuccess();
        return manager;
    }

    public void showLogin(Context context, OnLoginListener listener) {
        loginListener = listener;
        listener.loginSuccess(UUID.randomUUID().toString(), UUID.randomUUID().toString());
    }

    public void showPay(Context context, String roleId, String money, String serverId, String productName,
                        String cpOrderId, OnPaymentListener listener) {
        paymentListener = listener;
        payArgs = new String[]{roleId, money, serverId, productName, cpOrderId};
        listener.paymentError("unpaid");
    }
}
