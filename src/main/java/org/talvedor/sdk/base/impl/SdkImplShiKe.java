/*
 * Subclasses the ZhongYou adapter for the ShiKe channel, changing only init, login and the channel
 * name and version. init reads the WANCMS_APPID meta-data into the inherited appId and creates the
 * WancmsSDKManager instance by reflection. The SDK reports instance creation on a callback, which
 * posts a message to a Handler, and the Handler then sends CallBack_Start to the inherited
 * listener. login reaches showLogin through reflection and passes the inherited onLoginListener.
 * Reflection failures are only printed, so the listener may never hear back.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.wancms.sdk.WancmsSDKManager;
import com.wancms.sdk.domain.OnInstanceLinstener;
import com.wancms.sdk.domain.OnLoginListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.MetaDataUtil;

public class SdkImplShiKe extends SdkImplZhongYou{

    /**
     * The no-argument Handler binds to the looper of the thread that creates this object, so
     * CallBack_Start is delivered on that thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message's what is ignored; any message counts as a successful init.
            mPolyListener.onSuccess(CallbackCode.CallBack_Start, "");
        }
    };
    @Override
    public String getChannelVersion() {
        return "1.1.1";
    }

    @Override
    public String getChannelName() {
        return "shi_ke";
    }

    @Override
    public void init(Activity activity, InitModel initData, PolyListener callback) {
        // Stored before the SDK instance is requested, because the Handler reads mPolyListener
        // when the instance callback fires.
        mPolyListener = callback;
        mActivity = activity;
        appId = MetaDataUtil.getMetaDataIntValue(activity, "WANCMS_APPID");
        initListener();
        // Set before the SDK instance exists, so isInit does not mean instance creation has
        // succeeded.
        isInit = true;

        OnInstanceLinstener onInstanceLinstener = new OnInstanceLinstener() {
            public void InstanceSuccess() {
                // Only posts to the Handler; the listener is called later from the Handler's
                // thread.
                handler.sendEmptyMessage(1);
            }
        };

        // The SDK instance is created through reflection
        Class<?> clazz = WancmsSDKManager.class;
        try {
            // getInstance is static, so it is invoked with a null receiver, passing the activity
            // and the instance listener.
            Method method = clazz.getMethod("getInstance", Context.class, OnInstanceLinstener.class);
            // If the lookup or the call fails, nothing is reported to the listener.
            method.invoke(null, activity, onInstanceLinstener);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void login(final Activity activity, LoginModel loginData) {
        // initListener is called again before each login, so it is not limited to init.
        initListener();
        // Uses the one-argument getInstance, which relies on the instance that init requested.
        Class<?> clazz = WancmsSDKManager.getInstance(activity).getClass();
        try {
            // The login result goes to the inherited onLoginListener; a missing method or a failed
            // call is only printed.
            Method method = clazz.getMethod("showLogin", Context.class, OnLoginListener.class);
            method.invoke(WancmsSDKManager.getInstance(activity), activity, onLoginListener);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
