/*
 * Lists relative accounts. Depending on a flag in the response, it also offers an add button and a
 * long-press menu that sets an account's top authority or deletes it. loadData fetches the list,
 * and the flag decides whether the add button and long-press listener are set before the adapter
 * gets the new list. A long-press records selectedPosition and shows the popup, whose two actions
 * send that row's parentId and reload the list on success. Returning from a launched screen with
 * RESULT_OK under request code 13 also reloads.
 */
package com.norvatro.smartcampus.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.RelativeAccountAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.RelativeAccountResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲友账号列表
 */
public class RelativeAccountActivity extends TitleActivity {

    private LinearLayout noDataLayout;
    private RecyclerView recyclerView;

    private PopupWindow relativeAccountOperatePopupWindow;
    private TextView deleteRelativeAccountText;


    /**
     * This is the same list object handed to the adapter. Item clicks and popup actions index it
     * by adapter position, so it must match the rows the adapter shows.
     */
    private List<RelativeAccountResult.ListBean> relativeAccountList;
    private RelativeAccountAdapter relativeAccountAdapter;
    /**
     * Set by the long-press listener and read by both popup actions; it only points at a
     * meaningful row while the popup is open.
     */
    private int selectedPosition = 0; // 选中项

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relative_account);
        // initModel starts loading before initCtrl creates the adapter. The response callback uses
        // relativeAccountAdapter, so it relies on the reply arriving after onCreate has finished.
        initModel();
        initView();
        initCtrl();
        setListener();
        recyclerView.setAdapter(relativeAccountAdapter);
    }

    private void initModel() {
        relativeAccountList = new ArrayList<>();
        loadData();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.parent_account));
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = findViewById(R.id.no_data_layout);
        setPopupWindow();
    }

    private void initCtrl() {
        relativeAccountAdapter = new RelativeAccountAdapter(this, relativeAccountList, noDataLayout);
    }

    private void setListener() {
        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View view) {
                Intents.launchAddRelativeAccount(RelativeAccountActivity.this);
            }
        });
        relativeAccountAdapter.setOnItemClickListener(new RelativeAccountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intents.launchRelativeInfo(RelativeAccountActivity.this, relativeAccountList.get(position));
            }
        });
    }

    private void loadData() {
        ObserverOnNextListener<BaseResult<RelativeAccountResult>> observer = new ObserverOnNextListener<BaseResult<RelativeAccountResult>>() {
            @Override
            public void onNext(BaseResult<RelativeAccountResult> result) {
                if (result.isRequestSuccess()) {
                    // A flag of 0 in the response data enables the add button and the long-press
                    // menu. Any other value hides the button and clears the long-press listener,
                    // so each reload can switch modes either way.
                    if (result.getData().getIsParentManager() == 0) {
                        showForwardBtn(getResources().getString(R.string.add_account));
                        relativeAccountAdapter.setOnItemLongClickListener(new RelativeAccountAdapter.OnItemLongClickListener() {
                            @Override
                            public void onItemLongClick(View view, int position) {
                                // Rows whose own isParentManager is 0 get no menu.
                                if (relativeAccountList.get(position).getIsParentManager() == 0) {
                                    return;
                                }
                                // showAsDropDown anchors the popup below the row's left edge. The
                                // x offset is half the display width minus dip2px(60), and the y
                                // offset is -dip2px(25). With a width of 1080, dip2px(60)=180 and
                                // dip2px(25)=75, the popup sits 360 to the right and 75 up, over
                                // the pressed row.
                                selectedPosition = position;
                                // 让popupWindow出现在长按的条目上
                                relativeAccountOperatePopupWindow.showAsDropDown(view, DisplayUtil.getDisplayWidth(RelativeAccountActivity.this) / 2 - DisplayUtil.dip2px(RelativeAccountActivity.this, 60), -DisplayUtil.dip2px(RelativeAccountActivity.this, 25));
                            }
                        });
                    } else {
                        dismissForwardBtn();
                        relativeAccountAdapter.setOnItemLongClickListener(null);
                    }
                    // On a failed result nothing here runs, so the list, the button and the
                    // listener are left as they were.
                    relativeAccountAdapter.updateList(result.getData().getList());
                }
            }
        };
        ApiMethods.getRelativeAccountList(new ProgressObserver<>(RelativeAccountActivity.this, observer));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored, and only request code 13 triggers a reload.
        if (RESULT_OK != resultCode)
            return;

        switch (requestCode) {
            case 13:
                loadData();
                break;
        }
    }

    private void setPopupWindow() {

        // Inflated with a null parent, so the root's layout params from XML are not applied; the
        // window size comes from WRAP_CONTENT below.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_relative_account_operate, null);
        TextView setAsManagerText = view.findViewById(R.id.set_as_manager_text);
        deleteRelativeAccountText = view.findViewById(R.id.delete_relative_account_text);
        setAsManagerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the request. selectedPosition is read afterwards
                // and still holds the long-pressed row.
                relativeAccountOperatePopupWindow.dismiss();

                ObserverOnNextListener<BaseResult> observer = new ObserverOnNextListener<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        if (result.isRequestSuccess()) {
                            loadData();
                        }
                    }
                };
                ApiMethods.setRelativeAccountTopAuthority(new ProgressObserver<>(RelativeAccountActivity.this,
                        observer), relativeAccountList.get(selectedPosition).getParentId());

            }
        });
        deleteRelativeAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeAccountOperatePopupWindow.dismiss();

                ObserverOnNextListener<BaseResult> observer = new ObserverOnNextListener<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        if (result.isRequestSuccess()) {
                            loadData();
                        }
                    }
                };
                ApiMethods.deleteRelativeAccount(new ProgressObserver<>(RelativeAccountActivity.this,
                        observer), relativeAccountList.get(selectedPosition).getParentId());
            }
        });
        // The true argument makes the popup focusable, so it takes key and touch focus while it is
        // shown.
        relativeAccountOperatePopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        relativeAccountOperatePopupWindow.setTouchable(true);
        // Returning false passes every touch on to the popup's normal handling.
        relativeAccountOperatePopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // A transparent background means only the inflated layout is visible.
        relativeAccountOperatePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
