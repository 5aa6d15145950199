/*
 * Home tab that shows the school name and introduction, a grid of base functions from the injected
 * adapter, and a four-column grid of other functions; both adapters are
 * IndexBasisFunctionsAdapter. When the lazy-load fragment first loads, the presenter requests
 * school info, home-page data and unread counts. Its callbacks fill the two text views, replace
 * both adapters' lists and store the counts. Tapping a base function opens its screen by module
 * id, while tapping an other function hands the whole item to Intents.launchNewFunctionKnow.
 * initData must run before the callbacks, because they use the views and adapters it wires up.
 */
package com.norvatro.smartcampus.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jess.arms.base.BaseLazyLoadFragment;
import com.jess.arms.di.component.AppComponent;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.IntelliApplication;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.di.component.DaggerIndexComponent;
import com.norvatro.smartcampus.mvp.contract.IndexContract;
import com.norvatro.smartcampus.mvp.model.entity.ResponseHomePageSchoolInfo;
import com.norvatro.smartcampus.mvp.model.entity.ResponseParentHomePageBean;
import com.norvatro.smartcampus.mvp.model.entity.ResponseUnreadMsgAmountNewBean;
import com.norvatro.smartcampus.mvp.model.entity.eventbus.MessageEvent;
import com.norvatro.smartcampus.mvp.presenter.IndexPresenter;
import com.norvatro.smartcampus.mvp.ui.adapter.IndexBasisFunctionsAdapter;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

import cn.jpush.im.android.api.JMessageClient;

/**
 * 首页: school info, the grid of base functions with unread badges, and the other functions.
 */
public class IndexFragment extends BaseLazyLoadFragment<IndexPresenter> implements IndexContract.View {
    /**
     * Supplied by the Dagger component for the base-function grid only; the other grid builds its
     * own GridLayoutManager.
     */
    @Inject
    RecyclerView.LayoutManager mLayoutManager;
    @Inject
    IndexBasisFunctionsAdapter mAdapter;
    /**
     * Created here rather than injected, so it is a separate instance from mAdapter, and
     * showHomePageData sets its list independently.
     */
    private IndexBasisFunctionsAdapter otherAdapter = new IndexBasisFunctionsAdapter();
    private TextView schoolNameText;
    private TextView schoolIntroText;

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerIndexComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Kept as fields because showHomePageSchoolInfo writes to them after its request returns.
        schoolNameText = getView().findViewById(R.id.school_name_text);
        schoolIntroText = getView().findViewById(R.id.school_intro_text);
        RecyclerView baseRecyclerView = getView().findViewById(R.id.base_function_recycler_view);
        baseRecyclerView.setLayoutManager(mLayoutManager);
        baseRecyclerView.setAdapter(mAdapter);
        RecyclerView otherRecyclerView = getView().findViewById(R.id.other_function_recycler_view);
        otherRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        otherRecyclerView.setAdapter(otherAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the clicked item from mAdapter's current list, so the position refers to
                // the list last set by showHomePageData.
                launchFunction(mAdapter.getData().get(position).getAppModuleId());
            }
        });
        otherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intents.launchNewFunctionKnow(getActivity(), otherAdapter.getData().get(position));
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        mPresenter.getHomePageSchoolInfo();
        mPresenter.getHomePageData();
        // These are three independent requests, and each result arrives through its own callback:
        // showHomePageSchoolInfo, showHomePageData or showUnreadMsgAmountNew.
        mPresenter.unreadMsgAmountNew(0);
    }

    /**
     * Opens the screen of a base function by its module id.
     */
    private void launchFunction(int appModuleId) {
        // Module ids map to screens one to one; an id that is not listed, such as 19 to 25, falls
        // to default and the tap does nothing.
        switch (appModuleId) {
            case 1: Intents.launchTeacherNotice(getActivity()); break;
            case 2: Intents.launchSchoolNotice(getActivity()); break;
            case 3: Intents.launchClassCircle(getActivity()); break;
            case 4: Intents.launchClassSchedule(getActivity()); break;
            case 5: Intents.launchExamList(getActivity()); break;
            case 6: Intents.launchBodyTempCheck(getActivity()); break;
            case 7: Intents.launchTimeOff(getActivity()); break;
            case 8: Intents.launchVisitor(getActivity()); break;
            case 9: Intents.launchCourseFile(getActivity()); break;
            case 10: Intents.launchHomework(getActivity()); break;
            case 11: Intents.launchMyConsumption(getActivity()); break;
            case 12: Intents.launchFaceFeature(getActivity()); break;
            case 13: Intents.launchVideoGuide(getActivity()); break;
            case 14: Intents.launchQRCodeScan(getActivity()); break;
            case 15: Intents.launchCompanyDynamic(getActivity()); break;
            case 16: Intents.launchUploadCourseFile(getActivity()); break;
            case 17: Intents.launchFaceCompare(getActivity()); break;
            case 18: Intents.launchFaceDetect(getActivity()); break;
            case 26: Intents.launchSign(getActivity(), 7); break; // 考勤：SignActivity knows the classroom records as "7"
            // Dormitory attendance passes its own module id, 27, to the same sign screen.
            case 27: Intents.launchSign(getActivity(), 27); break; // 宿舍考勤
            default:
                break;
        }
    }

    @Override
    public void showHomePageData(ResponseParentHomePageBean data) {
        // setNewInstance replaces each adapter's list with the one from the response, and each
        // adapter's convert then binds the icons, names and badges.
        mAdapter.setNewInstance(data.getBaseApplication());
        otherAdapter.setNewInstance(data.getOtherApplication());
    }

    @Override
    public void showHomePageSchoolInfo(ResponseHomePageSchoolInfo data) {
        schoolNameText.setText(data.getSchoolName());
        schoolIntroText.setText(data.getSchoolIntro());
    }

    @Override
    public void showUnreadMsgAmountNew(ResponseUnreadMsgAmountNewBean data) {
        // The counts go into IntelliApplication's static fields first, because
        // IndexBasisFunctionsAdapter.convert reads them from there when the grid rebinds below.
        IntelliApplication.teacherNoticeUnreadAmount = data.getTeacherNoticeUnreadAmount();
        IntelliApplication.schoolNoticeUnreadAmount = data.getSchoolNoticeUnreadAmount();
        IntelliApplication.homeworkUnreadAmount = data.getHomeworkUnreadAmount();
        IntelliApplication.systemMsgUnreadAmount = data.getSystemMsgUnreadAmount();
        // Rebinds every base-function cell, so the badges for modules 1, 2 and 10 show the new
        // counts.
        mAdapter.notifyDataSetChanged();
        // The chat count comes from the messaging client's local conversation list, not from the
        // server response.
        IntelliApplication.chatMsgUnreadAmount = IntelliApplication.getInstance()
                .getConversationUnreadMsgAmount(JMessageClient.getConversationList());
        // Broadcasts the chat and system-message counts to any EventBus subscriber; this fragment
        // does not display them itself.
        EventBus.getDefault().post(new MessageEvent(IntelliApplication.chatMsgUnreadAmount,
                IntelliApplication.systemMsgUnreadAmount));
    }
}
