/*
 * Plays one session through SdkImplM3 and then SdkImplShiKe as a game would, printing each
 * callback's code and data instead of asserting anything; it runs as a Robolectric test only to
 * get a live activity. It plants the WANCMS_APPID meta-data the adapters read. M3 is then taken
 * through consent, init, login, role, charge, float view, account switch and exit, and ShiKe
 * through init, login and charge.
 */
package org.talvedor.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.talvedor.sdk.base.impl.SdkImplM3;
import org.talvedor.sdk.base.impl.SdkImplShiKe;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.model.RoleModel;

/** A game playing both adapters, printing each callback: mvn -q test -Dtest=ExampleGame */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void play() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The game's manifest would carry this meta-data
        Bundle metaData = new Bundle();
        metaData.putInt("WANCMS_APPID", 1234);
        // Written into Robolectric's package info, so MetaDataUtil finds 1234 rather than 0.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        // Carries all seven keys the tests expect M3 to read, and ShiKe reads five of them. ext is
        // present though empty, so getString does not throw.
        JSONObject order = new JSONObject().put("server", "1").put("role", "r1").put("goodsId", "g1")
                .put("goodsName", "60 gems").put("money", "6").put("cpOrderId", "order-1").put("ext", "");
        RoleModel role = new RoleModel();
        // A serverId of "0" is the value the tests expect M3 to send as "1".
        role.serverId = "0";
        role.roleId = "r1";
        role.roleName = "Ana";
        role.roleLevel = "1";

        SdkImplM3 m3 = new SdkImplM3();
        PolyListener m3Listener = (code, data) -> System.out.println("M3 callback " + code + ": " + data);
        m3.privateauthorization(activity, m3Listener);
        m3.init(activity, new InitModel(), m3Listener);
        m3.login(activity, new LoginModel());
        m3.roleLogin(activity, role);
        m3.charge(activity, new PayModel(), order);
        m3.controlFlow(activity, true);
        m3.reLogin(activity, new LoginModel());
        m3.showExitView(activity);

        SdkImplShiKe shiKe = new SdkImplShiKe();
        PolyListener shiKeListener = (code, data) -> System.out.println("ShiKe callback " + code + ": " + data);
        shiKe.init(activity, new InitModel(), shiKeListener);
        // ShiKe's Start is expected to arrive through the main looper, so the looper is idled
        // before login.
        shadowOf(Looper.getMainLooper()).idle();
        shiKe.login(activity, new LoginModel());
        shiKe.charge(activity, new PayModel(), order);
    }
}
