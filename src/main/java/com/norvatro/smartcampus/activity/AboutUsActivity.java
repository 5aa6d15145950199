package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.adapter.AboutUsAdapter;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.adapter.AboutUsBean;
import com.norvatro.smartcampus.common.Intents;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于我们：关于应用、关注我们的宫格
 */
public class AboutUsActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setTitle(getResources().getString(R.string.about_us));
        String[] names = {getResources().getString(R.string.about_app), getResources().getString(R.string.focus_us)};
        int[] images = {R.drawable.icon_about_app, R.drawable.icon_focus_us};
        List<AboutUsBean> datas = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            AboutUsBean bean = new AboutUsBean();
            bean.setItemName(names[i]);
            bean.setImgResId(images[i]);
            datas.add(bean);
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        AboutUsAdapter adapter = new AboutUsAdapter(this, datas);
        adapter.setOnItemClickListener(new AboutUsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    Intents.launchAboutApp(AboutUsActivity.this);
                } else {
                    Intents.launchFocusUs(AboutUsActivity.this);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
