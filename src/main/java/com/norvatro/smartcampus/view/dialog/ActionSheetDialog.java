/*
 * A dialog whose whole content is a vertical RecyclerView of ActionSheetAdapter rows, with its
 * window pinned to the bottom of the screen at full width and content height.
 * setOnItemClickListener forwards the adapter's row clicks, with the view and position, to the
 * caller's listener.
 */
package com.norvatro.smartcampus.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.adapter.ActionSheetAdapter;
import com.norvatro.smartcampus.bean.adapter.ActionSheetBean;

import java.util.List;

/**
 * 底部弹出的选项列表，行由 ActionSheetAdapter 绘制，点击的位置交给 OnItemClickListener。
 */
public class ActionSheetDialog extends Dialog {
    private ActionSheetAdapter adapter;

    public ActionSheetDialog(Context context, int themeResId, List<ActionSheetBean> actionSheetBeans) {
        super(context, themeResId);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ActionSheetAdapter(context, actionSheetBeans);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        // Window gravity and size are set after setContentView, on the window the dialog already
        // owns.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // The bound method reference adapts this dialog's listener type to the adapter's; passing
        // null throws at once, because the reference binds to the object.
        adapter.setOnItemClickListener(onItemClickListener::onItemClick);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
