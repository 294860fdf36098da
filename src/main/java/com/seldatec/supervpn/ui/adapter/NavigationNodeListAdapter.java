/*
 * Lists navigation entries in two row kinds: title rows for entries with a non-empty title, and
 * node rows showing a flag, a line icon, a name and pay, new and loading badges. setProductList
 * fills the adapter's own list. getItemViewType picks 1 or 2 from the title, and
 * onCreateViewHolder and the holder use that value to choose the layout and the views to look up.
 * select() marks one entry checked, which plays a loading animation on its row, and the hosting
 * activity's connect callback clears that mark again. Row taps go to the listener set before
 * holders are made.
 */
package com.seldatec.supervpn.ui.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.seldatec.base.model.NavigationF1DataModel;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.ui.HomeConHawaVpnActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class NavigationNodeListAdapter extends RecyclerView.Adapter<NavigationNodeListAdapter.ViewHolder> implements HomeConHawaVpnActivity.OnConnectStateListener {

    private Context mContext;
    private HomeConHawaVpnActivity mActivity;

    /**
     * navigationItemDataModelList
     */
    private List<NavigationF1DataModel> navigationItemDataModelList;

    private OnItemClickListener mClickListener; // 定义Item的监听器

    public NavigationNodeListAdapter(final Context context, final HomeConHawaVpnActivity mainActivity) {
        mActivity = mainActivity;
        // Registering here means the activity reports every connect result to onConnectState from
        // the moment the adapter exists.
        mActivity.setOnConnectStateListener(this);
        this.mContext = context;
    }

    /**
     * 加载app里的的国旗和图标
     *
     * @param fileName
     * @return
     */
    private Bitmap getImageFromAssetsFile(String fileName) {
        // Returns null when the asset cannot be opened; callers use the result only to test
        // whether a bundled image exists, then let Glide load it by path.
        Bitmap image = null;
        AssetManager am = mContext.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;

    }

    @Override
    public int getItemCount() {
        // The list stays null until setProductList gets a non-empty list, so that call has to come
        // before the list asks for a count.
        return navigationItemDataModelList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a title row and 2 a node row; onCreateViewHolder and the ViewHolder
        // constructor rely on these same two values.
        if (!TextUtils.isEmpty(navigationItemDataModelList.get(position).getTitle())) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (!TextUtils.isEmpty(navigationItemDataModelList.get(position).getTitle())) {
            // The divider above a title is hidden only for the first row, so the list starts
            // without a line at the top.
            if (position == 0) {
                holder.hawa_title_line.setVisibility(View.GONE);
            } else {
                holder.hawa_title_line.setVisibility(View.VISIBLE);
            }
            holder.ace_navigation_title.setText(navigationItemDataModelList.get(position).getTitle());
        } else {
            // Flag: the bundled asset named after the country code when one opens, otherwise a
            // remote circular flag; for code de the asset looked up is de.png.
            String countryImg = navigationItemDataModelList.get(position).getNode().getCountryCode() + ".png";
            Bitmap countryImgMap = getImageFromAssetsFile(countryImg);
            if (countryImgMap != null) {
                Glide.with(holder.ace_navigation_flag.getContext())
                        .load("file:///android_asset/" + navigationItemDataModelList.get(position).getNode().getCountryCode() + ".png")
                        .into(holder.ace_navigation_flag);
            } else {
                Glide.with(holder.ace_navigation_flag.getContext())
                        .load("https://flags.example/flags/circle/" + navigationItemDataModelList.get(position).getNode().getCountryCode() + ".png")
                        .into(holder.ace_navigation_flag);
            }
            // The line icon follows the same asset-then-remote rule, keyed by the entry's icon
            // name and falling back to the rectangular remote set.
            String countryLineImg = navigationItemDataModelList.get(position).getIcon() + ".png";
            Bitmap countryLineImgMap = getImageFromAssetsFile(countryLineImg);
            if (countryLineImgMap != null) {
                Glide.with(holder.ace_navigation_icon_img.getContext())
                        .load("file:///android_asset/" + navigationItemDataModelList.get(position).getIcon() + ".png")
                        .into(holder.ace_navigation_icon_img);
            } else {
                Glide.with(holder.ace_navigation_icon_img.getContext())
                        .load("https://flags.example/flags/rectangular/" + navigationItemDataModelList.get(position).getIcon() + ".png")
                        .into(holder.ace_navigation_icon_img);
            }

            holder.ace_navigation_country_name.setText(navigationItemDataModelList.get(position).getNode().getTitle());
            navigationItemDataModelList.get(position).getNumColor();
            navigationItemDataModelList.get(position).getNumIconColor();
            int is_new = navigationItemDataModelList.get(position).getNew();
            int is_pay = navigationItemDataModelList.get(position).getPay();

            // With VIP state 0, a paid entry (pay 1) shows the VIP badge and any other entry shows
            // the free badge; any other VIP state hides both.
            if (AppHawaSettings.INSTANCE.getVipState() == 0) {
                if (is_pay == 1) {
                    holder.ace_navigation_free_img.setVisibility(View.INVISIBLE);
                    holder.ace_navigation_vip_img.setVisibility(View.VISIBLE);
                } else {
                    holder.ace_navigation_free_img.setVisibility(View.VISIBLE);
                    holder.ace_navigation_vip_img.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.ace_navigation_free_img.setVisibility(View.INVISIBLE);
                holder.ace_navigation_vip_img.setVisibility(View.INVISIBLE);
            }

            // The new badge shows for is_new 1 until the entry's web id, used as a string key, has
            // been stored as clicked; for web id 42 the key is "42".
            if (is_new == 1 && !AppHawaSettings.INSTANCE.getIsClick("" + navigationItemDataModelList.get(position).getWebId())) {
                holder.ace_navigation_new.setVisibility(View.VISIBLE);
            } else {
                holder.ace_navigation_new.setVisibility(View.INVISIBLE);
            }
            // A checked entry is stored as clicked, so its new badge stays hidden on later binds,
            // and its loading animation restarts from the asset on every bind.
            if (navigationItemDataModelList.get(position).getCheck()) {
                AppHawaSettings.INSTANCE.setIsClick("" + navigationItemDataModelList.get(position).getWebId(), true);
                holder.ace_navigation_new.setVisibility(View.INVISIBLE);
                holder.itemAnim.cancelAnimation();
                holder.itemAnim.setAnimation("hawa_item_loading.json");
                holder.itemAnim.playAnimation();
            } else {
                holder.itemAnim.cancelAnimation();
            }

        }
    }


    @Override
    public void onConnectState(Boolean isConnect, final int position) {
        // position is a list index, not matched against node ids. The check is cleared
        // whether or not the connect succeeded. An empty or unset list is skipped.
        if (navigationItemDataModelList != null && navigationItemDataModelList.size() != 0) {
            navigationItemDataModelList.get(position).setCheck(false);
            // Rebinding runs the unchecked branch of onBindViewHolder, which stops the row's
            // loading animation.
            notifyDataSetChanged();
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 1 inflates the title layout and any other value the node layout, matching
        // getItemViewType.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hawa_navigation_title_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hawa_navigation_item, parent, false);
        }
        // mClickListener is handed over as it stands now, so a listener set later only reaches
        // holders created after it.
        return new ViewHolder(view, mClickListener, viewType);
    }

    /**
     * Item点击监听接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 被选状态
     */
    public void select(int position) {
        // Re-selecting the checked entry changes nothing but still rebinds; otherwise all other
        // entries are unchecked, so after select(2) only index 2 plays the loading animation.
        if (!navigationItemDataModelList.get(position).getCheck()) {
            navigationItemDataModelList.get(position).setCheck(true);
            for (int a = 0; a < navigationItemDataModelList.size(); a++) {
                if (a != position) {
                    navigationItemDataModelList.get(a).setCheck(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener mListener;
        private LottieAnimationView itemAnim;


        private ImageView ace_navigation_flag; // 国旗
        private ImageView ace_navigation_icon_img;   // 线路图标
        private ImageView ace_navigation_new; // new
        public TextView ace_navigation_country_name;//国家名字
        public ConstraintLayout con_root;

        private ImageView ace_navigation_vip_img; // pay
        private ImageView ace_navigation_free_img; // free
        private ImageView ace_navigation_people_img; //人数
        public TextView ace_navigation_people_num;//人数
        public TextView ace_navigation_title;//标题
        private View hawa_title_line;//标题分割线

        public ViewHolder(View itemView, OnItemClickListener listener, int viewType) {
            super(itemView);
            // A title holder finds only the title and divider, and a node holder only the node
            // views, leaving the other group null; onBindViewHolder reads just the group that
            // matches the row's type.
            if (viewType == 1) {
                ace_navigation_title = itemView.findViewById(R.id.hawa_navigation_title);
                hawa_title_line = itemView.findViewById(R.id.hawa_title_line);
            } else {
                con_root = itemView.findViewById(R.id.con_root);
                ace_navigation_country_name = itemView.findViewById(R.id.hawa_navigation_country_name);
                ace_navigation_new = itemView.findViewById(R.id.hawa_navigation_new);
                ace_navigation_flag = itemView.findViewById(R.id.hawa_navigation_flag);
                ace_navigation_icon_img = itemView.findViewById(R.id.hawa_navigation_icon_img);
                ace_navigation_vip_img = itemView.findViewById(R.id.hawa_navigation_vip_img);
                ace_navigation_free_img = itemView.findViewById(R.id.hawa_navigation_free_img);
                itemAnim = itemView.findViewById(R.id.hawa_navigation_item_anim);
                // Only node rows take clicks; title rows get no listener.
                con_root.setOnClickListener(this);

            }
            mListener = listener;
        }


        @Override
        public void onClick(View view) {
            mListener.onItemClick(view, getPosition());
        }
    }

    /**
     * 设置产品列表
     *
     * @param productList productList
     */
    public void setProductList(List<NavigationF1DataModel> productList) {
        // The list is created once and then reused, so the adapter holds its own copy of the
        // entries rather than the caller's list.
        if (navigationItemDataModelList == null) {
            navigationItemDataModelList = new ArrayList<>();
        }
        // A null or empty list is ignored, keeping the old entries and skipping the rebind;
        // otherwise the old entries are replaced in full.
        if (productList != null && productList.size() > 0) {
            if (navigationItemDataModelList.size() > 0) {
                navigationItemDataModelList.clear();
            }
            navigationItemDataModelList.addAll(productList);
            notifyDataSetChanged();
        }
    }

    /**
     * 设置Item的监听器
     */
    public void setmClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }
}
