/*
 * Validates text formats with whole-string regular expressions, all routed through matchesRegex,
 * which rejects null or empty input before matching.
 */
package com.galdarix.mainlib.utils;

import java.util.regex.Pattern;

public abstract class RegexUtil {

    /**
     * 判断是否是邮箱
     */
    public static boolean isEmail(CharSequence str) {
        return matchesRegex("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", str);
    }


    /**
     * 验证是否由字母与数字以及字母与数字组合<br/>
     * 由字母与数字以及字母与数字组合（字母不分大小写）<br/>
     * 5到20个字符<br/>
     */
    public static boolean isAlphanumeric(CharSequence str) {
        // For example "abc12" passes, while "abc1" (four characters) and "abc_12" fail.
        return matchesRegex("^[A-Za-z\\d]{5,20}$", str);
    }



    public static boolean matchesRegex(String regularExpression, CharSequence str) {
        if (str == null || str.length() <= 0) {
            return false;
        }

        return Pattern.matches(regularExpression, str);
    }

    /**
     * 是否是合规密码
     * 字母数字符号组合，至少包括：字母数字两种
     */
    public static boolean isValidPassword(CharSequence str) {
        // Lookaheads require at least one ASCII letter and one digit among 8 to 16 allowed
        // characters: "abc12345" passes, "abcdefgh" fails.
        return matchesRegex("^(?=.*[a-zA-Z])(?=.*\\d)[A-Za-z\\d！!~@#￥$%……^&*（）()—+：:“”？?，,。\\.<>《》/=_\\';；`·| ]{8,16}$", str);
    }
}
