/*
 * Shows a row of day cards, each drawn from a FlowHawaCardModel supplied through setProductList. A
 * card with state true gets the bright, claimable look. With state false, position 0 shows a check
 * mark and later positions are grayed out. Day labels depend only on position: the card time for
 * position 0, a "tomorrow" string for 1, and the dates two and three days ahead for 2 and 3.
 * Clicks on a card's background go to the listener with the holder position.
 */
package com.seldatec.supervpn.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatec.base.model.FlowHawaCardModel;
import com.seldatec.supervpn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HawaFlowAdapter extends RecyclerView.Adapter<HawaFlowAdapter.ViewHolder> {

    private Context mContext;
    private List<FlowHawaCardModel> mFlowCardModels;
    private OnItemClickListener mClickListener;

    public HawaFlowAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // The list is null until setProductList is called, so that call must come before the
        // RecyclerView asks for a count.
        return mFlowCardModels.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (mFlowCardModels.get(position).getState()) {

            holder.flow_bg.setBackground(mContext.getDrawable(R.drawable.hawa_flow_item_bg));
            holder.ace_flow_img.setImageResource(R.drawable.hawa_flow_diamond_bright);
            holder.claim_btn.setBackground(mContext.getDrawable(R.drawable.hawa_flow_today_receive_bg));
            holder.claim_btn.setTextColor(mContext.getResources().getColor(R.color.swift_color_ffffff));
            holder.claim_btn.setText(mContext.getString(R.string.hawa_claim_flow));
        } else {
            // Position 0 with state false keeps the bright card but swaps the label for a check
            // mark.
            if (position == 0) {
                holder.flow_bg.setBackground(mContext.getDrawable(R.drawable.hawa_flow_item_bg));
                holder.ace_flow_img.setImageResource(R.drawable.hawa_flow_diamond_bright);

                holder.claim_btn.setBackground(mContext.getDrawable(R.drawable.hawa_flow_item_unreceive_bg));
                holder.claim_btn.setTextColor(mContext.getResources().getColor(R.color.swift_color_ffffff));
                holder.claim_btn.setText("✓");

            } else {
                holder.flow_bg.setBackground(mContext.getDrawable(R.drawable.hawa_flow_item_gray_bg));
                holder.ace_flow_img.setImageResource(R.drawable.hawa_flow_diamond_gray);

                holder.claim_btn.setBackground(mContext.getDrawable(R.drawable.hawa_flow_item_unreceive_bg));
                holder.claim_btn.setTextColor(mContext.getResources().getColor(R.color.hawa_B8B8B8));
                holder.claim_btn.setText(mContext.getString(R.string.hawa_claim_flow));
            }
        }

        // Positions past 3 get no day text here, so they keep the layout default or text from a
        // recycled holder.
        if (position == 0) {
            holder.ace_flow_day.setText(mFlowCardModels.get(position).getCardtime() + "");
        } else if (position == 1) {
            holder.ace_flow_day.setText(mContext.getString(R.string.hawa_flow_tomorrow));
        } else if (position == 2) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
            Date date = new Date();
            // 86,400,000 ms is one day. Times 2 gives 172,800,000, which still fits in an int
            // before it is added to the long time. The date is formatted as MM/dd in the default
            // time zone.
            date.setTime(System.currentTimeMillis() + 86400000 * 2);
            holder.ace_flow_day.setText(simpleDateFormat.format(date));
        } else if (position == 3) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
            Date date = new Date();
            date.setTime(System.currentTimeMillis() + 86400000 * 3);
            holder.ace_flow_day.setText(simpleDateFormat.format(date));
        }
        holder.ace_flow_num.setText(mFlowCardModels.get(position).getFlownum());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hawa_flowsign_item, parent, false);
        // The listener is captured at creation, so setmClickListener must come before holders are
        // built, or onClick throws.
        return new ViewHolder(view, mClickListener);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnItemClickListener mListener;

        private ConstraintLayout flow_bg;
        private TextView ace_flow_day;
        private ImageView ace_flow_img;
        private TextView ace_flow_num;
        private TextView claim_btn;


        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            mListener = listener;

            flow_bg = itemView.findViewById(R.id.flow_bg);
            ace_flow_day = itemView.findViewById(R.id.ace_flow_day);
            ace_flow_img = itemView.findViewById(R.id.ace_flow_img);
            ace_flow_num = itemView.findViewById(R.id.ace_flow_num);
            claim_btn = itemView.findViewById(R.id.claim_btn);
            flow_bg.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mListener.onItemClick(v, getPosition());
        }
    }

    public void setmClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The list is assigned directly, replacing the empty list made just before, so null leaves the
     * field null. The method does not notify the adapter, so the caller must set the list before
     * display or refresh afterwards.
     */
    public void setProductList(List<FlowHawaCardModel> flowCardModels) {
        if (mFlowCardModels == null) {
            mFlowCardModels = new ArrayList<>();
        }
        this.mFlowCardModels = flowCardModels;
    }
}
