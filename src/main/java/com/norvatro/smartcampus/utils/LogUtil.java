/*
 * Wraps android.util.Log so that every call is gated on IS_PRINT_LOG and tagged with the calling
 * class and method. Each public method delegates to buildMessage, which reads the stack to find
 * its caller. x and logLong split long text into several log lines.
 */
package com.norvatro.smartcampus.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一管理 app 内部日志输出类
 * 便于在发布版 apk 在删除所有日志代码
 * <p/>
 * 非实例化类
 */
public class LogUtil {

    private static final String TAG = "IntelliCampus"; //全局TAG

    private static boolean IS_PRINT_LOG; //开启或关闭全局打印

    private LogUtil() {
    }

    // #################################################
    // 定位 内部函数, family only

    /**
     * 通过系统知道当前调用栈, 获得类名, 与位置
     */
    private static String buildMessage(String msg) {
        // Frame 0 is buildMessage and frame 1 is the public log method, so frame 2 is its caller.
        // Because x calls i, lines from x are labelled LogUtil.x().
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        StackTraceElement caller = stackTrace[2];
        String clazz = caller.getClassName();
        clazz = clazz.substring(clazz.lastIndexOf(".") + 1);
        return clazz + "." + caller.getMethodName() + "(): " + "---->" + msg;
    }

    // #################################################
    // log
    public static void v(String msg) {
        if (IS_PRINT_LOG) {
            Log.v(TAG, buildMessage(msg));
        }
    }

    public static void v(String tag, String msg) {
        if (IS_PRINT_LOG) {
            Log.v(tag, buildMessage(msg));
        }
    }


    public static void i(String msg) {
        if (IS_PRINT_LOG) {
            Log.i(TAG, buildMessage(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (IS_PRINT_LOG) {
            Log.i(tag, buildMessage(msg));
        }
    }

    public static void d(String msg) {
        if (IS_PRINT_LOG) {
            Log.d(TAG, buildMessage(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (IS_PRINT_LOG) {
            Log.d(tag, buildMessage(msg));
        }
    }

    public static void w(String msg) {
        if (IS_PRINT_LOG) {
            Log.w(TAG, buildMessage(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (IS_PRINT_LOG) {
            Log.w(tag, buildMessage(msg));
        }
    }

    public static void e(String msg) {
        if (IS_PRINT_LOG) {
            Log.e(TAG, buildMessage(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (IS_PRINT_LOG) {
            Log.e(tag, buildMessage(msg));
        }
    }

    public static void x(String output){
        if(IS_PRINT_LOG){
            long logCatMaxLength = 2 * 1024;
            // This check is true only for output longer than 2048 characters. A 5000-character
            // string logs two 2048-character chunks and then the 904-character remainder.
            if (output.length() >= logCatMaxLength && output.length() != logCatMaxLength){

                List<String> buff = new ArrayList<>();
                while ( output.length() > logCatMaxLength) { //循环分割字符串
                    buff.add(output.substring(0, (int)logCatMaxLength)) ;
                    output = output.substring((int)logCatMaxLength);
                    i(buff.get(buff.size() - 1)) ;
                }
            }
            i(output);
        }
    }

    /**
     * Logs long text in chunks of 3000 characters, since Logcat cuts a line at about 4 KB.
     */
    public static void logLong(String msg) {
        if (IS_PRINT_LOG) {
            // A 7000-character message logs chunks of 3000, 3000 and 1000 characters. An empty
            // message logs nothing, unlike x.
            for (int start = 0; start < msg.length(); start += 3000) {
                Log.i(TAG, buildMessage(msg.substring(start, Math.min(msg.length(), start + 3000))));
            }
        }
    }
}
