/*
 * Lists purchasable products in a RecyclerView. The item whose third-party id is "hawa_year" gets
 * its own card layout with average price and discount, and every other item uses a monthly layout.
 * Binding fills the text fields and chooses a selected or unselected background from each model's
 * check flag. select() makes one index the only checked item and redraws the list. Clicks go to
 * the listener with the holder position, and a touch listener shrinks the card while it is
 * pressed.
 */
package com.seldatec.supervpn.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldatec.base.model.VpnGoogleHawaProductModel;
import com.seldatec.base.utils.LogHawaUtils;
import com.seldatec.supervpn.R;

import java.util.ArrayList;
import java.util.List;

// 商品  adapter
public class HawaBugVipAdapter extends RecyclerView.Adapter<HawaBugVipAdapter.ViewHolder> {

    private Context mContext;
    private List<VpnGoogleHawaProductModel> mPayProductList;
    private OnItemClickListener mClickListener;

    /**
     * The given list is stored directly and replaces the empty list made just before, so adapter
     * and caller share the list and its check flags. A null argument leaves the field null.
     */
    public HawaBugVipAdapter(Context mContext, List<VpnGoogleHawaProductModel> mPayProductList) {
        this.mContext = mContext;
        if (this.mPayProductList == null) {
            this.mPayProductList = new ArrayList<>();
        }
        this.mPayProductList = mPayProductList;
    }

    @Override
    public int getItemCount() {
        return mPayProductList.size();
    }

    /**
     * Type 1 means the "hawa_year" item and type 2 means any other. onCreateViewHolder and
     * ViewHolder use the same numbers to pick the layout and the views that exist. A null
     * third-party id throws here.
     */
    @Override
    public int getItemViewType(int position) {
        if (mPayProductList.get(position).getThirdPartyId().equals("hawa_year")) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LogHawaUtils.e("谷歌productId:"+mPayProductList.get(position).getThirdPartyId());
        // Only the yearly card has average-price and save fields. The save label is made
        // INVISIBLE, keeping its space, when the discount is null or empty.
        if (mPayProductList.get(position).getThirdPartyId().equals("hawa_year")) {
            holder.tv_average_price.setVisibility(View.VISIBLE);
            holder.tv_average_price.setText(mPayProductList.get(position).getRealMoney());
            if(TextUtils.isEmpty(mPayProductList.get(position).getDiscount())){
                holder.tv_save.setVisibility(View.INVISIBLE);
            } else {
                holder.tv_save.setVisibility(View.VISIBLE);
                holder.tv_save.setText(mPayProductList.get(position).getDiscount());
            }
        }
        holder.tv_product_name.setVisibility(View.VISIBLE);
        holder.tv_product_name.setText(mPayProductList.get(position).getName());
        holder.tv_original_price.setVisibility(View.VISIBLE);
        holder.tv_original_price.setText(mPayProductList.get(position).getCostPrice());
        holder.tv_original_point_price.setText(mPayProductList.get(position).getPoint());
        holder.tv_original_price_danwei.setText(mPayProductList.get(position).getDanwei());

        // The check flag sets both the pressed state and one of four backgrounds, chosen by
        // checked or unchecked and yearly or other.
        if (mPayProductList.get(position).getCheck()) {
            holder.re_root.setFocusable(true);
            holder.re_root.setPressed(true);

            if (mPayProductList.get(position).getThirdPartyId().equals("hawa_year")) {
                holder.re_root.setBackground(mContext.getDrawable(R.drawable.hawa_bug_vip_select_bg));
            } else {
                holder.re_root.setBackground(mContext.getDrawable(R.drawable.hawa_bug_vipmonth_select_bg));
            }
        } else {
            holder.re_root.setFocusable(false);
            holder.re_root.setPressed(false);

            if (mPayProductList.get(position).getThirdPartyId().equals("hawa_year")) {
                holder.re_root.setBackground(mContext.getDrawable(R.drawable.hawa_bug_vip_unselect_bg));
            } else {
                holder.re_root.setBackground(mContext.getDrawable(R.drawable.hawa_bug_vipmonth_unselect_bg));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_swift_bugvip, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_swift_bugvip_month, parent, false);
        }
        // The listener is captured when the holder is created, so setmClickListener must be called
        // before the list is first laid out.
        return new ViewHolder(view, mClickListener, viewType);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnItemClickListener mListener;

        public RelativeLayout re_root;
        public TextView tv_average_price;
        public TextView tv_save;
        public TextView tv_original_price_danwei;
        public TextView tv_original_price;
        public TextView tv_original_point_price;
        public TextView tv_product_name;

        /**
         * For type 2, tv_average_price and tv_save stay null. The touch listener therefore touches
         * them only under the same type check.
         */
        public ViewHolder(View itemView, OnItemClickListener listener, int type) {
            super(itemView);
            mListener = listener;
            if (type == 1) {
                tv_average_price = itemView.findViewById(R.id.tv_average_price);
                tv_save = itemView.findViewById(R.id.tv_save);
            }
            tv_original_price_danwei = itemView.findViewById(R.id.tv_original_price_danwei);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_original_price = itemView.findViewById(R.id.tv_original_price);
            tv_original_point_price = itemView.findViewById(R.id.tv_original_point_price);
            re_root = itemView.findViewById(R.id.re_root);
            re_root.setOnClickListener(this);

            // Shrinks the card to 98% on press and restores it on release or cancel; returning
            // false lets the click listener still fire.
            re_root.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    re_root.setScaleX(0.98f);
                    re_root.setScaleY(0.98f);
                    if (type == 1) {
                        tv_save.setScaleX(0.98f);
                        tv_save.setScaleY(0.98f);
                        tv_average_price.setScaleX(0.98f);
                        tv_average_price.setScaleY(0.98f);
                    }
                    tv_original_price_danwei.setScaleX(0.98f);
                    tv_original_price_danwei.setScaleY(0.98f);
                    tv_original_price.setScaleX(0.98f);
                    tv_original_price.setScaleY(0.98f);
                    tv_product_name.setScaleX(0.98f);
                    tv_product_name.setScaleY(0.98f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    re_root.setScaleX(1);
                    re_root.setScaleY(1);
                    if (type == 1) {
                        tv_save.setScaleX(1);
                        tv_save.setScaleY(1);
                        tv_average_price.setScaleX(1);
                        tv_average_price.setScaleY(1);
                    }
                    tv_original_price_danwei.setScaleX(1);
                    tv_original_price_danwei.setScaleY(1);
                    tv_original_price.setScaleX(1);
                    tv_original_price.setScaleY(1);
                    tv_product_name.setScaleX(1);
                    tv_product_name.setScaleY(1);
                }
                return false;
            });
        }

        @Override
        public void onClick(View v) {
            // Throws if no listener was set before this holder was created.
            mListener.onItemClick(v, getPosition());
        }
    }

    public void setmClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //选中
    public void select(int id) {
        // id is a list index. Example: with item 0 checked in a list of three, select(2) checks
        // item 2 and unchecks items 0 and 1. If the item is already checked, no flags change, but
        // the list is still fully rebound.
        if (!mPayProductList.get(id).getCheck()) {
            mPayProductList.get(id).setCheck(true);
            for (int i = 0; i < mPayProductList.size(); i++) {
                if (i != id) {
                    mPayProductList.get(i).setCheck(false);
                }
            }
        }
        notifyDataSetChanged();
    }
}
