/*
 * Holds the integer result codes delivered through EPResult, grouped by range. The ranges are
 * 100xx for request and server errors, 500xx for SDK state, 14xxx for balance and redeem, 120xx
 * for orders, notification and channel config, and 52000 to 52019 for the purchase flow. All
 * values are distinct, but they are not declared in numeric order.
 */
package com.dalrolio.sdk.unified.cashier.unified;

public final class EPCode {

    /**
     * SUCCESS is 0, the only non-positive code; H5PayDialog reports it for a finished payment.
     */
    public static final int SUCCESS = 0;
    public static final int SYSTEM_ERROR = 10001;
    public static final int PARAMETER_ERROR = 10002;
    //签名错误
    public static final int SIGNATURE_ERROR = 10006;
    public static final int UNKNOWN_ERROR = 10005;
    public static final int TOKEN_EXPIRED = 10008;
    /**
     * 10000 is declared after 10001 to 10008. The remaining 100xx values, 10007 and 10009 to
     * 10011, appear further down beside the order codes.
     */
    public static final int NETWORK_REQUEST_ERROR = 10000;

    //未初始化
    public static final int SDK_NOT_INITIALIZE = 50000;
    public static final int EDITOR_NOT_SUPPORT = 50001;
    //退出游戏时
    public static final int CHANNEL_EXIT = 50002;
    //登出时
    public static final int CHANNEL_LOGOUT = 50003;
    //未登录
    public static final int NOT_LOGIN = 50004;
    //gps版本过低
    public static final int GPS_VERSION_LOWER = 50010;
    //未安装插件
    public static final int NOT_INSTALL_PLUGIN = 50011;
    //余额不足
    public static final int PAY_BALANCE_NOT_ENOUGH = 14104;


    //兑换码兑换时
    public static final int REDEEM_SERVER_REDEEM_CODE_NOT_EXIST = 14201;
    public static final int REDEEM_SERVER_REDEEM_CODE_INVALID = 14202;
    public static final int REDEEM_SERVER_REDEEM_CODE_LIMIT = 14203;
    public static final int REDEEM_SERVER_PLAYER_REDEEM_LIMIT = 14204;
    public static final int REDEEM_SERVER_Channel_NOT_MATCH = 14205;
    public static final int REDEEM_SERVER_NOT_MATCH = 14206;
    public static final int REDEEM_SERVER_LEVEL_NOT_MATCH = 14207;
    public static final int REDEEM_SERVER_GET_PLAYER_INFO_FAIL = 14208;


    /**
     * 52005 is declared with the order codes yet fills the gap in the purchase-flow range, which
     * therefore runs without holes from 52000 to 52019.
     */
    public static final int INSERT_ORDER_FAILED = 52005;
    public static final int RECEIPT_VERIFY_FAILED = 12004;
    public static final int REPEAT_REPORT_ORDER = 12002;
    public static final int ORDER_STATUS_ERROR = 12001;
    public static final int PRODUCT_NOT_EXIST = 12008;
    public static final int NOTIFY_URL_NOT_FIND = 12006;
    //通知游戏服务器失败
    public static final int NOTIFY_GAME_FAILED = 12007;
    public static final int ORDER_NOT_EXIST = 12003;
    //channelConfig
    public static final int CHANNEL_CONFIG_ERROR = 12005;
    public static final int CHANNEL_NOT_SUPPORT = 10011;
    public static final int DATABASE_ERROR = 10007;
    //没有找到 game
    public static final int GAME_NOT_EXIST = 10009;
    public static final int USER_NOT_EXIST = 10010;















    public static final int PAYMENT_INIT_FAILED = 52000;//支付前未成功初始化sdk
    public static final int NOT_ENTER_GAME = 52001; // 未进入游戏
    public static final int PRODUCT_LIST_EMPTY = 52002; // 返回商品列表为空
    public static final int LOCALIZED_PRODUCTS_FAILED = 52003; // 本地化商品列表失败
    public static final int NOT_FIND_ON_STORE = 52004; // 商店中未找到对应商品
    public static final int ITEM_ALREADY_OWNED = 52006; // 重复购买某件商品
    /**
     * PURCHASE_CANCELED and PURCHASE_FAILED are what H5PayDialog reports when the user dismisses
     * the page or the page closes with a status other than Success.
     */
    public static final int PURCHASE_CANCELED = 52007; // 用户取消支付
    public static final int PURCHASE_FAILED = 52008; // 支付失败
    public static final int PURCHASE_PENDING = 52009; // 支付处于pending状态
    public static final int DEVICE_NOT_SUPPORT = 52010; // 设备不支持内购
    public static final int PRODUCT_UNAVAILABLE = 52011; // 商品不可内购
    public static final int REPAIR_PROCESSING = 52012; // 补发中
    public static final int CREATE_ORDER_FAILED = 52013;
    public static final int CREATE_UUID_ORDER_FAILED = 52014;
    public static final int BILLING_UNAVAILABLE = 52016;
    /**
     * SERVICE_UNAVAILABLE (52015) is declared after BILLING_UNAVAILABLE (52016).
     */
    public static final int SERVICE_UNAVAILABLE = 52015;
    public static final int STORE_SERVICE_ERROR = 52017;
    public static final int STORE_SERVICE_CONNECTING = 52018;
    public static final int STORE_RECEIPT_INVALID = 52019;// 平台验证失败
}
