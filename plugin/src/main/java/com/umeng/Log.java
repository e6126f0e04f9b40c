/*
 * Writes tagged debug lines to standard output, but only while the shared static isLog flag, false
 * by default, is true.
 */
package com.umeng;

public class Log {

    static public boolean isLog = false;
    private static String TAG = "umengtool";


    public static void d(String tag, String message) {
        if (isLog) {
            System.out.print("[" + tag + "]----" + message + "\n");
        }
    }

    public static void d(String message) {
        d(TAG, message);
    }

}
