/*
 * Wraps another TextWatcher and caps an EditText's content by its UTF-8 byte length: when
 * characters are inserted and the result is too long, it drops inserted characters from the end of
 * the insertion until the text fits, then forwards every callback to the wrapped watcher.
 */
package com.norvatro.smartcampus.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;

public class ByteLimitWatcher implements TextWatcher {
    private EditText editText;
    private TextWatcher watcher;
    private int byteLength;

    public ByteLimitWatcher(EditText editText, TextWatcher watcher, int byteLength) {
        this.editText = editText;
        this.watcher = watcher;
        // Zero or negative means no limit; onTextChanged only trims when byteLength is positive.
        this.byteLength = byteLength <= 0?0:byteLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (null != watcher) {
            watcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            String editStart = s.toString();
            if (count > 0 ) {
                try {
                    int toModifyCount = start + count;
                    int modifyCount = count;
                    if(byteLength > 0){
                        // 逐个去掉新输入的字符，直到总字节数小于限制
                        while (true) {
                            String beforeStr = s.toString().substring(0, toModifyCount);
                            String afterStr = s.toString().substring(start + count);
                            String curStr = beforeStr + afterStr;
                            int curSize = curStr.getBytes("utf-8").length;
                            if (curSize < byteLength || modifyCount <= 0) {
                                if (!curStr.equals(s.toString())) {
                                    editText.setText(curStr);
                                    // Puts the cursor after the kept inserted characters; in the
                                    // example above that is 8 + 0.
                                    editText.setSelection((curSize < byteLength ? modifyCount : modifyCount - 1) + start);
                                }
                                break;
                            } else {
                                modifyCount--;
                                toModifyCount = start + modifyCount;
                            }
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        }

        if (null != watcher) {
            // The wrapped watcher receives this call's original arguments, not the trimmed text.
            watcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (null != watcher) {
            watcher.afterTextChanged(s);
        }
    }
}
