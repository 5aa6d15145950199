/*
 * Shows a tree as a flat list holding only the nodes TreeHelper.getVisibleNode returns. Each row
 * is indented by node level, shows an expand flag for non-leaf nodes and has a checkbox that sends
 * selection to TreeHelper.selectNode. The caller keeps the full node list and passes it to
 * expandOrCollapse, which flips the tapped node's expand flag and rebuilds the visible list from
 * it.
 */
package com.norvatro.treelistview.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatro.treelistview.R;
import com.norvatro.treelistview.bean.Node;
import com.norvatro.treelistview.util.TreeHelper;

import java.util.ArrayList;
import java.util.List;

public class TreeAdapter extends BaseAdapter {

    private List<Node> mNodes;
    private Context context;

    public TreeAdapter(Context context) {
        this.context = context;
        mNodes = new ArrayList<>();
    }

    public void updateData(List<Node> list) {
        // Appends rather than replaces, so calling it twice lists the visible nodes twice.
        mNodes.addAll(TreeHelper.getVisibleNode(list));
        notifyDataSetChanged();
    }

    /**
     * The position indexes the visible list; nodes with no children are ignored. The list must be
     * the full tree that contains the node, or the rebuilt rows won't reflect the toggle.
     */
    public void expandOrCollapse(int position, final List<Node> list) {
        Node n = mNodes.get(position);
        if (n != null) {
            if (n.getChildren().size() > 0) {
                n.setIsExpand(!n.isExpand());
                mNodes = TreeHelper.getVisibleNode(list);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when nodes above it expand or collapse.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tree_list_view, parent, false);
            holder = new ViewHolder();
            holder.expandFlagImg = convertView.findViewById(R.id.expand_flag_img);
            holder.nameText = convertView.findViewById(R.id.name_text);
            holder.checkBox = convertView.findViewById(R.id.check_box);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mNodes.get(position).isLeaf()) {
            holder.expandFlagImg.setVisibility(View.INVISIBLE);
        } else {
            holder.expandFlagImg.setVisibility(View.VISIBLE);
            Log.i("IntelliCampus", "position: " + position + ", isExpand: " + mNodes.get(position).isExpand());
            holder.expandFlagImg.setSelected(mNodes.get(position).isExpand());
        }

        holder.nameText.setText(mNodes.get(position).getName());
        final ViewHolder viewHolder = holder;
        // The listener is reset on every bind so a recycled row acts on its current node; by the
        // time onClick runs the checkbox has already toggled, so isChecked is the new state.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeHelper.selectNode(mNodes.get(position), viewHolder.checkBox.isChecked());
                notifyDataSetChanged();
            }
        });
        holder.checkBox.setChecked(mNodes.get(position).isSelect());
        // Level 1 gets no indent, and each deeper level adds 40 px, e.g. level 3 gives 80 px.
        convertView.setPadding((mNodes.get(position).getLevel() - 1) * 40, 0, 0, 0);
        return convertView;
    }

    private class ViewHolder {
        ImageView expandFlagImg;
        TextView nameText;
        CheckBox checkBox;
    }
}
