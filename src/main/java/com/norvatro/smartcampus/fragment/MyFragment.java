/*
 * Shows the signed-in user's avatar and name and turns each row of the screen into an action:
 * launching another screen, or opening a confirmation dialog that places a phone call or opens a
 * chat link. onCreateView inflates the layout, initView binds the views and fills them from
 * preferences, and setListener wires the clicks and publishes a fresh observer in the static
 * field. Other code can push a name or avatar change through that observer. onDestroyView
 * withdraws it so that no emission reaches views that are gone.
 */
package com.norvatro.smartcampus.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.BaseActivity;
import com.norvatro.smartcampus.base.BaseFragment;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 我的Fragment
 */
public class MyFragment extends BaseFragment {

    private ImageView avatarImg;
    private TextView nameText;

    private LinearLayout myResourceLayout;
    private RelativeLayout consultHotLineLayout,
                            qqConsultLayout,
                            focusUsLayout,
                            feedbackLayout,
                            settingLayout;

    /**
     * Static, so it is reachable without a reference to this fragment, and it is replaced each
     * time setListener runs. Whoever emits to it updates the views of the most recently created
     * view. It is null while no such view exists.
     */
    public static Observer<Map<String,String>> observer;

    /**
     * Keeps this instance's own observer so onDestroyView can check whether the static field still
     * points at it or has been taken over by a newer view.
     */
    private Observer<Map<String,String>> viewObserver;

    /**
     * Must run before setListener, because the click handlers and the observer use the fields
     * assigned here.
     */
    private void initView(View view){
        avatarImg = view.findViewById(R.id.avatar_img);
        nameText = view.findViewById(R.id.username_text);
        myResourceLayout = view.findViewById(R.id.my_resource_layout);
        consultHotLineLayout = view.findViewById(R.id.consult_hot_line_layout);
        qqConsultLayout = view.findViewById(R.id.qq_consult_layout);
        focusUsLayout = view.findViewById(R.id.focus_us_layout);
        feedbackLayout = view.findViewById(R.id.feedback_layout);
        settingLayout = view.findViewById(R.id.setting_layout);

        //获取用户头像和昵称
        int userType = PreferenceUtil.getUserType();
        // There is no default branch, so a user type other than 1 or 2 leaves the avatar and name
        // as the layout defines them.
        switch (userType) {
            case 1:
                //学生
                PictureLoader.circleLoad(getActivity(), PreferenceUtil.getStudentAvatar(), avatarImg);
                nameText.setText(PreferenceUtil.getStudentName());
                break;
            case 2:
                //家长
                PictureLoader.circleLoad(getActivity(), PreferenceUtil.getParentAvatar(), avatarImg);
                nameText.setText(PreferenceUtil.getParentName());
                break;
        }

    }

    public static Fragment newInstance() {
        MyFragment fragment = new MyFragment();
        return fragment;
    }

    /**
     * Called once per created view; each call makes a new observer and overwrites the static one.
     */
    private void setListener() {
        myResourceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchPersonalInfo(getActivity());
            }
        });
        consultHotLineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog uses the dial string as its title, the number as its message and the
                // call string as its button label; nothing happens until that button is pressed.
                DialogUtil.showSingleActionDialog(
                        getActivity(),
                        getResources().getString(R.string.dial),
                        "0000-00000000",
                        getResources().getString(R.string.call),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((BaseActivity)getActivity()).checkPermission(Manifest.permission.CALL_PHONE, 4, new BaseActivity.OnPermissionGrantedListener() {
                                    @Override
                                    public void onGranted(boolean grantResult) {
                                        //权限允许
                                        LogUtil.i("action call");
                                        // Dashes are stripped before the number goes into the tel:
                                        // URI, because the dialog shows it with them.
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +
                                                "0000-00000000".replace("-", "")));
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                );
            }
        });
        qqConsultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty string is passed as the dialog title, so only the message and the open
                // button carry text.
                DialogUtil.showSingleActionDialog(
                        getActivity(),
                        "",
                        getResources().getString(R.string.intelliCampus_want_open_qq),
                        getResources().getString(R.string.open),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The uin query parameter selects the chat target, and ACTION_VIEW
                                // hands the URI to whichever app claims the scheme.
                                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + "100000000";
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        }
                );
            }
        });
        focusUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchFocusUs(getActivity());
            }
        });
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchFeedback(getActivity());
            }
        });
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchSetting(getActivity());
            }
        });

        // Both fields get the same instance; that identity is what onDestroyView compares to
        // decide whether to clear the static field.
        observer = viewObserver = new Observer<Map<String, String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Map<String, String> stringStringMap) {
                // The name is checked first, so a map with both keys only updates the name:
                // {"name":"A","avatar":"u"} sets the text to A and loads no image. A map with
                // neither key changes nothing.
                if (stringStringMap.containsKey("name")) {
                    nameText.setText(stringStringMap.get("name"));
                } else if (stringStringMap.containsKey("avatar")) {
                    PictureLoader.circleLoad(getActivity(), stringStringMap.get("avatar"), avatarImg);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * initView has to run before setListener, because the listeners dereference the views and
     * layouts it assigns.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        initView(view);
        setListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If a newer view has already replaced the static observer, this check leaves it in place
        // and clears only this instance's reference.
        if (observer == viewObserver) {
            observer = null;
        }
        viewObserver = null;
    }
}
