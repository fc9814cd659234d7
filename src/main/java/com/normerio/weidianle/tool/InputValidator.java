/*
 * Static checks for form input. Each returns false for null before matching an anchored,
 * precompiled pattern. Helpers also create numeric SMS codes and read fields from the gateway's
 * key=value replies. The patterns are compiled once at class load, and Pattern objects can be
 * shared across threads.
 */
package com.normerio.weidianle.tool;

import java.util.Random;
import java.util.regex.Pattern;

/**
 * 输入校验：手机号、密码、身份证、姓名、邮箱，另有生成短信验证码和读取短信网关回复的方法。
 */
public class InputValidator {

    /** 中国大陆手机号：1 开头，第二位 3-9，共 11 位 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 密码：6-16 位字母、数字或下划线 */
    private static final Pattern PASSWORD = Pattern.compile("^\\w{6,16}$");
    /** 身份证：15 位数字，或 17 位数字加一位数字或 X */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    /** 真实姓名：2-15 个汉字（可含间隔号） */
    private static final Pattern REAL_NAME = Pattern.compile("^[\\u4e00-\\u9fa5·]{2,15}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private static final Random RANDOM = new Random();

    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isPassword(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }

    public static boolean isIdCard(String text) {
        return text != null && ID_CARD.matcher(text).matches();
    }

    public static boolean isRealName(String text) {
        return text != null && REAL_NAME.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /** 非空且不全是空白 */
    public static boolean hasText(String text) {
        // trim removes spaces and control characters, so "  " and "\t" both give false.
        return text != null && text.trim().length() > 0;
    }

    /** n 位随机数字 */
    public static String generateCode(int n) {
        StringBuilder code = new StringBuilder();
        // A value of n that is zero or less gives an empty string. Leading zeros are kept, for
        // example "0429" for n = 4.
        for (int i = 0; i < n; i++) {
            code.append(RANDOM.nextInt(10));
        }
        return code.toString();
    }

    /**
     * 从短信网关的回复（如 "CODE=0&MSG=OK"）中取出 key 的值；回复里有 "=" 但没有这个 key 时返回 null。
     * 不是 "KEY=value" 形式的回复（HttpRequest 的 "networkNone" 等）原样返回，null 返回 null。
     */
    public static String extractField(String body, String key) {
        if (body == null) {
            return null;
        }
        if (body.indexOf('=') < 0) {
            return body;
        }
        // For example, "CODE=0&MSG=OK" with key MSG splits into "CODE=0" and "MSG=OK". The second
        // pair matches and "OK" is returned.
        String[] pairs = body.trim().split("&");
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            // eq > 0 skips pairs with an empty key such as "=x". Keys are compared
            // case-sensitively after trimming, and the first match wins.
            if (eq > 0 && pairs[i].substring(0, eq).trim().equals(key)) {
                // Only the first '=' splits the pair, so "a=b=c" with key a yields "b=c".
                return pairs[i].substring(eq + 1).trim();
            }
        }
        return null;
    }
}
