/*
 * Computes an MD5 digest as 32 lowercase hex characters; the String overload encodes with the
 * platform default charset and delegates to the byte[] overload, and both print the stack trace
 * and return null on any exception.
 */
package com.bramelin.fwoman.musicplayer.utils;

import java.security.MessageDigest;

public class MD5 {
    private static final char[] hexDigits = {'0', '1', '2', '3',
            '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e','f'};

    public static String hexdigest(String message) {
        try {
            return hexdigest(message.getBytes());
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String hexdigest(byte[] bytes) {
        try {
            MessageDigest mes = MessageDigest.getInstance("MD5");
            mes.update(bytes);
            byte[] datas = mes.digest();

            char str[] = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = datas[i];
                // Two chars per byte, high nibble first; the & 0xf clears sign bits carried in by
                // int promotion, so byte 0xA3 gives 'a' then '3'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }

            return new String(str);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
