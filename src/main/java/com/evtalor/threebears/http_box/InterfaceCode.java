package com.evtalor.threebears.http_box;

/**
 * 请求status  常用的手动枚举一下
 */
public class InterfaceCode {

    public static final int SUCCESS_2000 = 2000;  //请求成功
    public static final int NODATA_4000 = 4000;  //无数据
    public static final int ERROR_CODE_USER_NOT_LOGIN = 1002;  //用户未登陆
    public static final int ERROR_CODE_SIGN_ABNORMAL_1001 = 1001;  //签名异常
    public static final int ERROR_CODE_UC_INVAILD_1015 = 1015;  //作用:UC设备号已过期(uc已过期 重新获取)
    public static final int ERROR_CODE_TWO_MACHINE_LOGIN_1017 = 1017;  //作用:不允许多台设备同时登陆

    /**
     * 数据为空 还能正常使用的 code
     * @param code
     * @return
     */
    public static boolean normalNoData(int code){
        // Only 4000 (no data) and 1002 (not logged in) count as empty but usable; 2000 and every
        // other code return false.
        if (code == NODATA_4000||code == ERROR_CODE_USER_NOT_LOGIN)
            return true;
        return false;
    }

}
