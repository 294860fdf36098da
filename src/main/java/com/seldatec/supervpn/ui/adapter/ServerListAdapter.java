/*
 * Shows VPN server nodes with flag, name, optional subtitle, group label and a favorite checkbox,
 * highlighting the node whose id matches the one given to setSelectServer. refresh and
 * setSelectServer only change the adapter's state and leave the rebind to the caller; each bind
 * runs ViewHolder.update, which also installs the click and touch handlers. Favorite taps are
 * checked for a stored email and a network before being reported through FavoritesListener, and
 * row taps report the bound position through SelectServerListener. The same class serves a
 * favorites list and a full list, which differ only in whether group labels can show.
 */
package com.seldatec.supervpn.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldatec.base.model.VpnHawaServerNodeModel;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.ui.SignHawaEmailActivity;
import com.seldatec.supervpn.util.NetUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ServerListAdapter extends RecyclerView.Adapter<ServerListAdapter.ViewHolder> {

    private Context mContext;
    private boolean mFavorites;   // true:已收藏服务器列表,false:P线路列表
    private List<VpnHawaServerNodeModel> mServers = new ArrayList<>();
    /**
     * Holds the highlighted node; rows compare against it by app node id, so a different object
     * with the same id still highlights.
     */
    private VpnHawaServerNodeModel mSelectServer;
    private FavoritesListener favoritesListener; // 获取服务器收藏按钮监听器,判断用户是否收藏
    private SelectServerListener selectServerListener; // 获取服务器选择监听器，选择服务器

    // 初始化数据
    public ServerListAdapter(Context context, boolean favorites) {
        mContext = context;
        mFavorites = favorites;
    }

    /**
     * Returns null when the named asset cannot be opened; update uses the result only as a test
     * for a bundled flag.
     */
    private Bitmap getImageFromAssetsFile(String fileName) {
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
        return mServers.size();
    }

    public VpnHawaServerNodeModel getServer(int position) {
        try {
            // Indexes at or past the end give null; a negative index throws inside the try and
            // also ends as null.
            return position < mServers.size() ? mServers.get(position) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // Any exception from update is printed and dropped, so a row that fails midway keeps
            // whatever the recycled views last showed.
            holder.update(mServers.get(position), position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_swift_server_node, parent, false);
        return new ViewHolder(view);
    }

    public void refresh(List<VpnHawaServerNodeModel> servers) {
        // A null or empty list keeps the current servers. No notify is called here, so the caller
        // must rebind the list after refreshing.
        if (servers != null && servers.size() > 0) {
            mServers.clear();
            mServers.addAll(servers);
        }
    }


    public final class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_flag; // 国旗
        public TextView tv_name_2; // 副标题
        public AppCompatCheckBox iv_selected; // 是否收藏
        public TextView tv_name; // 服务器名
        public ImageView swift_paynode_img; // 是否付费
        public TextView tv_server_type; // 分组名
        public RelativeLayout item_select_bg; // 服务器框
        public LinearLayout lin_server_name; // 父容器

        public ViewHolder(View itemView) {
            super(itemView);
            iv_flag = itemView.findViewById(R.id.iv_flag);
            tv_name_2 = itemView.findViewById(R.id.tv_name_2);
            iv_selected = itemView.findViewById(R.id.iv_selected);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_server_type = itemView.findViewById(R.id.tv_server_type);
            item_select_bg = itemView.findViewById(R.id.item_swift_server);
            lin_server_name = itemView.findViewById(R.id.lin_server_name);
            swift_paynode_img = itemView.findViewById(R.id.swift_paynode_img);
        }    
    
        public void update(final VpnHawaServerNodeModel server, final int position) {
            // 设置国旗
            String countryImg = server.getCountryCode() + ".png";
            // The flag comes from the bundled asset named after the country code when it opens,
            // otherwise from the remote rectangular set.
            Bitmap bitmap = getImageFromAssetsFile(countryImg);
            if (bitmap == null) {
                Glide.with(iv_flag.getContext())
                    .load("https://flags.example/flags/rectangular/" + server.getCountryCode() + ".png")
                    .into(iv_flag);
            } else {
                Glide.with(iv_flag.getContext())
                    .load("file:///android_asset/" + server.getCountryCode() + ".png")
                    .into(iv_flag);
            }

            // 设置服务器名
            tv_name.setText(server.getTitle());
            // An empty or null subtitle collapses its line so the name sits alone.
            if (TextUtils.isEmpty(server.getSubtitle())) {
                tv_name_2.setVisibility(View.GONE);
            } else {
                tv_name_2.setVisibility(View.VISIBLE);
                tv_name_2.setText(server.getSubtitle());
            }

            // Only the full list can show group labels, and there only on nodes whose group-show
            // flag is set; the favorites list always hides them.
            if (!mFavorites) {
                if (server.getGroupShow()) {
                    tv_server_type.setVisibility(View.VISIBLE);
                    tv_server_type.setText(server.getGroupname());
                } else {
                    tv_server_type.setVisibility(View.GONE);
                }
                // With no selected server every row gets the unselected background; otherwise only
                // the row whose app node id equals the selected one's gets the selected
                // background.
                if (mSelectServer == null) {
                    item_select_bg.setBackground(mContext.getResources().getDrawable(R.drawable.swift_app_server_node_unselectbg));
                } else {
                    if (server.getAppNodeId().equals(mSelectServer.getAppNodeId())) {
                        item_select_bg.setBackground(mContext.getResources().getDrawable(R.drawable.swift_app_server_node_selectbg));
                    } else {
                        item_select_bg.setBackground(mContext.getResources().getDrawable(R.drawable.swift_app_server_node_unselectbg));
                    }
                }
            } else {
                tv_server_type.setVisibility(View.GONE);
                if (mSelectServer == null) {
                    item_select_bg.setBackground(mContext.getResources().getDrawable(R.drawable.swift_app_server_node_unselectbg));
                } else {
                    if (server.getAppNodeId().equals(mSelectServer.getAppNodeId())) {
                        item_select_bg.setBackground(mContext.getResources().getDrawable(R.drawable.swift_app_server_node_selectbg));
                    } else {
                        item_select_bg.setBackground(mContext.getResources().getDrawable(R.drawable.swift_app_server_node_unselectbg));
                    }
                }
            }
            // The favorite box is hidden for the FASTPAY country code only; its checked state
            // still follows the model's favorite flag.
            if (server.getCountryCode().equals("FASTPAY")) {
                iv_selected.setVisibility(View.GONE);
            } else {
                iv_selected.setVisibility(View.VISIBLE);
            }
            if (server.getFavorite()) {
                iv_selected.setChecked(true);
            } else {
                iv_selected.setChecked(false);
            }

            // 收藏按钮监听
            iv_selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a stored email the tap undoes its own check and opens sign-in with
                    // referrer server_list instead of reporting anything.
                    if (!TextUtils.isEmpty(AppHawaSettings.INSTANCE.getEmail())) {
                        if (NetUtils.isNetworkConnected(mContext)) {
                            // The box shows the flipped state at once and the listener gets the
                            // new state, but the server's own favorite flag is not changed here,
                            // so the listener has to update it for later binds to agree.
                            if (server.getFavorite()) {
                                iv_selected.setChecked(false);
                                favoritesListener.onFavorites(server, server.getAppNodeId(), false, server.getTitle());
                            } else {
                                iv_selected.setChecked(true);
                                favoritesListener.onFavorites(server, server.getAppNodeId(), true, server.getTitle());
                            }
                        } else {
                            // An offline tap only shows a toast; the box the tap flipped shows the model again.
                            iv_selected.setChecked(server.getFavorite());
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.hawa_user_no_network_tip), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        iv_selected.setChecked(false);
                        Intent signInIntent = new Intent(mContext, SignHawaEmailActivity.class);
                        signInIntent.putExtra("referrer", "server_list");
                        mContext.startActivity(signInIntent);
                    }
                }
            });

            // 设置服务器监听
            item_select_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the index captured when this row was bound; the parent can turn
                    // it into a node with getServer.
                    selectServerListener.onSelectServer(position);
                }
            });
            // While pressed, the background, flag, both names and favorite box shrink to 98%, and
            // up or cancel restores full size.
            item_select_bg.setOnTouchListener((view, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    item_select_bg.setScaleX(0.98f);
                    item_select_bg.setScaleY(0.98f);
                    iv_flag.setScaleX(0.98f);
                    iv_flag.setScaleY(0.98f);
                    tv_name.setScaleX(0.98f);
                    tv_name.setScaleY(0.98f);
                    tv_name_2.setScaleX(0.98f);
                    tv_name_2.setScaleY(0.98f);
                    iv_selected.setScaleX(0.98f);
                    iv_selected.setScaleY(0.98f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    item_select_bg.setScaleX(1.0f);
                    item_select_bg.setScaleY(1.0f);
                    iv_flag.setScaleX(1.0f);
                    iv_flag.setScaleY(1.0f);
                    tv_name.setScaleX(1.0f);
                    tv_name.setScaleY(1.0f);
                    tv_name_2.setScaleX(1.0f);
                    tv_name_2.setScaleY(1.0f);
                    iv_selected.setScaleX(1.0f);
                    iv_selected.setScaleY(1.0f);
                }
                // Returning false lets the click listener set above still receive the tap.
                return false;
            });
        }
    }

    public void setSelectServer(VpnHawaServerNodeModel hawaServerNodeModel) {
        // No rebind happens here; the new highlight appears on the next bind.
        mSelectServer = hawaServerNodeModel;
    }

    public void setSelectServerListener(SelectServerListener listener) { selectServerListener = listener; }

    /**
     * Both listeners are read when a tap happens, so they must be set before the user can tap a
     * row or its box.
     */
    public void setFavoritesListener(FavoritesListener listener) {
        favoritesListener = listener;
    }

    /**
     * 获取服务器收藏按钮监听器
     */
    public interface FavoritesListener {
        /**
         * result is the new favorite state, and title is the server's title.
         */
        void onFavorites(final VpnHawaServerNodeModel server, final int appNodeId, final boolean result, String title);
    }
    /**
     * 获取服务器选择监听器，选择服务器
     */
    public interface SelectServerListener {
        void onSelectServer(final int position);
    }
}
