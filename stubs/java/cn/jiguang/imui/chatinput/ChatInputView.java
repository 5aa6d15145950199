// Stand-in for the Aurora IMUI chat input (cn.jiguang.imui:chatinput, not served by the registry): a bar with
// a voice/keyboard switch, a text box (or, in voice mode, the "按住说话" button the host records from), a "+" that
// opens the 相册/拍摄 action grid (ActionGridAdapter) below the bar, and 发送, which hands the text to the menu
// listener. The views are built in code.
package cn.jiguang.imui.chatinput;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.imui.chatinput.adapter.ActionGridAdapter;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;

public class ChatInputView extends LinearLayout {
    private final EditText inputView;
    private final TextView pressSpeakText;
    private final RecyclerView menuLayout;
    private final ActionGridAdapter actionGridAdapter;
    private OnMenuClickListener menuClickListener;
    private boolean softInputState;

    public ChatInputView(Context context) {
        this(context, null);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        final Button voiceButton = new Button(context);
        voiceButton.setText("语音");
        inputView = new EditText(context);
        inputView.setId(View.generateViewId());
        pressSpeakText = new TextView(context);
        pressSpeakText.setText("按住说话");
        pressSpeakText.setGravity(Gravity.CENTER);
        pressSpeakText.setPadding(0, 24, 0, 24);
        pressSpeakText.setVisibility(GONE);
        Button actionButton = new Button(context);
        actionButton.setText("+");
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        bar.addView(voiceButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(pressSpeakText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(actionButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        menuLayout = new RecyclerView(context);
        menuLayout.setLayoutManager(new GridLayoutManager(context, 4));
        actionGridAdapter = new ActionGridAdapter(context);
        menuLayout.setAdapter(actionGridAdapter);
        menuLayout.setVisibility(GONE);
        addView(menuLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the send button and text box exist here. The emoji, photo and camera panels
                // are absent, so switchToEmojiMode and onSendFiles are never called, unlike the
                // library's input view.
                if (menuClickListener != null && menuClickListener.onSendTextMessage(inputView.getText())) {
                    inputView.setText("");
                }
            }
        });
        voiceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In voice mode this view only swaps the text box for the label. It does no
                // recording itself, unlike the library's record button, so the host must record
                // from the label's touches.
                boolean toVoice = pressSpeakText.getVisibility() != VISIBLE;
                pressSpeakText.setVisibility(toVoice ? VISIBLE : GONE);
                inputView.setVisibility(toVoice ? GONE : VISIBLE);
                voiceButton.setText(toVoice ? "键盘" : "语音");
                dismissMenuLayout();
                hideSoftInput();
                if (menuClickListener != null) {
                    if (toVoice) {
                        menuClickListener.switchToVoiceMode();
                    } else {
                        menuClickListener.switchToInputMode();
                    }
                }
            }
        });
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on "+" closes an open grid; it tells the listener nothing, and it
                // leaves the keyboard alone.
                if (getMenuState() == VISIBLE) {
                    dismissMenuLayout();
                    return;
                }
                hideSoftInput();
                menuLayout.setVisibility(VISIBLE);
                if (menuClickListener != null) {
                    menuClickListener.switchToActionGridMode();
                }
            }
        });
        inputView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is handled. Returning false lets the EditText still take the
                // touch for focus and the cursor.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismissMenuLayout();
                    softInputState = true;
                    if (menuClickListener != null) {
                        menuClickListener.switchToInputMode();
                    }
                }
                return false;
            }
        });
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        softInputState = false;
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        menuClickListener = listener;
    }

    public EditText getInputView() {
        return inputView;
    }

    public TextView getPressSpeakText() {
        return pressSpeakText;
    }

    public ActionGridAdapter getActionGridAdapter() {
        return actionGridAdapter;
    }

    /** VISIBLE while the action grid is open, else GONE. */
    public int getMenuState() {
        return menuLayout.getVisibility();
    }

    public void dismissMenuLayout() {
        menuLayout.setVisibility(GONE);
    }

    /** Closes the action grid and lets the window resize for the keyboard again. */
    public void dismissMenuAndResetSoftMode() {
        dismissMenuLayout();
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /** Whether the soft keyboard is up for the text box, as this view and its host last saw it. */
    public boolean getSoftInputState() {
        return softInputState;
    }

    public void setSoftInputState(boolean softInputState) {
        this.softInputState = softInputState;
    }
}
