// Stand-in for the JMessage IM SDK (cn.jiguang.sdk:jmessage, not served by the registry): a voice message; it keeps the
// local path of the recording (the service is in-process, so every member reads the same file).
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.io.File;
import java.io.FileNotFoundException;

public class VoiceContent extends MessageContent {
    private final String localPath;
    private final int duration;

    public VoiceContent(File file, int duration) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        this.localPath = file.getAbsolutePath();
        this.duration = duration;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.voice;
    }
}
