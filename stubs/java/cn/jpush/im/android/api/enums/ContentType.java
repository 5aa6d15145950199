// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): the kinds of message content
// the app shows.
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, image, voice, eventNotification
}
