/*
 * Shows a list of protocol names, each with a checkbox, checked when its model's select status is
 * State.SELECT. select() rewrites those statuses so exactly one model is marked, then asks the
 * list to rebind. Taps on a row only go to the listener set through setmClickListener, so choosing
 * a row is left to that listener or another caller of select().
 */
package com.seldatec.supervpn.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatec.base.model.ProtocolHawaNameModel;
import com.seldatec.supervpn.R;

import java.util.ArrayList;
import java.util.List;

public class HawaSelectProtocolAdapter extends RecyclerView.Adapter<HawaSelectProtocolAdapter.ViewHolder> {
    public HawaSelectProtocolAdapter(List<ProtocolHawaNameModel> protocolNameModels) {
        mProtocolNameModelsList = new ArrayList<>();
        if (mProtocolNameModelsList == null) {
            mProtocolNameModelsList = new ArrayList<>();
        }
        // The adapter keeps the caller's list itself, not a copy, so edits the caller makes to it
        // show after the next notify.
        this.mProtocolNameModelsList = protocolNameModels;
    }

    private List<ProtocolHawaNameModel> mProtocolNameModelsList; // 协议列表
    private OnItemClickListener mClickListener; // 定义Item的监听器

    @Override
    public int getItemCount() {
        return mProtocolNameModelsList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.item_protocol_name.setText(mProtocolNameModelsList.get(position).getProtocolName());
        // The box is checked only when the status equals State.SELECT (1); any other value, such
        // as 0, shows unchecked.
        holder.item_protocol_selected.setChecked(mProtocolNameModelsList.get(position).getSelectStatus() == State.SELECT);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_protocol, parent, false);
        return new HawaSelectProtocolAdapter.ViewHolder(view);
    }

    /**
     * Item点击监听接口
     *
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 被选状态
     */
    public void select(int position) {
                // Choosing an already selected row changes no model but still rebinds. Otherwise
                // every other row is set to UNSELECT, so with three rows select(1) leaves the
                // statuses 0, 1, 0.
                if (mProtocolNameModelsList.get(position).getSelectStatus() != HawaSelectProtocolAdapter.State.SELECT) {
            mProtocolNameModelsList.get(position).setSelectStatus(HawaSelectProtocolAdapter.State.SELECT);
                    for (int a = 0; a < mProtocolNameModelsList.size(); a++) {
                if (a != position) {
                    mProtocolNameModelsList.get(a).setSelectStatus(HawaSelectProtocolAdapter.State.UNSELECT);
                }
            }
        }
        notifyDataSetChanged();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatCheckBox item_protocol_selected; // 是否被选中
        public TextView item_protocol_name; // 协议名

        public ViewHolder(View itemView) {
            super(itemView);
            RelativeLayout re_select_protocol = itemView.findViewById(R.id.re_select_protocol);
            item_protocol_selected = itemView.findViewById(R.id.item_protocol_selected);
            item_protocol_name = itemView.findViewById(R.id.item_protocol_name);
            // 为每个控件加上监听器
            re_select_protocol.setOnClickListener(view -> mClickListener.onItemClick(view, getPosition()));
        }

    }

    /**
     * 设置Item的监听器
     */
    public void setmClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public static class State {
        // 选中状态：0=未选中，1=选中
        public static final int UNSELECT = 0; // 未选中
        public static final int SELECT = 1; // 选中
    }

}
