/*
 * Holds fixed int codes from 1 to 12, mostly paired as success then failure. PolyListener has only
 * onSuccess, so a failure is told apart only by its code, such as 8 for a failed pay.
 */
package org.talvedor.sdk.base.util;

/**
 * The codes an adapter reports through PolyListener.
 */
public class CallbackCode {
    public static final int CallBack_Start = 1;
    public static final int CallBack_StartFail = 2;
    public static final int CallBack_Login = 3;
    public static final int CallBack_LoginFail = 4;
    public static final int CallBack_LoginExit = 5;
    public static final int CallBack_LoginExitFail = 6;
    public static final int CallBack_PaySuccess = 7;
    public static final int CallBack_PayFail = 8;
    public static final int CallBack_PayExit = 9;
    public static final int CallBack_LoginExitGame = 10;
    public static final int CallBack_LoginExitGameFail = 11;
    public static final int CallBack_PrivateauthorizationSuccess = 12;
}
