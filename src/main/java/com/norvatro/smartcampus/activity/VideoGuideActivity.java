/*
 * Shows the video guide resources in a two-column grid. On creation it builds the list shared with
 * the adapter, starts a single request for all resources and registers the item click before
 * binding the adapter. A successful response appends every returned item to that list and
 * refreshes the grid. Tapping an item opens the video player with flag 1 and that item, and the
 * player then reads it as a guide resource.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.VideoGuideAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResults;
import com.norvatro.smartcampus.bean.response.GuideResourceResult;
import com.norvatro.smartcampus.common.Intents;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;

import java.util.ArrayList;
import java.util.List;

public class VideoGuideActivity extends TitleActivity {

    private RecyclerView recyclerView;

    private VideoGuideAdapter videoGuideAdapter;

    /**
     * Shared with the adapter, which is built in initCtrl, so it has to be created first in
     * initModel.
     */
    private List<GuideResourceResult> guideResourceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_guide);
        initModel();
        initView();
        initCtrl();
        setListener();
        recyclerView.setAdapter(videoGuideAdapter);
    }

    private void initModel() {
        guideResourceList = new ArrayList<>();

        loadData();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.video_guide));

        recyclerView = findViewById(R.id.recycler_view);

        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    private void initCtrl() {
        videoGuideAdapter = new VideoGuideAdapter(this, guideResourceList);
    }

    /**
     * Makes one unpaged request. Results are appended rather than replacing the list, and a failed
     * request changes nothing.
     */
    private void loadData() {
        ObserverOnNextListener<BaseResults<GuideResourceResult>> onNextListener
                = new ObserverOnNextListener<BaseResults<GuideResourceResult>>() {
            @Override
            public void onNext(BaseResults<GuideResourceResult> result) {
                if (result.isRequestSuccess()) {
                    guideResourceList.addAll(result.getData());
                    // The adapter holds this same list, so a full refresh is enough to show the
                    // appended items.
                    videoGuideAdapter.notifyDataSetChanged();
                }
            }
        };

        ProgressObserver<BaseResults<GuideResourceResult>> progressObserver
                = new ProgressObserver<BaseResults<GuideResourceResult>>(this, onNextListener);

        ApiMethods.getGuideResourceData(progressObserver);
    }

    private void setListener() {
        videoGuideAdapter.setOnItemClickListener(new VideoGuideAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 1: video guide
                Intents.launchVideoActivity(VideoGuideActivity.this,
                        1,
                        guideResourceList.get(position));
            }
        });
    }

}
