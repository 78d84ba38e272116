package com.garrato.jzjbfighting.util;

/**
 * Intent extra keys (each a distinct string) and the addresses of the agreement pages.
 */
public class ConstantUtil {

    // 通用参数：网址、布尔值、版本信息、飞碟用户信息等
    public static final String PARAM_DATA = "param_data";
    // 网页标题
    public static final String PARAM_WEBVIEW_TITLE = "param_webview_title";

    public static final String PARAM_USER_ID = "param_user_id";
    public static final String PARAM_USER_NAME = "param_user_name";
    public static final String PARAM_STUDENT_CODE = "param_student_code";
    // 局号
    public static final String PARAM_GAME = "param_game";
    // 总环数（精准、射箭为float，战术为int）
    public static final String PARAM_TOTAL_RINGS = "param_total_rings";
    // 用时
    public static final String PARAM_TIME = "param_time";
    // 开始时间
    public static final String PARAM_DATE = "param_date";
    // 枪号
    public static final String PARAM_GUN_NO = "param_gun_no";
    // 靶号
    public static final String PARAM_BA_NO = "param_ba_no";

    // 隐私政策
    public static final String H5_URL_PRIVACE = "https://game.example/h5/privacy.html";
    // 用户协议
    public static final String H5_URL_USER = "https://game.example/h5/user-agreement.html";
}
