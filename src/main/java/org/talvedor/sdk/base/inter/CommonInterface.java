/*
 * Describes an adapter's whole life with a channel: privacy consent, init with the PolyListener
 * that later answers go to, login and account switch, payment with a JSON of channel-specific
 * values, exit, real-name, float view, role reports, a stored user id, and the channel's name and
 * version. The interface fixes no call order, but SdkImplZhongYou needs init before login and
 * charge.
 */
package org.talvedor.sdk.base.inter;

import android.app.Activity;

import org.json.JSONObject;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;

/**
 * The calls a game makes on a channel adapter.
 */
public interface CommonInterface {

    void privateauthorization(Activity activity, PolyListener polyListener);

    void init(Activity activity, InitModel initData, PolyListener callback);

    void login(Activity activity, LoginModel loginData);

    void reLogin(Activity activity, LoginModel loginData);

    void charge(Activity activity, PayModel payModel, JSONObject extraParams);

    void showExitView(Activity activity);

    boolean hasExitView();

    void openRealNamePage(Activity activity);

    void setDebug(boolean debug);

    boolean showPersonView(Activity activity);

    void controlFlow(Activity activity, boolean isShow);

    void roleLogin(Activity activity, RoleModel roleData);

    void roleCreate(Activity activity, RoleModel roleData);

    void roleUpgrade(Activity activity, RoleModel roleData);

    String getUserId();

    void setUserId(String userId);

    String getChannelVersion();

    String getChannelName();
}
