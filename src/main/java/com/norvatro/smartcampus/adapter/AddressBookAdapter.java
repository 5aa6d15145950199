/*
 * Lists contacts as a RecyclerView of letter-sort headers and contact rows, with the row kind
 * taken from each bean's type. Contact rows load a round avatar, show the name, and wire a dial
 * button and an SMS button. For non-visitors, these buttons ask the hosting BaseActivity for the
 * matching permission and then start the call or messaging intent. Tapping a contact row reports
 * its position through OnItemClickListener via the view tag. updateData replaces the list contents
 * in place and toggles the empty-state layout through BaseAdapter.
 */
package com.norvatro.smartcampus.adapter;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.BaseActivity;
import com.norvatro.smartcampus.bean.adapter.AddressBookBean;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.utils.DialogUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.utils.ToastUtil;

import java.util.List;

/**
 * 通讯录界面Adapter
 */
public class AddressBookAdapter extends BaseAdapter<AddressBookBean> implements View.OnClickListener {
    private Context context;
    /**
     * This is the same list object handed to BaseAdapter, so in-place changes here are what
     * checkIsEmptyData sees.
     */
    private List<AddressBookBean> datas;
    /**
     * Must match AddressBookBean.getType values, since getItemViewType forwards that type
     * unchanged.
     */
    private static final int TYPE_SORT = 0;
    private static final int TYPE_OTHER = 1;
    private OnItemClickListener onItemClickListener = null;

    public AddressBookAdapter(Context context, List<AddressBookBean> datas, LinearLayout noDataLayout) {
        super(datas, noDataLayout);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LogUtil.i("onBindViewHolder()");
        if (holder instanceof SortViewHolder) {
            ((SortViewHolder) holder).sortText.setText(datas.get(position).getSort());
        } else if (holder instanceof OtherItemViewHolder) {
            OtherItemViewHolder otherItemViewHolder = (OtherItemViewHolder) holder;
            PictureLoader.circleLoad(context, datas.get(position).getAvatarUrl(), otherItemViewHolder.pictureImg);
            otherItemViewHolder.nameText.setText(datas.get(position).getName());
            // The button listeners are re-created on every bind, so each one captures the position
            // of the row it is currently bound to.
            otherItemViewHolder.dialPhoneImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Visitors only get a toast; no dialog or permission request follows.
                    if (PreferenceUtil.isVisitor()) {
                        ToastUtil.shortToast(context, "游客身份无法拨打电话");
                        return;
                    }

                    //根据position获取手机号码
                    final String phone = datas.get(position).getPhone();

                    // The dialog only asks for confirmation. The call is placed after the user
                    // presses its action button and BaseActivity's permission check reports back.
                    DialogUtil.showSingleActionDialog(context, context.getResources().getString(R.string.dial), phone, context.getResources().getString(R.string.call), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((BaseActivity) context).checkPermission(Manifest.permission.CALL_PHONE, 4, new BaseActivity.OnPermissionGrantedListener() {
                                @Override
                                public void onGranted(boolean isGranted) {
                                    LogUtil.i("action call");
                                    // ACTION_CALL places the call directly rather than opening the
                                    // dialer, which is why CALL_PHONE is requested first.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                    context.startActivity(intent);
                                }
                            });
                        }
                    });
                }
            });

            otherItemViewHolder.sendMessageImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceUtil.isVisitor()) {
                        ToastUtil.shortToast(context, "游客身份无法发送短信");
                        return;
                    }

                    ((BaseActivity) context).checkPermission(Manifest.permission.SEND_SMS, 5, new BaseActivity.OnPermissionGrantedListener() {
                        @Override
                        public void onGranted(boolean isGranted) {
                            LogUtil.i("action send msg");
                            // The number is read when the permission callback runs, not when the
                            // button is tapped.
                            String phone = datas.get(position).getPhone();
                            Intent intent = new Intent(Intent.ACTION_SENDTO);
                            // The number is URI-encoded so characters such as '+' or spaces
                            // survive inside the smsto: URI.
                            intent.setData(Uri.parse("smsto:" + Uri.encode(phone)));
                            context.startActivity(intent);
                        }
                    });
                }
            });

            // Only contact rows are tagged; onClick casts this tag to int.
            otherItemViewHolder.itemView.setTag(position);
        }
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SORT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_contact_sort, parent, false);
            // Header rows get no click listener and no tag, so only contact rows ever reach
            // onClick.
            return new SortViewHolder(view);
        } else if (viewType == TYPE_OTHER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_address_book, parent, false);
            RecyclerView.ViewHolder otherItemViewHolder = new OtherItemViewHolder(view);
            view.setOnClickListener(this);
            return otherItemViewHolder;
        } else {
            return null;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 更新数据
     *
     * @param list
     */
    public void updateData(List<AddressBookBean> list) {
        // Using clear and addAll keeps the list object shared with BaseAdapter; assigning a new
        // list here would leave the base class checking the old one.
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
        checkIsEmptyData();
    }

    class SortViewHolder extends RecyclerView.ViewHolder {
        TextView sortText;

        public SortViewHolder(View itemView) {
            super(itemView);
            sortText = itemView.findViewById(R.id.sort_text);
        }
    }

    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureImg, dialPhoneImg, sendMessageImg;
        TextView nameText;

        public OtherItemViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name_text);
            pictureImg = itemView.findViewById(R.id.picture_img);
            dialPhoneImg = itemView.findViewById(R.id.dial_phone_img);
            sendMessageImg = itemView.findViewById(R.id.send_message_img);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
