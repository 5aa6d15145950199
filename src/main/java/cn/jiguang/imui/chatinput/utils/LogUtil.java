/*
 * Wraps android.util.Log under one fixed tag, prefixing each message with the simple class name
 * and method name of the code that called the logging method. Every level is gated by the same
 * static switch. x splits long text into pieces of at most 2048 characters, and each piece goes
 * out as its own debug entry.
 */
package cn.jiguang.imui.chatinput.utils;

import android.util.Log;

public class LogUtil {
    private static boolean IS_PRINT_LOG = true;
    private static final String TAG = "IntelliCampus";

    private LogUtil() {
    }

    /**
     * Get the current method of information
     */
    private static String buildMessage(String msg) {
        // Index 2 skips buildMessage and the level method to reach their caller; for text logged
        // through x, that caller is x, so those pieces show LogUtil.x().
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String callingClassName = caller.getClassName();
        // Without a dot, lastIndexOf gives -1, so the full name is kept.
        String simpleClassName = callingClassName.substring(callingClassName.lastIndexOf(".") + 1);
        String methodName = caller.getMethodName();
        String StringBuilder = simpleClassName + "." +
                methodName + "(): " +
                "---->" + msg;
        return StringBuilder;
    }

    public static void d(String msg) {
        if (IS_PRINT_LOG) {
            Log.d(TAG, buildMessage(msg));
        }
    }

    public static void e(String msg) {
        if (IS_PRINT_LOG) {
            Log.e(TAG, buildMessage(msg));
        }
    }

    public static void i(String msg) {
        if (IS_PRINT_LOG) {
            Log.i(TAG, buildMessage(msg));
        }
    }

    public static void v(String msg) {
        if (IS_PRINT_LOG) {
            Log.v(TAG, buildMessage(msg));
        }
    }

    public static void w(String msg) {
        if (IS_PRINT_LOG) {
            Log.w(TAG, buildMessage(msg));
        }
    }

    public static void x(String bigMsg) {
        if (IS_PRINT_LOG) {
            int maxLogSize = 2048;
            // For example, 5000 characters log as 2048, then 2048, then the remaining 904 after
            // the loop; a null message throws on length().
            if (bigMsg.length() < maxLogSize || bigMsg.length() == maxLogSize) {
                d(bigMsg);
                return;
            }
            while (bigMsg.length() > maxLogSize) {
                String mess = bigMsg.substring(0, maxLogSize);
                bigMsg = bigMsg.substring(maxLogSize);
                d(mess);
            }
            d(bigMsg);
        }
    }

}
