/*
 * Lists the students linked to the account, marks the one whose id matches the stored student id,
 * and lets the user switch to another. loadData fills switchStudentAccountList, sets each item's
 * flag (1 in use, 0 not) and refreshes the adapter. A confirmed switch marks the item as switching
 * (2), registers a HomeActivity destroy callback, and after 2000 ms closes all activities. The
 * callback then stores the chosen student, relaunches main and finishes this screen.
 */
package com.norvatro.smartcampus.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.mvp.ui.activity.HomeActivity;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.SwitchStudentAccountAdapter;
import com.norvatro.smartcampus.base.IntelliApplication;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResults;
import com.norvatro.smartcampus.bean.response.SwitchStudentAccountResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换账号界面
 */
public class SwitchStudentAccountActivity extends TitleActivity {

  private RecyclerView recyclerView;
  /**
   * The list is created in initModel before the request starts, and it is the list the adapter is
   * built with.
   */
  private List<SwitchStudentAccountResult> switchStudentAccountList;
  private SwitchStudentAccountAdapter switchStudentAccountAdapter;
  /**
   * Created on the main thread, so the delayed runnable also runs there.
   */
  private Handler handler = new Handler();

  /**
   * Built over the list that loadData's callback fills; notifyDataSetChanged there shows the new
   * items.
   */
  private void initCtrl() {
    switchStudentAccountAdapter = new SwitchStudentAccountAdapter(this, switchStudentAccountList);
  }

  private void initModel() {
    switchStudentAccountList = new ArrayList<>();
    // The request starts here, before initView and initCtrl; its result is handled asynchronously
    // in onNext.
    loadData();
  }

  private void initView() {
    setTitle(getResources().getString(R.string.switch_student_account));
    recyclerView = findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
  }

  private void loadData() {
    ObserverOnNextListener observer = new ObserverOnNextListener<BaseResults<SwitchStudentAccountResult>>() {
      @Override
      public void onNext(BaseResults<SwitchStudentAccountResult> result) {
        if (result.isRequestSuccess()) {
          // New items are appended to what the list already holds; only a successful result
          // changes the list.
          switchStudentAccountList.addAll(result.getData());
          // 设置学生标识，判断当前使用的是哪一个账号（1：正在使用，0：未使用）
          for (int i = 0; i < switchStudentAccountList.size(); i++) {
            // Each item is compared with the stored student id: matches get flag 1 and all others
            // get 0.
            if (PreferenceUtil.getStudentId().equals(switchStudentAccountList.get(i).getStudentId())) {
              switchStudentAccountList.get(i).setAccountFlag(1);
            } else {
              switchStudentAccountList.get(i).setAccountFlag(0);
            }
          }
          // Refreshes the list after both the items and their flags are set.
          switchStudentAccountAdapter.notifyDataSetChanged();
        }
      }
    };
    ApiMethods.getRelativeStudentList(new ProgressObserver<>(this, observer));
  }

  /**
   * Requires the adapter to exist, so onCreate calls it after initCtrl.
   */
  private void setListener() {
    switchStudentAccountAdapter.setOnItemClickListener(new SwitchStudentAccountAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, final int position) {
        // 如果要切换的账号是当前正在使用的账号，就不需要进行任何操作
        if(position == switchStudentAccountAdapter.getCurrentUsingPosition()){
          return;
        }

        // 弹出切换账号的确认提示框
        DialogUtil.showSwitchAccountConfirmDialog(
          SwitchStudentAccountActivity.this,
          switchStudentAccountList.get(position),
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // The callback is registered before finishAllActivities is scheduled. It runs once
              // HomeActivity is destroyed, and only then are the new student info saved and main
              // relaunched.
              HomeActivity.setOnMainActivityDestroyCallback(new HomeActivity.OnMainActivityDestroyCallback() {
                @Override
                public void callback() {
                  // 将所选账号标记为正在使用
                  switchStudentAccountAdapter.updateItem(position, 1);
                  // The chosen student is stored before launchMain, so it is already saved when
                  // the main screen starts.
                  PreferenceUtil.setStudentInfo(switchStudentAccountList.get(position));
                  ToastUtil.shortToast(SwitchStudentAccountActivity.this, "账号切换成功");
                  Intents.launchMain(SwitchStudentAccountActivity.this);
                  // This screen finishes itself after starting main, so it is not left on the back
                  // stack.
                  SwitchStudentAccountActivity.this.finish();
                }
              });
              // 2：切换中
              switchStudentAccountAdapter.updateItem(position, 2);
              // 停留在加载界面2秒钟，关闭所有Activity，然后跳转到主界面
              handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                  // This is posted only after the user confirms, so until it runs the list shows
                  // the switching state.
                  IntelliApplication.getInstance().finishAllActivities();
                }
              }, 2000);
            }
          }
        );
      }
    });
  }

  /**
   * initModel starts loading, initView prepares the list view, initCtrl builds the adapter, and
   * setListener then hooks item clicks before the adapter is attached.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_switch_student_account);
    initModel();
    initView();
    initCtrl();
    setListener();
    recyclerView.setAdapter(switchStudentAccountAdapter);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    LogUtil.i("onDestroy()");
  }
}
