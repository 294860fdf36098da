/*
 * Shows the full server list in a swipe-to-refresh list. It first fills the list from a locally
 * cached list, then from a network request made through the view model. Each list that arrives has
 * the selected server moved to second place and marked as a quick server. Network lists also get
 * group headers and replace the cached rows in the Room database. The adapter calls back here when
 * a server is picked or its favourite flag is toggled. Picks go to the hosting activity as a
 * Bundle, and favourite changes go to the view model, an optional listener and analytics.
 */
package com.seldatec.supervpn.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seldatec.base.analytics.AppsflyerHawaHelper;
import com.seldatec.base.analytics.HawaApiReportHelper;
import com.seldatec.base.http.Resource;
import com.seldatec.base.model.BlankModel;
import com.seldatec.base.model.VpnHawaServerNodeModel;
import com.seldatec.base.room.Room;
import com.seldatec.base.utils.LogHawaUtils;
import com.seldatec.base.viewhawamodel.HawaViewModel;
import com.seldatec.base.views.RecyclerViewReal;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.ui.adapter.ServerListAdapter;
import com.seldatec.supervpn.ui.dialog.LoadingHawaDialog;
import com.seldatec.supervpn.util.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

public class AllServerHawaFragment extends Fragment implements RecyclerViewReal.OnItemClickListener, ServerListAdapter.FavoritesListener, ServerListAdapter.SelectServerListener {

    private HawaViewModel homeViewModel;
    private LoadingHawaDialog loadingDialog;
    private SwipeRefreshLayout layout_refresh;
    private View myView;
    private RecyclerViewReal recycler_view;
    private ServerListAdapter adapter;
    /**
     * Server currently in use, read from the "mSelectServer" argument. The move-to-second-place
     * steps and onFavorites dereference it, so the fragment expects that argument to be set.
     */
    private VpnHawaServerNodeModel mSelectServer;
    /**
     * List the adapter currently shows. The cached list or the network list replaces it whole, and
     * getCancelFavorite edits its entries in place.
     */
    private List<VpnHawaServerNodeModel> mServerModelList = new ArrayList<>();
    /**
     * Set once a network list has been applied. After that, the cached-list observer in loadServer
     * stops replacing the shown list, so a later cache emission cannot overwrite the network data.
     */
    private boolean isNewListData = false;
    private FragmentCallBack fragmentCallBack;
    private boolean isActive;
    /**
     * Listener contract for favourite changes. isActive is true only when the toggled server has
     * the same app node id as the selected server.
     */
    public interface UpdateFavoritesStatus {
        void favoritesNodeInfo(VpnHawaServerNodeModel server, boolean favorite, boolean isActive);
    }

    private UpdateFavoritesStatus updateFavoritesStatus;

