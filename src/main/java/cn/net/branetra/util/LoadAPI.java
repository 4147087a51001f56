package cn.net.branetra.util;

public class LoadAPI {
    /** The package page; its query follows. */
    public static String loadguizhou = "http://api.quizapp.example/2.0/home_package/v6?";
    /** The WeChat pay request of an order. */
    public static String loadguizhoupay = "http://api.quizapp.example/2.0/wxpay_package/v6";
}
