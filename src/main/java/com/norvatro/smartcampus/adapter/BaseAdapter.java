/*
 * Shared base for list adapters that holds the backing list, an empty-state layout and a page
 * counter for paged loading with a SmartRefreshLayout. Subclasses pass their list to the
 * constructor and supply the item count, view holders and binding. pullDownUpdateData replaces the
 * rows and pullUpLoadMoreData appends them, and both set the refresh layout's load-more state.
 */
package com.norvatro.smartcampus.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.utils.LogUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 基类Adapter
 */
public class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int FIRST_PAGE = 1;
    private List<T> datas;
    private LinearLayout noDataLayout;
    /**
     * Starts at FIRST_PAGE. Only changePageNum advances it and pullDownUpdateData resets it;
     * pullUpLoadMoreData leaves it unchanged.
     */
    private int pageNum = FIRST_PAGE;

    public BaseAdapter(List<T> datas, LinearLayout noDataLayout) {
        this.datas = datas;
        this.noDataLayout = noDataLayout;
    }

    public void changePageNum() {
        pageNum++;
    }

    /**
     * 检查数据是否为空
     */
    public void checkIsEmptyData() {
        LogUtil.i("checkIsEmptyData()");

        if (datas.size() == 0) {
            LogUtil.i("noDataLayout visible");
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            LogUtil.i("noDataLayout invisible");
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 检查数据，判断是否存在Banner
     *
     * @return 结果
     */
    public boolean checkIsEmptyDataExistBanner() {
        LogUtil.i("checkIsEmptyDataExistBanner()");
        // Fewer than two entries counts as empty. With one entry, the empty layout shows and true
        // is returned.
        if (datas.size() >= 2) {
            noDataLayout.setVisibility(View.GONE);
            return false;
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            return true;
        }
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
        checkIsEmptyData();
    }

    public List<T> getAllData() {
        return datas;
    }

    @Override
    public int getItemCount() {
        // Subclasses override this method; the base class itself reports no rows.
        return 0;
    }

    public int getPageNum() {
        return pageNum;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * 下拉刷新更新数据
     *
     * @param list           更新数据
     * @param refreshLayout
     */
    public void pullDownUpdateData(List<T> list, SmartRefreshLayout refreshLayout) {
        LogUtil.i("pullDownUpdateData()");

        //恢复到第一页
        pageNum = FIRST_PAGE;
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
        //检查是否为空
        checkIsEmptyData();
        refreshLayout.finishRefresh(true);

        //判断数据量是否大于等于10条
        if (datas.size() < 10) {
            //禁止加载更多
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setNoMoreData(false);
        }
    }

    /**
     * 上拉刷新加载
     *
     * @param list           更新数据
     * @param totalCount
     * @param refreshLayout
     */
    public void pullUpLoadMoreData(List<T> list, int totalCount, SmartRefreshLayout refreshLayout) {
        datas.addAll(list);
        notifyDataSetChanged();

        //判断加载了的数据是否等于数据总量
        if (datas.size() < totalCount) {
            refreshLayout.finishLoadMore(0, true, false);
        } else {
            refreshLayout.finishLoadMore(0, true, true);
        }
    }
}