    /**
     * Optional. When it is unset, onFavorites still calls the view model and analytics but
     * notifies no listener.
     */
    public void setCallBack(UpdateFavoritesStatus updateFavoritesStatus) {
        this.updateFavoritesStatus = updateFavoritesStatus;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Because of this cast, the fragment can only be attached to
        // HawaServerPageViewPageActivity; any other host throws ClassCastException here.
        fragmentCallBack=(HawaServerPageViewPageActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.one_fragment, container, false);
        // Arguments are optional: without them mSelectServer stays null and isActive stays false.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSelectServer = (VpnHawaServerNodeModel) arguments.getSerializable("mSelectServer");
            isActive = arguments.getBoolean("isActive",false);
        }
        // initViews must run first because initData uses the view model, the dialog and the views
        // it creates.
        initViews();
        initData();
        return myView;
    }


    private void initViews() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so each fragment
        // instance gets its own HawaViewModel.
        homeViewModel = ViewModelProviders.of(this).get(HawaViewModel.class);
        loadingDialog = new LoadingHawaDialog(getContext());
        layout_refresh = myView.findViewById(R.id.layout_refresh);
        recycler_view = myView.findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setOnItemClickListener(this);
        // The false flag makes the adapter for the full list; the favourites fragment passes true.
        adapter = new ServerListAdapter(getContext(), false);
        adapter.setSelectServer(mSelectServer);
        // Binds the empty starting list so the view has an adapter before any data arrives.
        adapter.refresh(mServerModelList);
        recycler_view.setAdapter(adapter);
        adapter.setFavoritesListener(AllServerHawaFragment.this);
        adapter.setSelectServerListener(AllServerHawaFragment.this);

    }


    private void initData() {
        // The cached list is observed before the network request, so it can fill the screen while
        // the request runs.
        loadServer();
        // Shown only for the first request, and the data observer dismisses it on both success and
        // error. Swipe refreshes use the refresh spinner instead.
        loadingDialog.show(getResources().getString(R.string.hawa_load_data_loading));
        homeViewModel.getCountryServiceList();
        layout_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each swipe repeats the same request, and the data observer below stops the
                // spinner.
                homeViewModel.getCountryServiceList();
            }
        });

        // The owner is this view, so the observers go with the view they draw into.
        homeViewModel.getGetCountryServiceData().observe(getViewLifecycleOwner(), new Observer<Resource<List<VpnHawaServerNodeModel>>>() {
            @Override
            public void onChanged(Resource<List<VpnHawaServerNodeModel>> listResource) {

                // A success with an empty list leaves the shown list as it is but still stops the
                // spinner and the dialog.
                if (listResource.isSuccessful()) {
                    if (listResource != null && listResource.getData().size() != 0) {
                        List<VpnHawaServerNodeModel> data = listResource.getData();
                        // size is taken before the move. That still holds afterwards because the
                        // add and remove below leave the length unchanged.
                        int size = listResource.getData().size();
                        // Move the selected server to position 1 as a quick server
                        for (int a = 0; a < size; a++) {
                            LogHawaUtils.e("选择的：" + mSelectServer.getAppNodeId() + ">>>>>" + data.get(a).getAppNodeId());
                            if (data.get(a).getAppNodeId().equals(mSelectServer.getAppNodeId())) {
                                LogHawaUtils.e("第" + a + "个的值：" + data.get(a).getAppNodeId());
                                if (a != 0) {
                                    LogHawaUtils.e("大小：" + data.size());
                                    data.get(a).setSmartType(2);
                                    // Example: ids [A,B,C,D] with C selected at a=2. add(1,C)
                                    // gives [A,C,B,C,D], which shifts the old C to a+1=3, and
                                    // remove(3) leaves [A,C,B,D]. Index 0 is never moved, and a=0
                                    // skips the move.
                                    data.add(1,data.get(a));
                                    data.remove(a+1);
                                    LogHawaUtils.e("大小：" + data.size());
                                }
                                break;
                            }
                        }
                        // These flags record whether the quick header and the all header have been
                        // placed, so each header shows only on its first matching entry. For
                        // smartType [1,2,0,0], entry 0 gets the quick header and entry 2 the all
                        // header, while entries 1 and 3 get empty names and hidden headers.
                        int favGroup = 0;
                        int allGroup = 0;
                        for (int a = 0; a < size; a++) {
                            if (data.get(a).getSmartType() != 0) {
                                LogHawaUtils.e(("getSmartType !=0 都谁：" + a + "值：" + data.get(a).getAppNodeId()));
                                if (favGroup == 0) {
                                    data.get(a).setGroupname(getResources().getString(R.string.hawa_server_list_groupname_quick));
                                    data.get(a).setGroupShow(true);
                                    favGroup = 1;
                                } else {
                                    data.get(a).setGroupname("");
                                    data.get(a).setGroupShow(false);
                                }
                            }

                            if (data.get(a).getSmartType() == 0) {
                                if (allGroup == 0) {
                                    data.get(a).setGroupname(getResources().getString(R.string.hawa_server_list_groupname_all));
                                    data.get(a).setGroupShow(true);
                                    allGroup = 1;
                                } else {
                                    data.get(a).setGroupname("");
                                    data.get(a).setGroupShow(false);
                                }
                            }
                        }
                        mServerModelList = data;
                        isNewListData = true;
                        LogHawaUtils.e("大小：" + data.size());
                        // Clears every cached server row before inserting this list, so the cache
                        // holds only the rows from this response.
                        Room.Companion.getDb().getServerDao().deleteAll();
                        Room.Companion.getDb().getServerDao().insertNewServer(data);
                        adapter.refresh(data);
                        recycler_view.setAdapter(adapter);
                        adapter.setSelectServer(mSelectServer);
                    }
                    layout_refresh.setRefreshing(false);
                    loadingDialog.dismiss();
                } else if (listResource.isError()) {
                    layout_refresh.setRefreshing(false);
                    loadingDialog.dismiss();
                    // Failures are reported with the code and message joined by ">>", together
                    // with a fixed path and page tags.
                    HawaApiReportHelper.get().reportApiErrorFail(listResource.getCode() + ">>" + listResource.getMessage(), "/api/TW/ssDE/AS", "main_page", "server_list");
                }
            }
        });

        // Only errors of the favourite request are handled; a success is not acted on here.
        homeViewModel.getFavoriteServerNodeData().observe(getViewLifecycleOwner(), new Observer<Resource<BlankModel>>() {
            @Override
            public void onChanged(Resource<BlankModel> blankModelResource) {
                if (blankModelResource.isError()) {
                    HawaApiReportHelper.get().reportApiErrorFail(blankModelResource.getCode() + ">>" + blankModelResource.getMessage(), "/api/MKI/Zki", "main_page", "server_list");
                }
            }
        });

    }

    private void loadServer() {
        homeViewModel.loadFastServerList().observe(getViewLifecycleOwner(), new Observer<List<VpnHawaServerNodeModel>>() {
            @Override
            public void onChanged(List<VpnHawaServerNodeModel> serverModels) {
                // Only use the cached list until fresh data has arrived
                if (!isNewListData && serverModels.size()!=0){
                    for (int a=0;a<serverModels.size();a++){
                        LogHawaUtils.e("选择的："+mSelectServer.getAppNodeId()+">>>>>"+serverModels.get(a).getAppNodeId());
                        if (serverModels.get(a).getAppNodeId().equals(mSelectServer.getAppNodeId())){
                            LogHawaUtils.e("第"+a+"个的值："+serverModels.get(a).getAppNodeId());
                            if (a!=0){
                                LogHawaUtils.e("大小："+serverModels.size());
                                // The selected node's row is deleted from the database by web id
                                // before it is moved in memory. The same add-at-1 and
                                // remove-at-a+1 steps as in the network path then put it second.
                                Room.Companion.getDb().getServerDao().deleteNode(serverModels.get(a).getWebId());
                                serverModels.get(a).setSmartType(2);
                                serverModels.add(1,serverModels.get(a));
                                serverModels.remove(a+1);
                                LogHawaUtils.e("大小："+serverModels.size());
                            }
                            break;
                        }
                    }
                    // The cached list object itself becomes the shown list, so the in-place
                    // reordering above is what the adapter displays.
                    mServerModelList=serverModels;
                    adapter.refresh(mServerModelList);
                    recycler_view.setAdapter(adapter);
                    layout_refresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Plain row clicks and long clicks do nothing here; server picks arrive through
     * onSelectServer.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Sets the favourite flag on every entry whose app node id matches the given server, then
     * redraws. A server not in the list changes nothing, and the view model is not called.
     */
    public void getCancelFavorite(VpnHawaServerNodeModel server, boolean favorite){
        int a =0;
        for (a=0;a<mServerModelList.size();a++){
            if (mServerModelList.get(a).getAppNodeId().equals(server.getAppNodeId())){
                mServerModelList.get(a).setFavorite(favorite);
            }
        }
        adapter.refresh(mServerModelList);
        recycler_view.setAdapter(adapter);

    }

    @Override
    public void onFavorites(VpnHawaServerNodeModel server, int nodeId, boolean favorite, String title) {
        // The view model gets only the node id, both when a favourite is added and when it is
        // removed.
        homeViewModel.favoriteServerNode(nodeId);
        if (updateFavoritesStatus != null) {
            LogHawaUtils.e("是否相同："+mSelectServer.getAppNodeId().equals(server.getAppNodeId()));
            LogHawaUtils.e("是否相同："+mSelectServer.toString());
            LogHawaUtils.e("是否相同："+server.toString());
            // Tells the listener whether the toggled server is the selected one, matching them by
            // app node id.
            if (mSelectServer.getAppNodeId().equals(server.getAppNodeId())){
                updateFavoritesStatus.favoritesNodeInfo(server, favorite, true);
            }else{
                updateFavoritesStatus.favoritesNodeInfo(server, favorite, false);
            }
        }
        // Each direction is reported to three analytics helpers along with the server title.
        if (favorite) {
            AnalyticsHelper.get().reportEventFavorite(title,true);
            AppsflyerHawaHelper.get().reportFavoriteEvent(title);
            HawaApiReportHelper.get().clickFavorite(title);
        } else {
            AnalyticsHelper.get().reportEventFavorite(title,false);
            AppsflyerHawaHelper.get().reportUnFavoriteEvent(title);
            HawaApiReportHelper.get().clickUnFavorite(title);
        }
    }

    @Override
    public void onSelectServer(int position) {
        // A null server for the tapped position is ignored, so nothing reaches the activity.
        VpnHawaServerNodeModel model = adapter.getServer(position);
        if (model == null) return;
        // The host activity receives the chosen server under "server", with "auto" set to false.
        Bundle bundle = new Bundle();
        bundle.putSerializable("server", model);
        bundle.putBoolean("auto", false);
        fragmentCallBack.callbackFun(bundle);
    }
}
