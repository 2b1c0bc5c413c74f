/*
 * Connects the calls of CommonInterface to WancmsSDKManager and turns each channel answer into a
 * CallbackCode sent to the game's PolyListener. init must run first. It stores the listener and
 * activity, reads the app id from manifest meta-data, builds the one login listener that login and
 * reLogin share, and reports CallBack_Start when the manager signals it is ready. charge takes its
 * order from five string keys of extraParams and reports the pay answer. Failures also go through
 * onSuccess and are told apart only by their code. Most remaining members do nothing or return
 * fixed values.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;

import com.wancms.sdk.WancmsSDKManager;
import com.wancms.sdk.domain.OnInstanceLinstener;
import com.wancms.sdk.domain.OnLoginListener;
import com.wancms.sdk.domain.OnPaymentListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.inter.CommonInterface;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.MetaDataUtil;

/**
 * Adapter that forwards the common SDK calls to the wancms SDK and reports every outcome through
 * the PolyListener given to init.
 */
public class SdkImplZhongYou implements CommonInterface {

    protected Activity mActivity;
    /**
     * Null until init runs. Every channel callback below reports through it, so init must run
     * before login or charge.
     */
    protected PolyListener mPolyListener;
    /**
     * Read once in init. MetaDataUtil gives 0 when the key is missing, and login sends the id as
     * text, so 1234 becomes "1234".
     */
    protected int appId;
    /**
     * Set before the manager is asked for its instance, so it is true even if the ready callback
     * never comes.
     */
    protected boolean isInit;
    /**
     * Built once by initListener and handed unchanged to every showLogin. It is null until init
     * runs.
     */
    protected OnLoginListener onLoginListener;

    /**
     * Only setUserId fills it; a login here does not.
     */
    private String sdkUserId;

    @Override
    public void privateauthorization(Activity activity, PolyListener polyListener) {
        // Answers at once to the listener given here, not to mPolyListener, so it needs no init
        // and makes no channel call.
        polyListener.onSuccess(CallbackCode.CallBack_PrivateauthorizationSuccess, "授权成功");
    }

    @Override
    public void init(Activity activity, InitModel initData, PolyListener callback) {
        // Stored first because the ready and login callbacks below read mPolyListener and may run
        // before getInstance returns.
        mPolyListener = callback;
        mActivity = activity;
        appId = MetaDataUtil.getMetaDataIntValue(activity, "WANCMS_APPID");
        // Must run before any login, since login passes onLoginListener as it is.
        initListener();
        isInit = true;
        // Start is reported, with empty data, only from this ready callback; nothing here reports
        // CallBack_StartFail.
        WancmsSDKManager.getInstance(activity, new OnInstanceLinstener() {
            @Override
            public void InstanceSuccess() {
                mPolyListener.onSuccess(CallbackCode.CallBack_Start, "");
            }
        });
    }

    protected void initListener() {
        onLoginListener = new OnLoginListener() {
            @Override
            public void loginSuccess(String uid, String token) {
                // With WANCMS_APPID 1234 the game gets uid and token as the channel gave them,
                // plus appId "1234".
                Map<String, String> param = new HashMap<>();
                param.put("uid", uid);
                param.put("token", token);
                param.put("appId", String.valueOf(appId));
                mPolyListener.onSuccess(CallbackCode.CallBack_Login, param);
            }

            @Override
            public void loginError(String msg) {
                // A failed login still arrives through onSuccess, as CallBack_LoginFail carrying
                // the channel's message.
                mPolyListener.onSuccess(CallbackCode.CallBack_LoginFail, msg);
            }
        };
    }

    @Override
    public void login(Activity activity, LoginModel loginData) {
        // Uses the one-argument getInstance, after init has already asked for the instance with
        // its ready callback.
        WancmsSDKManager.getInstance(activity).showLogin(activity, onLoginListener);
    }

    @Override
    public void reLogin(Activity activity, LoginModel loginData) {
        // Switching account shows the login again.
        login(activity, loginData);
    }

    @Override
    public void charge(Activity activity, PayModel payModel, JSONObject extraParams) {
        try {
            // getString throws JSONException for any missing key, so a missing role, money,
            // server, goodsName or cpOrderId skips showPay and ends in the catch below. The values
            // go to showPay in this order.
            String role = extraParams.getString("role");
            String money = extraParams.getString("money");
            String server = extraParams.getString("server");
            String goodsName = extraParams.getString("goodsName");
            String cpOrderId = extraParams.getString("cpOrderId");
            WancmsSDKManager.getInstance(activity).showPay(activity, role, money, server, goodsName, cpOrderId,
                    new OnPaymentListener() {
                        @Override
                        public void paymentSuccess(String orderId) {
                            // The channel's orderId is not passed on; the game gets empty data.
                            mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess, "");
                        }

                        @Override
                        public void paymentError(String msg) {
                            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, msg);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            // The message names the missing key, such as "No value for role", and the game sees it
            // as CallBack_PayFail.
            mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
        }
    }

    @Override
    public void showExitView(Activity activity) {

    }

    @Override
    public boolean hasExitView() {
        // This channel has no exit dialog, so the game shows its own.
        return false;
    }

    @Override
    public void openRealNamePage(Activity activity) {

    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public boolean showPersonView(Activity activity) {
        // Always false; no personal-center view opens here.
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {

    }

    @Override
    public void roleLogin(Activity activity, RoleModel roleData) {

    }

    @Override
    public void roleCreate(Activity activity, RoleModel roleData) {

    }

    @Override
    public void roleUpgrade(Activity activity, RoleModel roleData) {

    }

    @Override
    public String getUserId() {
        // Null until setUserId is called.
        return sdkUserId;
    }

    @Override
    public void setUserId(String userId) {
        sdkUserId = userId;
    }

    @Override
    public String getChannelVersion() {
        // Fixed text, not read from the channel SDK.
        return "1.0.0";
    }

    @Override
    public String getChannelName() {
        return "zhong_you";
    }
}
