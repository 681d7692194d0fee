/*
 * Holds the Adjust app token and per-event tokens as static strings that ADJHelper reads.
 * APP_TOKEN goes into the AdjustConfig built in init. The first-launch, launch, login,
 * payment-start and payment tokens are looked up by the matching trace methods, which skip the
 * event with a warning when the token is null or empty.
 */
package com.dalrolio.adjustsdk;

/**
 * Adjust 后台配置的 App Token 与事件 Token。
 */
public class ADJConfig {

    /**
     * 游戏APPToken
     */
    public final static String APP_TOKEN = "YOUR_ADJUST_APP_TOKEN";


    /**
     * These tokens are not final, and ADJHelper reads them on every call, so reassigning one at
     * runtime changes the token used by the next event.
     */
    public static String first_launch_Token = "YOUR_FIRST_LAUNCH_TOKEN";
    public static String launch_Token = "YOUR_LAUNCH_TOKEN";
    public static String payment_Token = "YOUR_PAYMENT_TOKEN";
    public static String paymentStart_Token = "YOUR_PAYMENT_START_TOKEN";
    public static String login_Token = "YOUR_LOGIN_TOKEN";

    public static String Join_Alliance_Token = "YOUR_JOIN_ALLIANCE_TOKEN";



    public static String Level_Charge_099_Token = "YOUR_LEVEL_CHARGE_099_TOKEN";
    public static String Level_Charge_199_Token = "YOUR_LEVEL_CHARGE_199_TOKEN";
    public static String Level_Charge_299_Token = "YOUR_LEVEL_CHARGE_299_TOKEN";
    public static String Level_Charge_499_Token = "YOUR_LEVEL_CHARGE_499_TOKEN";
    public static String Level_Charge_999_Token = "YOUR_LEVEL_CHARGE_999_TOKEN";
    public static String Level_Charge_1999_Token = "YOUR_LEVEL_CHARGE_1999_TOKEN";
    public static String Level_Charge_2999_Token = "YOUR_LEVEL_CHARGE_2999_TOKEN";
    public static String Level_Charge_4999_Token = "YOUR_LEVEL_CHARGE_4999_TOKEN";
    public static String Level_Charge_9999_Token = "YOUR_LEVEL_CHARGE_9999_TOKEN";

    public static String Character_Token = "YOUR_CHARACTER_TOKEN";

    public static String MainCity_10_Start_Token = "YOUR_MAINCITY_10_START_TOKEN";
    public static String MainCity_10_Finish_Token = "YOUR_MAINCITY_10_FINISH_TOKEN";
    public static String MainCity_11_Start_Token = "YOUR_MAINCITY_11_START_TOKEN";
    public static String MainCity_11_Finish_Token = "YOUR_MAINCITY_11_FINISH_TOKEN";
    public static String MainCity_12_Finish_Token = "YOUR_MAINCITY_12_FINISH_TOKEN";
}
