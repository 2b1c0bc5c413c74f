/*
 * Adapts the M3 channel SDK's SdkManager singleton to the common SDK interface, turning its
 * callbacks into PolyListener codes. init must run first: it saves the activity and listener,
 * registers every SDK listener, then initializes the SDK. The login, pay, logout and exit calls
 * return nothing directly; each result arrives later through the listener that init registered.
 * Every outcome, failures included, is sent through PolyListener.onSuccess, and only the
 * CallbackCode tells success from failure. The lifecycle and permission methods forward to the
 * SDK, using the activity saved by init.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;

import com.cy.yyjia.sdk.center.SdkManager;
import com.cy.yyjia.sdk.listener.ExitGameListener;
import com.cy.yyjia.sdk.listener.InitListener;
import com.cy.yyjia.sdk.listener.LoginListener;
import com.cy.yyjia.sdk.listener.LogoutListener;
import com.cy.yyjia.sdk.listener.PayListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.IActivityCycle;
import org.talvedor.sdk.base.inter.IActivityOnRequestPermissionsResult;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.Logger;

public class SdkImplM3 implements CommonInterface, IActivityCycle, IActivityOnRequestPermissionsResult {

    /**
     * Set only by init; the exit callback finishes this activity, and onResume, onPause and
     * onDestroy pass it to the SDK in place of their own argument.
     */
    private Activity mActivity;
    /**
     * The anonymous listeners read this field each time they fire, so a later init call redirects
     * every registered callback to the newer listener.
     */
    private PolyListener mPolyListener;

    /**
     * Nothing in this class sets this except setUserId; the login callback sends uid to the
     * listener but does not store it here, so getUserId returns null until a caller sets it.
     */
    private String sdkUserId;

    @Override
    public void privateauthorization(Activity activity, PolyListener polyListener) {
        // Makes no SDK call and reports success at once.
        polyListener.onSuccess(CallbackCode.CallBack_PrivateauthorizationSuccess, "授权成功");
    }

    @Override
    public void init(Activity activity, InitModel initData, PolyListener callback) {
        // A second launcher instance started on top of an existing task is closed, and init stops
        if (!activity.isTaskRoot()) {
            Intent intent = activity.getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                activity.finish();
                return;
            }
        }
        // Saved before the listeners are registered, because every callback below reads these
        // fields.
        mPolyListener = callback;
        mActivity = activity;

        // All listeners are registered before SdkManager.init at the end, so callbacks fired
        // during init already have a target.
        SdkManager.getInstance().setInitListener(new InitListener() {
            /**
             * 回调方法，初始化成功的时候返回
             */
            @Override
            public void onSuccess() {
                mPolyListener.onSuccess(CallbackCode.CallBack_Start, "sdk init success");
            }

            /**
             * 回调方法，初始化失败的时候返回
             *
             * @param msg 初始化失败的异常信息
             */
            @Override
            public void onError(String msg) {
                mPolyListener.onSuccess(CallbackCode.CallBack_StartFail, msg);
            }
        });
        SdkManager.getInstance().setLoginListener(new LoginListener() {
            /**
             * 回调方法，登录成功的时候返回
             */
            @Override
            public void onSuccess() {
                // uid and sessionId are read from the SDK when login succeeds and passed on as a
                // two-entry map rather than a string.
                String uid = SdkManager.getInstance().getUid();
                String sessionId = SdkManager.getInstance().getSessionId();
                Map<String, String> param = new HashMap<>();
                param.put("uid", uid);
                param.put("sessionId", sessionId);
                mPolyListener.onSuccess(CallbackCode.CallBack_Login, param);
            }

            /**
             * 回调方法，登录失败的时候返回
             *
             * @param msg 登录失败的异常信息
             */
            @Override
            public void onError(String msg) {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, msg);
            }

            /**
             * 回调方法，登录取消的时候返回
             */
            @Override
            public void onCancel() {
                // Cancelling is reported with the same code as a login error, told apart only by
                // the empty message.
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, "");
            }
        });
        SdkManager.getInstance().setPayListener(new PayListener() {
            /**
             * 回调方法，支付成功的时候返回
             * @param status      支付结果
             * @param cpOrderId   游戏订单id
             */
            @Override
            public void onSuccess(String status, String cpOrderId) {
                // status and cpOrderId are not forwarded; every pay outcome carries an empty
                // message.
                mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess, "");
            }

            /**
             * 回调方法，支付失败的时候返回
             */
            @Override
            public void onError() {
                mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, "");
            }

            /**
             * 回调方法，支付取消的时候返回
             */
            @Override
            public void onCancel() {
                mPolyListener.onSuccess(CallbackCode.CallBack_PayExit, "");
            }
        });
        SdkManager.getInstance().setLogoutListener(new LogoutListener() {
            /**
             * 回调方法，切换账号完成之后返回，游戏玩家需要重新登陆
             */
            @Override
            public void onSuccess() {
                // A completed account switch (from reLogin) becomes CallBack_LoginExit, so the
                // game must log in again.
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExit, "");
            }

            /**
             * 回调方法，切换账号失败的时候返回
             */
            @Override
            public void onError() {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitFail, "");
            }

            /**
             * 回调方法，切换账号取消的时候返回
             */
            @Override
            public void onCancel() {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitFail, "");
            }
        });

        SdkManager.getInstance().setExitGameListener(new ExitGameListener() {
            /**
             * 回调方法，游戏内调用退出时，未成功的回调
             */
            @Override
            public void onCancel() {
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGameFail, "");
            }

            /**
             * 回调方法，游戏内调用退出时，该方法可用来退出游戏
             */
            @Override
            public void onSuccess() {
                // The listener is told before the saved activity is finished.
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGame, "");
                mActivity.finish();
            }
        });
        // Debug is always on here, whatever setDebug below is given.
        SdkManager.getInstance().setDebug(true);
        SdkManager.getInstance().init(activity);
        SdkManager.getInstance().onCreate(activity);
    }

    @Override
    public void login(Activity activity, LoginModel loginData) {
        // Returns at once; the outcome comes through the LoginListener set in init.
        SdkManager.getInstance().login();
    }

    @Override
    public void reLogin(Activity activity, LoginModel loginData) {
        // Re-login is an SDK logout; its result arrives through the LogoutListener as a LoginExit
        // code.
        SdkManager.getInstance().logout();
    }

    @Override
    public void charge(Activity activity, PayModel payModel, JSONObject extraParams) {
        // payModel is not read; every pay field comes from extraParams as a string.
        try {
            // Every key is required; a missing one throws JSONException before pay, and then pay
            // is reported failed.
            String server = extraParams.getString("server");
            String role = extraParams.getString("role");
            String goodsId = extraParams.getString("goodsId");
            String goodsName = extraParams.getString("goodsName");
            String money = extraParams.getString("money");
            String cpOrderId = extraParams.getString("cpOrderId");
            String ext = extraParams.getString("ext");
            // The pay outcome arrives later through the PayListener.
            SdkManager.getInstance().pay(server, role, goodsId, goodsName, money, cpOrderId, ext);
        } catch (JSONException e) {
            e.printStackTrace();
            // Requires init to have run, since mPolyListener is set only there.
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
        }
    }

    @Override
    public void showExitView(Activity activity) {
        // A confirmed exit ends in ExitGameListener.onSuccess, which finishes the saved activity.
        SdkManager.getInstance().exitDialog();
    }

    @Override
    public boolean hasExitView() {
        // Always true, so callers are expected to use showExitView rather than their own exit
        // dialog.
        return true;
    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    /**
     * Has no effect; init always enables SDK debug.
     */
    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public boolean showPersonView(Activity activity) {
        // No personal-center page is offered.
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {
        // true shows the SDK float view on the given activity, false hides it.
        if (isShow) {
            SdkManager.getInstance().showFloatView(activity);
        } else {
            SdkManager.getInstance().hideFloatView(activity);
        }
    }

    @Override
    public void roleLogin(Activity activity, RoleModel roleData) {
        // Role login, creation and upgrade all upload the same role fields; the SDK is not told
        // which event it was.
        sendRoleInfo(activity, roleData);
    }

    @Override
    public void roleCreate(Activity activity, RoleModel roleData) {
        sendRoleInfo(activity, roleData);
    }

    @Override
    public void roleUpgrade(Activity activity, RoleModel roleData) {
        sendRoleInfo(activity, roleData);
    }

    private void sendRoleInfo(final Activity activity, RoleModel roleData) {
        // A null serverId is passed on unchanged; "12" stays "12" and only "0" becomes "1".
        String serverId = roleData.serverId;
        // Server id "0" is reported as "1"
        if (serverId != null && serverId.equals("0")) {
            serverId = "1";
        }
        Logger.d("sendRoleInfo serverId = " + serverId);
        SdkManager.getInstance().uploadRole(roleData.roleId, roleData.roleName, roleData.roleLevel, serverId);
    }

    @Override
    public String getUserId() {
        // Returns whatever setUserId stored last.
        return sdkUserId;
    }

    @Override
    public void setUserId(String userId) {
        sdkUserId = userId;
    }

    @Override
    public String getChannelVersion() {
        // A fixed string that identifies this adapter's build.
        return "20230328";
    }

    @Override
    public String getChannelName() {
        return "M3";
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Uses the activity saved by init, not the argument.
        SdkManager.getInstance().onDestroy(mActivity);
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        SdkManager.getInstance().onResume(mActivity);
    }

    @Override
    public void onPause(Activity activity) {
        SdkManager.getInstance().onPause(mActivity);
    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onRequestPermissionsResult(Integer requestCode, String[] permissions, Integer[] grantResults) {
        // The SDK takes a primitive int array, so each boxed value is copied across, for example
        // {0, -1} becomes int[]{0, -1}.
        int[] results = new int[grantResults.length];
        for (int i = 0; i < grantResults.length; i++) {
            results[i] = grantResults[i];
        }
        SdkManager.getInstance().requestPermission(requestCode, permissions, results);
    }
}
