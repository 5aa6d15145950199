/*
 * Builds and shows the app's modal dialogs from inflated layouts. Most show* methods start from a
 * non-cancelable base dialog, fill in text, wire click handlers, set the view as content and show
 * it at once. The build* methods instead return the dialog unshown, so the caller must call
 * show(). Click handlers that take a DialogInterface.OnClickListener go through
 * OnDialogClickListener, which dismisses the dialog first and then reports a local button code.
 * The only shared state is the static optionBean, which the wheel picker writes and its confirm
 * handler reads.
 */
package com.norvatro.smartcampus.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.RechargeStudentAccountAdapter;
import com.norvatro.smartcampus.adapter.StudentAccountAdapter;
import com.norvatro.smartcampus.bean.adapter.ActionSheetBean;
import com.norvatro.smartcampus.bean.adapter.OptionBean;
import com.norvatro.smartcampus.bean.adapter.StudentBean;
import com.norvatro.smartcampus.bean.response.LoginResult;
import com.norvatro.smartcampus.bean.response.StudentResult;
import com.norvatro.smartcampus.bean.response.SwitchStudentAccountResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.listener.ByteLimitWatcher;
import com.norvatro.smartcampus.view.dialog.ActionSheetDialog;
import com.norvatro.smartcampus.view.dialog.DownloadDialog;
import com.norvatro.smartcampus.view.dialog.LoadingDialog;
import com.norvatro.smartcampus.view.dialog.ProgressDialog;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog工具类
 */
public class DialogUtil {
    /**
     * Button codes passed as the second argument of DialogInterface.OnClickListener.onClick by
     * OnDialogClickListener. They are these local values 0, 1 and 2, not the framework's BUTTON_*
     * constants, so listeners must compare against these.
     */
    public static final int NEGATIVE_BUTTON = 0;
    public static final int NEUTRAL_BUTTON = 1;
    public static final int POSITIVE_BUTTON = 2;
    private OnEditFinishClickListener onEditFinishClickListener;
    private OnStudentAccountSureListener onStudentAccountSureListener;

    /**
     * Last item reported by the wheel in showSingleOptionDialog. Being static, it is shared by
     * every picker opened, and each new picker resets it to null before showing.
     */
    private static OptionBean optionBean;

    /**
     * Returns the action sheet unshown, in the bottom-sheet style; the caller decides when to call
     * show().
     */
    public static Dialog buildActionSheetDialog(Context context, List<ActionSheetBean> actionSheetBeans) {
        return new ActionSheetDialog(context, R.style.ActionFromBottomDialog, actionSheetBeans);
    }

    /**
     * With both outside-touch and back-key cancelling turned off, a dialog built from this closes
     * only through a view whose click handler dismisses it, or through code such as the timer in
     * showBriefDialog.
     */
    public static Dialog buildBaseDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Same non-cancelable setup as buildBaseDialog, but with the bottom-sheet style; the wheel
     * picker also pins its window to the bottom edge.
     */
    public static Dialog buildBottomInDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.ActionFromBottomDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    public static Dialog buildDownloadDialog(Context context) {
        return new DownloadDialog(context);
    }

    public static Dialog buildLoadingDialog(Context context) {
        return new LoadingDialog(context, R.style.LoadingDialog);
    }

    /**
     * Unlike the show* methods, this wires the tip layout and returns the dialog without showing
     * it, so the caller must call show(). The sure view dismisses it and then reports
     * POSITIVE_BUTTON to listener, which may be null.
     */
    public static Dialog buildLogoutDialog(Context context, String message, String sureText, DialogInterface.OnClickListener listener) {
        final Dialog dialog = buildBaseDialog(context);

        // Inflating with a null parent drops the layout root's own layout params; the dialog
        // window sizes the view once setContentView is called. The same applies to every inflate
        // below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        TextView messageText = view.findViewById(R.id.message_text);
        TextView sureTextView = view.findViewById(R.id.sure_text);
        messageText.setText(message);
        sureTextView.setText(sureText);
        sureTextView.setOnClickListener(new OnDialogClickListener(dialog, listener, POSITIVE_BUTTON));

        dialog.setContentView(view);
        return dialog;
    }

    public static Dialog buildProgressDialog(Context context, String message) {
        return new ProgressDialog(context, message);
    }

