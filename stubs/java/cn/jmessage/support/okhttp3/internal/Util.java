// Stand-in for the copy of OkHttp's internal Util shaded inside the JMessage IM SDK (not served by the
// registry): only the UTF-8 charset that network/LogInterceptor reads.
package cn.jmessage.support.okhttp3.internal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Util {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private Util() {
    }
}
