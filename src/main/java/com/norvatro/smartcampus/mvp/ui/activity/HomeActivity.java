package com.norvatro.smartcampus.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.di.component.DaggerHomeComponent;
import com.norvatro.smartcampus.mvp.contract.HomeContract;
import com.norvatro.smartcampus.mvp.model.entity.common.TabEntity;
import com.norvatro.smartcampus.mvp.model.entity.eventbus.MessageEvent;
import com.norvatro.smartcampus.mvp.presenter.HomePresenter;
import com.norvatro.smartcampus.fragment.ConversationFragment;
import com.norvatro.smartcampus.fragment.TeacherContactFragment;
import com.norvatro.smartcampus.mvp.ui.fragment.IndexFragment;
import com.norvatro.smartcampus.fragment.MyFragment;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.jess.arms.base.AdapterViewPager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * description: 主页面
 */

public class HomeActivity extends BaseActivity<HomePresenter> implements HomeContract.View {
    private static OnMainActivityDestroyCallback onMainActivityDestroyCallback;

    public interface OnMainActivityDestroyCallback {
        void callback();
    }

    /**
     * The callback runs once, when this screen is next destroyed.
     */
    public static void setOnMainActivityDestroyCallback(OnMainActivityDestroyCallback callback) {
        onMainActivityDestroyCallback = callback;
    }

    private Fragment chatFragment;
    private ArrayList<Fragment> fragments;
    private IndexFragment indexFragment;
    private Fragment myFragment;
    private Fragment contactsFragment;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.rl_toolbar_back)
    RelativeLayout rlToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.rl_toolbar_right)
    RelativeLayout rlToolbarRight;
    @BindView(R.id.t_toolbar)
    Toolbar tToolbar;
    @BindView(R.id.vp_home)
    ViewPager vpHome;
    @BindView(R.id.v_home)
    View vHome;
    @BindView(R.id.ctl_home)
    CommonTabLayout ctlHome;

    /**
     * Titles, unselected icons and selected icons are read by the same index in initData, so the
     * three arrays must keep the same length and order. That order is also the page order built in
     * getFragments and the positions handled in onTabSelect.
     */
    private String[] mTitles = {"首页", "消息", "联系人", "更多"};
    private int[] mIconUnselectIds = {
            R.drawable.icon_index_normal, R.drawable.icon_chat_normal,
            R.drawable.icon_teacher_contact_normal, R.drawable.icon_my_normal};
    private int[] mIconSelectIds = {
            R.drawable.icon_index_select, R.drawable.icon_chat_select,
            R.drawable.icon_teacher_contact_select, R.drawable.icon_my_select};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Each call appends all four fragments to the list again, even when they already exist.
     * initData calls it once to build the adapter. The add order fixes page positions 0 to 3.
     */
    private ArrayList<Fragment> getFragments(){
        if(fragments == null){
            fragments = new ArrayList<>();
        }
        if(indexFragment == null){
            indexFragment = IndexFragment.newInstance();
        }
        fragments.add(indexFragment);

        if(chatFragment == null){
            chatFragment = ConversationFragment.newInstance();
        }
        fragments.add(chatFragment);

        if(contactsFragment == null){
            contactsFragment = new TeacherContactFragment();
        }
        fragments.add(contactsFragment);

        if(myFragment == null){
            myFragment = MyFragment.newInstance();
        }
        fragments.add(myFragment);
        return fragments;
    }

    /**
     * Keeps the tab bar and the pager in step both ways: a tab tap moves the pager, and a swipe
     * moves the selected tab.
     */
    private void initListener(){
        ctlHome.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpHome.setCurrentItem(position);
                // Positions follow mTitles. The right button, which opens the message centre,
                // shows on the first two tabs and is hidden on the other two.
                if(position == 0){
                    //首页
                    rlToolbarRight.setVisibility(View.VISIBLE);
                    // Visitors get the （游客） suffix. initData applies the same rule for the first
                    // screen, so both places must change together.
                    if(PreferenceUtil.isVisitor()){
                        tvToolbarTitle.setText(PreferenceUtil.getSchoolName()+"（游客）");
                    }else{
                        tvToolbarTitle.setText(PreferenceUtil.getSchoolName());
                    }
                }else if(position == 1){
                    rlToolbarRight.setVisibility(View.VISIBLE);
                    tvToolbarTitle.setText("聊天");
                }else if(position == 2){
                    rlToolbarRight.setVisibility(View.GONE);
                    tvToolbarTitle.setText("通讯录");
                }else if(position == 3){
                    rlToolbarRight.setVisibility(View.GONE);
                    tvToolbarTitle.setText("我的");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ctlHome.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 处理新消息回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(final MessageEvent messageEvent) {
       // Runs on the main thread, so it may update the tab badge and toolbar views directly.
       if(messageEvent.getTotalMsgCount() > 99){
           ctlHome.showMsg(1, messageEvent.getTotalMsgCount());
           // 调整未读消息角标位置
           ctlHome.setMsgMargin(1, -5, 5);
       }else{
           ctlHome.showMsg(1, messageEvent.getTotalMsgCount());
           // 调整未读消息角标位置
           ctlHome.setMsgMargin(1, -5, 5);
       }
       // The toolbar icon shows only whether any system message exists, not how many.
       if(messageEvent.getSysMsgCount() > 0){
            ivToolbarRight.setImageDrawable(getResources().getDrawable(R.drawable.icon_msg_have));
        }else{
            ivToolbarRight.setImageDrawable(getResources().getDrawable(R.drawable.icon_msg));
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tToolbar.setBackground(getDrawable(R.drawable.img_title_bar_bg));
        com.leaf.library.StatusBarUtil.setGradientColor(this, tToolbar);

        // Starts with the no-new-message icon until the first MessageEvent arrives.
        ivToolbarRight.setImageDrawable(getResources().getDrawable(R.drawable.icon_msg));

        rlToolbarRight.setVisibility(View.VISIBLE);
        rlToolbarBack.setVisibility(View.GONE);
        if(PreferenceUtil.isVisitor()){
            tvToolbarTitle.setText(PreferenceUtil.getSchoolName()+"（游客）");
        }else{
            tvToolbarTitle.setText(PreferenceUtil.getSchoolName());
        }

        for(int i = 0; i < mTitles.length; i ++){
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        ctlHome.setTabData(mTabEntities);

        vpHome.setAdapter(new AdapterViewPager(getSupportFragmentManager(), getFragments()));
        // A limit of 4 with only four pages keeps every fragment attached, so switching tabs does
        // not destroy and recreate them.
        vpHome.setOffscreenPageLimit(4);

        initListener();
        // EventBus throws if the same subscriber registers twice, hence the check. onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册eventbus
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_home;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before anything is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initData. Without it the bus would keep a reference to
        // this finished activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        if (onMainActivityDestroyCallback != null) {
            OnMainActivityDestroyCallback callback = onMainActivityDestroyCallback;
            onMainActivityDestroyCallback = null;
            callback.callback();
        }
    }

    @OnClick(R.id.rl_toolbar_right)
    public void onViewClicked(View view) {
        int id = view.getId();
        // Only the right toolbar button is wired to this handler.
        if (id == R.id.rl_toolbar_right) {
            Intents.launchMessageCenter(HomeActivity.this);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects the presenter
        // into it.
        DaggerHomeComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }
}