    /**
     * Null-safe dismiss that skips dialogs no longer showing, so a second click, or a click after
     * the window has closed, does nothing.
     */
    private static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Self-closing notice: the user cannot cancel it and no view is wired to close it, so the
     * delayed runnable is its only exit. For example, delayMillis 1500 keeps it on screen for
     * about 1.5 seconds after show().
     */
    public static void showBriefDialog(Context context, String msg, long delayMillis) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_brief, null);
        TextView messageText = view.findViewById(R.id.message_text);
        messageText.setText(msg);

        dialog.setContentView(view);
        dialog.show();

        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, normally the main thread. The runnable holds the dialog until it
        // fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, delayMillis);
    }

    //显示离园弹窗
    public static void showCutSchoolDialog(Context context, String msg) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cut_school, null);
        TextView message = view.findViewById(R.id.message_text);
        TextView sureText = view.findViewById(R.id.sure_text);
        message.setText(msg);

        // The sure view only dismisses and calls nothing back, so the caller is not told when the
        // dialog closes.
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Unlike showVersionUpdateDialog, this variant has no cancel view, and the base dialog ignores
     * back and outside touch. The sure view is therefore the only way out: it dismisses and then
     * reports POSITIVE_BUTTON to listener.
     */
    public static void showForceVersionUpdateDialog(Context context, String title, String versionCode, String versionSize,
                                                    String updateContent, String sureText,
                                                    DialogInterface.OnClickListener listener) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_force_update_tip, null);

        TextView titleText = view.findViewById(R.id.title_text);
        TextView newVersionSizeText = view.findViewById(R.id.version_size_text);
        TextView newVersionCodeText = view.findViewById(R.id.version_code_text);
        TextView sureTextView = view.findViewById(R.id.sure_text);
        TextView updateContentText = view.findViewById(R.id.update_content_text);

        titleText.setText(title);
        newVersionSizeText.setText(versionSize);
        updateContentText.setText(updateContent);
        newVersionCodeText.setText(versionCode);
        sureTextView.setText(sureText);
        sureTextView.setOnClickListener(new OnDialogClickListener(dialog, listener, POSITIVE_BUTTON));

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * title must be non-null because isEmpty() is called on it; an empty title sets the title view
     * to GONE.
     */
    public static void showNoMoreTipDialog(Context context, String title, String message, String otherTip, String cancelText, String sureText, DialogInterface.OnClickListener listener) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_no_more_tip, null);

        TextView titleText = view.findViewById(R.id.title_text);
        if (title.isEmpty()) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
        }

        TextView messageText = view.findViewById(R.id.message_text);
        LinearLayout noMoreTipLayout = view.findViewById(R.id.no_more_tip_layout);
        ImageView noMoreTipImg = view.findViewById(R.id.no_more_tip_img);
        // Each tap flips the image's selected state and at once writes 1 (selected) or 0 (cleared)
        // through PreferenceUtil.setNoMoreTipBindPhone, so the choice is stored even if the user
        // then presses cancel. For example, the first tap on an unselected image stores 1 and a
        // second tap stores 0.
        noMoreTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean selected = !noMoreTipImg.isSelected();
                noMoreTipImg.setSelected(selected);
                int type = 0;
                if (selected) {
                    type = 1;
                }
                PreferenceUtil.setNoMoreTipBindPhone(type);
            }
        });
        TextView otherTipText = view.findViewById(R.id.other_tip_text);
        otherTipText.setText(otherTip);
        TextView sureTextView = view.findViewById(R.id.sure_text);
        TextView cancelTextView = view.findViewById(R.id.cancel_text);

        messageText.setText(message);
        cancelTextView.setText(cancelText);
        sureTextView.setText(sureText);

        // Cancel only closes the dialog and does not call listener; only the sure view reports
        // back, with POSITIVE_BUTTON.
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureTextView.setOnClickListener(new OnDialogClickListener(dialog, listener, POSITIVE_BUTTON));

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Lists the given recharge accounts and reports the chosen index on confirm.
     * onStudentAccountSureListener is called without a null check, so it must be non-null; the
     * cancel view only dismisses.
     */
    public static void showRechargeStudentAccountDialog(Context context, List<SwitchStudentAccountResult> results,
                                                        final OnStudentAccountSureListener onStudentAccountSureListener) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_student_account_enable_cancel, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final RechargeStudentAccountAdapter studentAccountAdapter = new RechargeStudentAccountAdapter(context, results);
        recyclerView.setAdapter(studentAccountAdapter);
        // Tapping a row only moves the adapter's selection; nothing is reported until the sure
        // view is pressed.
        studentAccountAdapter.setOnItemClickListener(new RechargeStudentAccountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                studentAccountAdapter.selectItem(position);
            }
        });
        TextView sureTextView = view.findViewById(R.id.sure_text);
        sureTextView.setText(context.getResources().getString(R.string.sure));
        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback, so the listener can open another
                // dialog without this one still on screen. The position is read from
                // getSelectedItemPosition at click time.
                dialog.dismiss();
                onStudentAccountSureListener.onSure(studentAccountAdapter.getSelectedItemPosition());
            }
        });
        TextView cancelTextView = view.findViewById(R.id.cancel_text);
        cancelTextView.setText(context.getResources().getString(R.string.cancel));
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * PictureLoader.circleLoad loads the avatar into the image view, and the dismiss image is the
     * only way to close this dialog.
     */
    public static void showRefusedDialog(Context context, String avatar, String nickname) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_refused, null);
        ImageView avatarImg = view.findViewById(R.id.avatar_img);
        TextView nicknameText = view.findViewById(R.id.nickname_text);
        ImageView dismissImg = view.findViewById(R.id.dismiss_img);

        PictureLoader.circleLoad(context, avatar, avatarImg);
        nicknameText.setText(nickname);
        dismissImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * In this overload the cancel label is fixed to the cancel string, and the cancel view only
     * dismisses without calling listener, so listener only ever sees POSITIVE_BUTTON. title must
     * be non-null; an empty title hides the title view.
     */
    public static void showSingleActionDialog(Context context, String title, String message, String sureText,
                                              DialogInterface.OnClickListener listener) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_single_action, null);
        TextView titleText = view.findViewById(R.id.title_text);
        if (title.isEmpty()) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
        }
        TextView messageText = view.findViewById(R.id.message_text);
        TextView sureTextView = view.findViewById(R.id.sure_text);
        TextView cancelTextView = view.findViewById(R.id.cancel_text);

        messageText.setText(message);
        cancelTextView.setText(context.getResources().getString(R.string.cancel));
        sureTextView.setText(sureText);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureTextView.setOnClickListener(new OnDialogClickListener(dialog, listener, POSITIVE_BUTTON));

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Unlike the overload above, both views go through OnDialogClickListener, so listener hears
     * NEGATIVE_BUTTON for cancel and POSITIVE_BUTTON for sure, each after the dialog is dismissed.
     */
    public static void showSingleActionDialog(Context context, String title, String message, String cancelText, String sureText,
                                              DialogInterface.OnClickListener listener) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_single_action, null);
        TextView titleText = view.findViewById(R.id.title_text);
        if (title.isEmpty()) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
        }
        TextView messageText = view.findViewById(R.id.message_text);
        TextView sureTextView = view.findViewById(R.id.sure_text);
        TextView cancelTextView = view.findViewById(R.id.cancel_text);

        messageText.setText(message);
        cancelTextView.setText(cancelText);
        sureTextView.setText(sureText);
        cancelTextView.setOnClickListener(new OnDialogClickListener(dialog, listener, NEGATIVE_BUTTON));
        sureTextView.setOnClickListener(new OnDialogClickListener(dialog, listener, POSITIVE_BUTTON));

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Rename prompt: the filter below limits input to letters and digits, and a ByteLimitWatcher
     * with limit 16 is attached. Confirm passes the trimmed text to listener, which is called
     * without a null check and so must be non-null.
     */
    public static void showSingleEditDialog(final Context context, final OnEditFinishClickListener listener) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_single_edit, null);
        final EditText newNameEdit = view.findViewById(R.id.new_name_edit);
        // Each insertion is checked character by character. Returning "" drops the whole inserted
        // chunk as soon as one character is not a letter or digit, while returning null keeps it
        // unchanged. For example, typing "ab" is kept, but pasting "ab-1" inserts nothing because
        // '-' fails. Character.isLetterOrDigit also accepts non-Latin letters such as Chinese
        // characters.
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dst, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(charSequence.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        // setFilters replaces the whole filter array, so any filter the view had before, such as
        // one set in the layout, no longer applies.
        newNameEdit.setFilters(new InputFilter[]{inputFilter});
        newNameEdit.addTextChangedListener(new ByteLimitWatcher(newNameEdit, null, 16));
        TextView sureTextView = view.findViewById(R.id.sure_text);
        TextView cancelTextView = view.findViewById(R.id.cancel_text);
        cancelTextView.setText(context.getResources().getString(R.string.cancel));
        sureTextView.setText(context.getResources().getString(R.string.sure));
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input that is blank after trimming keeps the dialog open and shows a short
                // toast. Otherwise the dialog is dismissed first and listener receives the trimmed
                // name, the same string that passed the check.
                if (newNameEdit.getText().toString().trim().isEmpty()) {
                    Toast.makeText(context, "新名字不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    listener.onEditFinish(newNameEdit.getText().toString().trim());
                }
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Bottom wheel picker: the wheel's selection callback writes the shared optionBean, and the
     * confirm view hands that value to onSureBtnClickListener. If the wheel has reported no
     * selection since this call reset the field, the listener receives null.
     */
    public static void showSingleOptionDialog(Context context, List<OptionBean> datas,
                                              final OnSureBtnClickListener onSureBtnClickListener) {
        // Reset so that a value picked in an earlier picker cannot carry over into this one.
        optionBean = null;
        final Dialog dialog = buildBottomInDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wheel_pick, null);
        final WheelView<OptionBean> optionWheelView = view.findViewById(R.id.option_wheel_view);
        TextView sureTextView = view.findViewById(R.id.sure_text);
        TextView cancelTextView = view.findViewById(R.id.cancel_text);
        cancelTextView.setText(context.getResources().getString(R.string.cancel));
        sureTextView.setText(context.getResources().getString(R.string.confirm));
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener is optional here, unlike in the student-account dialogs; confirm
                // still dismisses when it is null.
                if (onSureBtnClickListener != null) {
                    onSureBtnClickListener.onClick(optionBean);
                }
            }
        });

        optionWheelView.setData(datas);
        optionWheelView.setVisibleItems(9);
        optionWheelView.setResetSelectedPosition(true);
        optionWheelView.setDrawSelectedRect(false);
        optionWheelView.setLineSpacing(5f, true);
        optionWheelView.setSelectedItemTextColor(context.getResources().getColor(R.color.primaryColor));
        optionWheelView.setNormalItemTextColor(context.getResources().getColor(R.color.primaryTextColor));
        optionWheelView.setTextSize(18f, true);
        optionWheelView.setSoundEffect(true);
        optionWheelView.setSoundEffectResource(R.raw.button_choose);
        // Each selection overwrites the static optionBean, so confirm passes on the most recent
        // item the wheel reported, not a value read from the wheel at click time.
        optionWheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<OptionBean>() {
            @Override
            public void onItemSelected(WheelView<OptionBean> wheelView, OptionBean data, int position) {
                LogUtil.i("onItemSelected()");
                optionBean = data;
            }
        });

        dialog.setContentView(view);
        // The window is adjusted after setContentView and before show(), and is anchored to the
        // bottom edge.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The bottom sheet spans the full screen width, and the height follows the inflated wheel
        // layout.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * students is a raw List whose element type depends on accountType: 0 means
     * LoginResult.StudentListBean items and 1 means StudentResult items, each copied into a
     * StudentBean for the adapter. An element of the wrong type throws ClassCastException at the
     * cast.
     */
    public static void showStudentAccountDialog(Context context, List students, int accountType,
                                                final OnStudentAccountSureListener onStudentAccountSureListener) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_student_account, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<StudentBean> studentBeans = new ArrayList<>();
        if (accountType == 0) {
            for (Object student : students) {
                StudentBean studentBean = new StudentBean();
                LoginResult.StudentListBean bean = (LoginResult.StudentListBean) student;
                studentBean.setStudentId(bean.getStudentId());
                studentBean.setStudentAvatar(bean.getStudentAvatar());
                studentBean.setStudentName(bean.getStudentName());
                studentBeans.add(studentBean);
            }
        }
        else if (accountType == 1) {
            for (Object student : students) {
                StudentBean studentBean = new StudentBean();
                StudentResult bean = (StudentResult) student;
                studentBean.setStudentId(bean.getId());
                studentBean.setStudentAvatar(bean.getFacialPicture());
                studentBean.setStudentName(bean.getStudentName());
                studentBeans.add(studentBean);
            }
        }

        //默认选择第一个
        studentBeans.get(0).setSelected(true);
        // The first entry was marked selected just above, so students must be non-empty and
        // accountType must be 0 or 1. With any other type or an empty list, studentBeans stays
        // empty and get(0) throws IndexOutOfBoundsException.
        final StudentAccountAdapter studentAccountAdapter = new StudentAccountAdapter(context, studentBeans);
        recyclerView.setAdapter(studentAccountAdapter);
        studentAccountAdapter.setOnItemClickListener(new StudentAccountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                studentAccountAdapter.selectItem(position);
            }
        });
        TextView sureTextView = view.findViewById(R.id.sure_text);
        sureTextView.setText(context.getResources().getString(R.string.sure));
        // No cancel view is wired here and the base dialog cannot be cancelled, so the sure view
        // is the only exit, and each press calls onSure. The listener must be non-null.
        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onStudentAccountSureListener.onSure(studentAccountAdapter.getSelectedItemPosition());
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * result supplies the avatar and name and must be non-null. Sure reports POSITIVE_BUTTON
     * through OnDialogClickListener, while cancel only dismisses, so listener never hears a
     * negative choice.
     */
    public static void showSwitchAccountConfirmDialog(Context context, SwitchStudentAccountResult result, DialogInterface.OnClickListener listener) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_switch_account_confirm, null);
        ImageView avatarImg = view.findViewById(R.id.avatar_img);
        PictureLoader.circleLoad(context, result.getStudentAvatar(), avatarImg);
        TextView nameText = view.findViewById(R.id.name_text);
        nameText.setText(result.getStudentName());
        TextView sureTextView = view.findViewById(R.id.sure_text);
        sureTextView.setText(context.getResources().getString(R.string.sure));
        sureTextView.setOnClickListener(new OnDialogClickListener(dialog, listener, POSITIVE_BUTTON));
        TextView cancelTextView = view.findViewById(R.id.cancel_text);
        cancelTextView.setText(context.getResources().getString(R.string.cancel));
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Read-only card that shows the subject, teacher avatar, name and comment; dismiss_img is its
     * only way to close.
     */
    public static void showTeacherCommentDialog(Context context, String subject, String avatar, String name, String comment) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_teacher_comment, null);

        TextView subjectText = view.findViewById(R.id.subject_text);
        ImageView avatarImg = view.findViewById(R.id.avatar_img);
        TextView nameText = view.findViewById(R.id.teacher_name_text);
        TextView commentText = view.findViewById(R.id.comment_text);
        ImageView dismissImg = view.findViewById(R.id.dismiss_img);

        subjectText.setText(subject);
        PictureLoader.circleLoad(context, avatar, avatarImg);
        nameText.setText(name);
        commentText.setText(comment);
        dismissImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Plain notice: the sure view only dismisses, with no callback.
     */
    public static void showTipDialog(Context context, String message) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        TextView messageText = view.findViewById(R.id.message_text);
        TextView sureTextView = view.findViewById(R.id.sure_text);
        messageText.setText(message);
        sureTextView.setText(context.getResources().getString(R.string.sure));
        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Same layout as above, but sure reports POSITIVE_BUTTON to listener after dismissing.
     */
    public static void showTipDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        TextView messageText = view.findViewById(R.id.message_text);
        TextView sureTextView = view.findViewById(R.id.sure_text);
        messageText.setText(message);
        sureTextView.setText(context.getResources().getString(R.string.sure));
        sureTextView.setOnClickListener(new OnDialogClickListener(dialog, listener, POSITIVE_BUTTON));

        dialog.setContentView(view);
        dialog.show();
    }

    public static void showTipDialog(Context context, String message, String sureText, DialogInterface.OnClickListener listener) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        TextView messageText = view.findViewById(R.id.message_text);
        TextView sureTextView = view.findViewById(R.id.sure_text);
        messageText.setText(message);
        sureTextView.setText(sureText);
        sureTextView.setOnClickListener(new OnDialogClickListener(dialog, listener, POSITIVE_BUTTON));

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The only tip overload that controls cancel_text: showCancel false sets it GONE and true sets
     * it VISIBLE. Both views report through listener, with NEGATIVE_BUTTON or POSITIVE_BUTTON,
     * after dismissing.
     */
    public static void showTipDialog(Context context, String message, String cancelText, String sureText, DialogInterface.OnClickListener listener, boolean showCancel) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        TextView messageText = view.findViewById(R.id.message_text);
        TextView sureTextView = view.findViewById(R.id.sure_text);
        TextView cancelTextView = view.findViewById(R.id.cancel_text);
        messageText.setText(message);
        sureTextView.setText(sureText);
        cancelTextView.setText(cancelText);
        sureTextView.setOnClickListener(new OnDialogClickListener(dialog, listener, POSITIVE_BUTTON));
        cancelTextView.setOnClickListener(new OnDialogClickListener(dialog, listener, NEGATIVE_BUTTON));

        dialog.setContentView(view);
        // Visibility is set before show(), so the dialog first appears already in its final
        // layout.
        if (showCancel) {
            cancelTextView.setVisibility(View.VISIBLE);
        } else {
            cancelTextView.setVisibility(View.GONE);
        }

        dialog.show();
    }

    /**
     * know_function_text dismisses and reports POSITIVE_BUTTON to listener; close_text only
     * dismisses.
     */
    public static void showUnopenedFunctionDialog(Context context, DialogInterface.OnClickListener listener) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_unopened_function, null);
        TextView knowFunctionText = view.findViewById(R.id.know_function_text);
        knowFunctionText.setOnClickListener(new OnDialogClickListener(dialog, listener, POSITIVE_BUTTON));
        TextView closeTextView = view.findViewById(R.id.close_text);
        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Optional update: the cancel label comes from the afterwards_do string and only dismisses,
     * while sure dismisses and then reports POSITIVE_BUTTON.
     */
    public static void showVersionUpdateDialog(Context context, String title, String versionCode, String versionSize,
                                               String updateContent, String sureText,
                                               DialogInterface.OnClickListener listener) {
        final Dialog dialog = buildBaseDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_tip, null);
        TextView titleText = view.findViewById(R.id.title_text);
        TextView newVersionSizeText = view.findViewById(R.id.version_size_text);
        TextView newVersionCodeText = view.findViewById(R.id.version_code_text);
        TextView sureTextView = view.findViewById(R.id.sure_text);
        TextView cancelTextView = view.findViewById(R.id.cancel_text);
        TextView updateContentText = view.findViewById(R.id.update_content_text);

        titleText.setText(title);
        newVersionSizeText.setText(versionSize);
        updateContentText.setText(updateContent);
        newVersionCodeText.setText(versionCode);
        cancelTextView.setText(context.getResources().getString(R.string.afterwards_do));
        sureTextView.setText(sureText);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureTextView.setOnClickListener(new OnDialogClickListener(dialog, listener, POSITIVE_BUTTON));

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Shared click handler that dismisses through dismissDialog and then, if listener is non-null,
     * calls it with the dialog and the stored button code. Because dismissal comes first, the
     * listener sees the dialog already closed; with a null listener the view is a plain close
     * button.
     */
    private static class OnDialogClickListener implements View.OnClickListener {
        public OnDialogClickListener(Dialog dialog, DialogInterface.OnClickListener listener, int clickBtnType) {
            this.dialog = dialog;
            this.listener = listener;
            this.clickBtnType = clickBtnType;
        }

        private Dialog dialog;
        private DialogInterface.OnClickListener listener;
        private int clickBtnType;

        @Override
        public void onClick(View view) {
            dismissDialog(dialog);
            if (listener != null) {
                listener.onClick(dialog, clickBtnType);
            }
        }
    }

    public void setOnEditFinishClickListener(OnEditFinishClickListener onEditFinishClickListener) {
        this.onEditFinishClickListener = onEditFinishClickListener;
    }

    /**
     * Receives the trimmed, non-empty name from showSingleEditDialog.
     */
    public interface OnEditFinishClickListener {
        void onEditFinish(String newName);
    }

    /**
     * position is the adapter's selected index at the moment the sure view was pressed.
     */
    public interface OnStudentAccountSureListener {
        void onSure(int position);
    }

    /**
     * optionBean may be null if the wheel reported no selection before confirm was pressed.
     */
    public interface OnSureBtnClickListener {
        void onClick(OptionBean optionBean);
    }
}
