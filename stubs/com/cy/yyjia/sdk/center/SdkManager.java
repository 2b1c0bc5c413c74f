// Stand-in for the channel's SdkManager (a sign-in and billing service that no registry serves):
// only the members SdkImplM3 calls. It signs in fresh sessions, answers every payment unpaid and
// keeps what it is handed in public fields, so that a test can read them and play other answers.
package com.cy.yyjia.sdk.center;

import android.app.Activity;

import com.cy.yyjia.sdk.listener.ExitGameListener;
import com.cy.yyjia.sdk.listener.InitListener;
import com.cy.yyjia.sdk.listener.LoginListener;
import com.cy.yyjia.sdk.listener.LogoutListener;
import com.cy.yyjia.sdk.listener.PayListener;

import java.util.UUID;

public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    public InitListener initListener;
    public LoginListener loginListener;
    public PayListener payListener;
    public LogoutListener logoutListener;
    public ExitGameListener exitGameListener;

    /** server, role, goodsId, goodsName, money, cpOrderId, ext of the last pay. */
    public String[] payArgs;
    /** The activity the float view shows on, null while hidden. */
    public Activity floatView;
    /** roleId, roleName, roleLevel, serverId of the last uploadRole. */
    public String[] role;
    public int requestCode;
    public String[] permissions;
    public int[] grantResults;

    private String uid;
    private String sessionId;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void setInitListener(InitListener listener) {
        initListener = listener;
    }

    public void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public void setPayListener(PayListener listener) {
        payListener = listener;
    }

    public void setLogoutListener(LogoutListener listener) {
        logoutListener = listener;
    }

    public void setExitGameListener(ExitGameListener listener) {
        exitGameListener = listener;
    }

    public void setDebug(boolean debug) {
    }

    public void init(Activity activity) {
        initListener.onSuccess();
    }

    public void login() {
        uid = UUID.randomUUID().toString();
        sessionId = UUID.randomUUID().toString();
        loginListener.onSuccess();
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void logout() {
        logoutListener.onSuccess();
    }

    public void pay(String server, String role, String goodsId, String goodsName, String money,
                    String cpOrderId, String ext) {
        payArgs = new String[]{server, role, goodsId, goodsName, money, cpOrderId, ext};
        payListener.onError();
    }

    public void exitDialog() {
        exitGameListener.onSuccess();
    }

    public void showFloatView(Activity activity) {
        floatView = activity;
    }

    public void hideFloatView(Activity activity) {
        floatView = null;
    }

    public void uploadRole(String roleId, String roleName, String roleLevel, String serverId) {
        role = new String[]{roleId, roleName, roleLevel, serverId};
    }

    public void requestPermission(int requestCode, String[] permissions, int[] grantResults) {
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    public void onCreate(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
