/*
 * Normalizes full-width characters to half-width by shifting code points in place on a char array
 * copy of the input.
 */
package com.telvinix.chronic.disease.util;

/**
 * 文本工具类
 */
public class StringTextUtil {

    /**
     * 全角转半角：全角空格变为普通空格，其余全角字符（！到～）变为对应的半角字符。
     * 每个字符一换一，结果与原文长度相同。null 返回空串。
     */
    public static String toDBC(String input) {
        if (input == null) {
            return "";
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] >= '\uFF01' && c[i] <= '\uFF5E') {
                // Example: U+FF21 minus 0xFEE0 is U+0041, so full-width A becomes plain A. The
                // whole range shifts by that same offset.
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }
}
