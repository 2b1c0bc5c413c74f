/*
 * Drives SdkImplM3, SdkImplShiKe and SdkImplZhongYou with Robolectric and records every callback
 * into two parallel lists, so index i of codes and data is one call. SdkManager and
 * WancmsSDKManager keep their listeners and last arguments in public fields. A test reads what an
 * adapter passed, then calls a kept listener to play an answer the manager does not give by
 * itself, such as a cancel or a paid order. setUp plants WANCMS_APPID 1234, creates the shared
 * WancmsSDKManager and inits m3, then clears the lists so each test sees only its own callbacks.
 */
package org.talvedor.sdk.base.impl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.talvedor.sdk.base.util.CallbackCode.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.cy.yyjia.sdk.center.SdkManager;
import com.wancms.sdk.WancmsSDKManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;

/** Both adapters, called as a game calls them, over the two SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SdkImplTest {
    private final List<Integer> codes = new ArrayList<>();
    private final List<Object> data = new ArrayList<>();
    private final PolyListener listener = (code, d) -> {
        codes.add(code);
        data.add(d);
    };
    /**
     * One static instance serves the whole run, so fields such as payArgs keep values from earlier
     * tests unless a test sets or clears them.
     */
    private final SdkManager sdk = SdkManager.getInstance();
    private final SdkImplM3 m3 = new SdkImplM3();
    private Activity activity;
    private WancmsSDKManager wancms;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle metaData = new Bundle();
        metaData.putInt("WANCMS_APPID", 1234);
        // Writes the meta-data straight into Robolectric's package info, so MetaDataUtil reads
        // 1234 instead of 0.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        // getInstance keeps one static instance, so this is the object the adapters use, and its
        // listener fields can be read here.
        wancms = WancmsSDKManager.getInstance(activity);
        m3.init(activity, new InitModel(), listener);
        codes.clear();
        data.clear();
    }

    private void assertLast(int code, Object expected) {
        // The cast unboxes the Integer, so assertEquals compares two numbers instead of an int
        // with an Integer.
        assertEquals(code, (int) codes.get(codes.size() - 1));
        assertEquals(expected, data.get(data.size() - 1));
    }

    // SdkImplM3

    @Test
    public void m3InitReportsStartAndStopsAtASecondLauncherInstance() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity second = Robolectric.buildActivity(Activity.class, launcher).setup().get();
        // The second activity is started from a launcher intent and marked as not the task root;
        // init is expected to finish it without a second Start.
        shadowOf(second).setIsTaskRoot(false);
        m3.init(activity, new InitModel(), listener);
        m3.init(second, new InitModel(), listener);
        // Holds only the Start from re-initialising the first activity, because setUp's Start was
        // cleared.
        assertEquals(List.of(CallBack_Start), codes);
        assertTrue(second.isFinishing());
        assertFalse(activity.isFinishing());
        // Exit is asked on the second activity, yet the first one is expected to finish.
        m3.showExitView(second);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void m3PrivacyConsentBeforeInitReportsToTheGivenListener() {
        // A fresh adapter that was never initialised must still answer the listener passed here.
        new SdkImplM3().privateauthorization(activity, listener);
        assertLast(CallBack_PrivateauthorizationSuccess, "授权成功");
    }

    @Test
    public void m3LoginReportsTheCurrentSessionAndCancelAsFailure() {
        m3.login(activity, new LoginModel());
        m3.login(activity, new LoginModel());
        Map<?, ?> second = (Map<?, ?>) data.get(1);
        assertEquals(List.of(CallBack_Login, CallBack_Login), codes);
        // SdkManager.login makes a new random uid and session id each time, so the second map must
        // match the current ones and differ from the first.
        assertEquals(sdk.getUid(), second.get("uid"));
        assertEquals(sdk.getSessionId(), second.get("sessionId"));
        assertNotEquals(data.get(0), second);
        // Plays a cancelled sign-in, which is expected as CallBack_LoginFail with empty data.
        sdk.loginListener.onCancel();
        assertLast(CallBack_LoginFail, "");
    }

    @Test
    public void m3ReLoginLogsOutAndReportsFailure() {
        m3.reLogin(activity, new LoginModel());
        // SdkManager.logout answers success at once, so reLogin ends in CallBack_LoginExit; the
        // error is then played by hand.
        assertLast(CallBack_LoginExit, "");
        sdk.logoutListener.onError();
        assertLast(CallBack_LoginExitFail, "");
    }

    @Test
    public void m3ChargePassesEveryValueAndReportsEachAnswer() throws Exception {
        JSONObject extra = new JSONObject().put("server", "s1").put("role", "r1").put("goodsId", "g1")
                .put("goodsName", "gem").put("money", "6").put("cpOrderId", "o1").put("ext", "x");
        m3.charge(activity, new PayModel(), extra);
        // Values must reach pay in the order server, role, goodsId, goodsName, money, cpOrderId,
        // ext.
        assertArrayEquals(new String[]{"s1", "r1", "g1", "gem", "6", "o1", "x"}, sdk.payArgs);
        // pay always answers onError, so the first answer is CallBack_PayFail. Success and cancel
        // are then played through the kept payListener.
        assertLast(CallBack_PayFail, "");
        sdk.payListener.onSuccess("1", "o1");
        assertLast(CallBack_PaySuccess, "");
        sdk.payListener.onCancel();
        assertLast(CallBack_PayExit, "");

        // Cleared so the check below proves pay was not called once ext is missing. The expected
        // message is the JSONException text.
        sdk.payArgs = null;
        extra.remove("ext");
        m3.charge(activity, new PayModel(), extra);
        assertNull(sdk.payArgs);
        assertLast(CallBack_PayFail, "No value for ext");
    }

    @Test
    public void m3ExitFinishesTheActivityAndReportsCancel() {
        m3.showExitView(activity);
        // exitDialog answers success at once, so CallBack_LoginExitGame comes before the activity
        // is checked.
        assertLast(CallBack_LoginExitGame, "");
        assertTrue(activity.isFinishing());
        sdk.exitGameListener.onCancel();
        assertLast(CallBack_LoginExitGameFail, "");
    }

    @Test
    public void m3FloatViewShowsAndHides() {
        m3.controlFlow(activity, true);
        // floatView holds the activity while the float view is shown and is null once it is
        // hidden.
        assertSame(activity, sdk.floatView);
        m3.controlFlow(activity, false);
        assertNull(sdk.floatView);
    }

    @Test
    public void m3RoleIsUploadedWithServerZeroSentAsOne() {
        RoleModel role = new RoleModel();
        role.serverId = "0";
        role.roleId = "7";
        role.roleName = "Ana";
        role.roleLevel = "3";
        m3.roleCreate(activity, role);
        // uploadRole takes roleId, roleName, roleLevel and serverId in that order. A serverId of
        // "0" is expected to arrive as "1", while "5" passes unchanged.
        assertArrayEquals(new String[]{"7", "Ana", "3", "1"}, sdk.role);
        role.serverId = "5";
        m3.roleUpgrade(activity, role);
        assertEquals("5", sdk.role[3]);
    }

    @Test
    public void m3PermissionsArePassedOnAsInts() {
        String[] permissions = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
        // 0 and -1 are PackageManager's granted and denied values. The Integer array must arrive
        // unboxed as int[], and the permissions array must arrive as the same object.
        m3.onRequestPermissionsResult(5, permissions, new Integer[]{0, -1});
        assertEquals(5, sdk.requestCode);
        assertSame(permissions, sdk.permissions);
        assertArrayEquals(new int[]{0, -1}, sdk.grantResults);
    }

    // SdkImplShiKe and its parent SdkImplZhongYou

    @Test
    public void shiKeInitReportsStartThroughTheLooperAndLoginCarriesTheAppId() {
        SdkImplShiKe shiKe = new SdkImplShiKe();
        shiKe.init(activity, new InitModel(), listener);
        // ShiKe's init is expected to post Start to the main looper, so nothing arrives until the
        // looper is idled.
        assertTrue(codes.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(CallBack_Start), codes);

        shiKe.login(activity, new LoginModel());
        // Index 1 because Start sits at index 0.
        assertEquals(CallBack_Login, (int) codes.get(1));
        assertEquals("1234", ((Map<?, ?>) data.get(1)).get("appId"));
        // Plays a channel login error through the listener WancmsSDKManager kept.
        wancms.loginListener.loginError("denied");
        assertLast(CallBack_LoginFail, "denied");
    }

    @Test
    public void shiKeChargeShowsThePayAndReportsEachAnswer() throws Exception {
        SdkImplShiKe shiKe = new SdkImplShiKe();
        shiKe.init(activity, new InitModel(), listener);
        JSONObject extra = new JSONObject().put("role", "r1").put("money", "6").put("server", "s1")
                .put("goodsName", "gem").put("cpOrderId", "o1");
        shiKe.charge(activity, new PayModel(), extra);
        assertArrayEquals(new String[]{"r1", "6", "s1", "gem", "o1"}, wancms.payArgs);
        // showPay always answers paymentError("unpaid"), so that message is the first result.
        assertLast(CallBack_PayFail, "unpaid");
        wancms.paymentListener.paymentSuccess("o1");
        assertLast(CallBack_PaySuccess, "");
        extra.remove("role");
        shiKe.charge(activity, new PayModel(), extra);
        // With role missing, getString throws before showPay, and the game gets the exception
        // text.
        assertLast(CallBack_PayFail, "No value for role");
    }

    @Test
    public void shiKePrivacyConsentBeforeInitReportsToTheGivenListener() {
        new SdkImplShiKe().privateauthorization(activity, listener);
        assertLast(CallBack_PrivateauthorizationSuccess, "授权成功");
    }

    @Test
    public void zhongYouInitReportsStartAndReLoginSignsInAgain() {
        SdkImplZhongYou zhongYou = new SdkImplZhongYou();
        zhongYou.init(activity, new InitModel(), listener);
        // The two-argument getInstance calls InstanceSuccess directly, so Start arrives without
        // idling the looper.
        assertEquals(List.of(CallBack_Start), codes);
        zhongYou.login(activity, new LoginModel());
        zhongYou.reLogin(activity, new LoginModel());
        assertEquals(List.of(CallBack_Start, CallBack_Login, CallBack_Login), codes);
        assertEquals("1234", ((Map<?, ?>) data.get(1)).get("appId"));
        // Each showLogin makes a fresh uid and token, so the login and reLogin maps differ; both
        // carry appId "1234".
        assertNotEquals(data.get(1), data.get(2));
    }
}
