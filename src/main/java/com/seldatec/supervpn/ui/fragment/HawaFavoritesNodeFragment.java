/*
 * Shows the servers marked as favourites, taken from the view model's favourites source, and swaps
 * between the list and an empty-state layout as entries come and go. Each incoming list is
 * deduplicated by app node id before it is shown. Other code can push favourite changes in through
 * getData. Toggles made in this list go to the view model, an optional listener and analytics, and
 * server picks go to the hosting activity as a Bundle. A swipe repeats the country server request
 * only to stop the spinner or report an error; the favourites list changes only through the
 * observed source, getData and onFavorites.
 */
package com.seldatec.supervpn.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.seldatec.base.utils.LogHawaUtils;
import com.seldatec.base.viewhawamodel.HawaViewModel;
import com.seldatec.base.views.RecyclerViewReal;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.ui.adapter.ServerListAdapter;
import com.seldatec.supervpn.ui.dialog.LoadingHawaDialog;
import com.seldatec.supervpn.util.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

public class HawaFavoritesNodeFragment extends Fragment implements RecyclerViewReal.OnItemClickListener, ServerListAdapter.FavoritesListener, ServerListAdapter.SelectServerListener {
    private HawaViewModel homeViewModel;
    private LoadingHawaDialog loadingDialog;
    private SwipeRefreshLayout layout_refresh;
    private View myView;
    private RecyclerViewReal recycler_view;
    private ServerListAdapter adapter;
    /**
     * Empty-state layout, shown in place of the refresh layout whenever the favourites list is
     * empty.
     */
    private LinearLayout lin_collection_empty;
    private VpnHawaServerNodeModel mSelectServer;
    /**
     * Used only to give the adapter an empty starting list; favoritesNodeList is what is shown
     * afterwards.
     */
    private List<VpnHawaServerNodeModel> serverModelList = new ArrayList<>();
    private FragmentCallBack fragmentCallBack;
    private boolean isActive;

    /**
     * The favourites being shown. getData and onFavorites edit it in place, and each new list from
     * the favourites source replaces it.
     */
    private List<VpnHawaServerNodeModel> favoritesNodeList = new ArrayList<>();

    /**
     * Contract for telling another component that a favourite was removed here; onFavorites always
     * passes false.
     */
    public interface CancelFavoritesStatus {
        void cancelFavoritesNodeInfo(VpnHawaServerNodeModel server, boolean favorite);
    }


    private CancelFavoritesStatus cancelFavoritesStatus;


    public void setCallBack(CancelFavoritesStatus cancelFavoritesStatus) {
        this.cancelFavoritesStatus = cancelFavoritesStatus;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same cast as in the full-server list: only HawaServerPageViewPageActivity can host this
        // fragment.
        fragmentCallBack=(HawaServerPageViewPageActivity) context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.two_fragment, container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSelectServer = (VpnHawaServerNodeModel) arguments.getSerializable("mSelectServer");
            isActive = arguments.getBoolean("isActive",false);
        }
        initViews();
        initData();
        return myView;
    }


    private void initViews() {
        homeViewModel = ViewModelProviders.of(this).get(HawaViewModel.class);
        loadingDialog = new LoadingHawaDialog(getContext());
        layout_refresh = myView.findViewById(R.id.layout_refresh);
        recycler_view = myView.findViewById(R.id.recycler_view);
        lin_collection_empty = myView.findViewById(R.id.lin_collection_empty);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setOnItemClickListener(this);
        // The true flag makes the adapter for the favourites list.
        adapter = new ServerListAdapter(getContext(), true);
        adapter.setSelectServer(mSelectServer);
        adapter.refresh(serverModelList);
        recycler_view.setAdapter(adapter);
        adapter.setFavoritesListener(HawaFavoritesNodeFragment.this);
        adapter.setSelectServerListener(HawaFavoritesNodeFragment.this);
    }

    private void initData() {
        loadServer();
        // A swipe only re-requests the country list. The observer below stops the spinner but
        // leaves favoritesNodeList as it is.
        layout_refresh.setOnRefreshListener(() -> {
            homeViewModel.getCountryServiceList();
        });

        homeViewModel.getGetCountryServiceData().observe(getViewLifecycleOwner(), new Observer<Resource<List<VpnHawaServerNodeModel>>>() {
            @Override
            public void onChanged(Resource<List<VpnHawaServerNodeModel>> listResource) {
                if (listResource.isSuccessful()) {
                    layout_refresh.setRefreshing(false);
                    loadingDialog.dismiss();
                } else if (listResource.isError()) {
                    HawaApiReportHelper.get().reportApiErrorFail(listResource.getCode() + ">>" + listResource.getMessage(), "/api/TW/ssDE/AS", "main_page", "server_list");
                    layout_refresh.setRefreshing(false);
                    loadingDialog.dismiss();
                }
            }
        });

        homeViewModel.getFavoriteServerNodeData().observe(getViewLifecycleOwner(), new Observer<Resource<BlankModel>>() {
            @Override
            public void onChanged(Resource<BlankModel> blankModelResource) {
                if (blankModelResource.isError()) {
                    // Reports favourite-request failures with the code and message; a success is
                    // not acted on.
                    HawaApiReportHelper.get().reportApiErrorFail(blankModelResource.getCode() + ">>" + blankModelResource.getMessage(), "api/node/favorite", "main_page", "server_list");

                }
            }
        });

    }

    private void loadServer() {
        // Each emission from this favourites query replaces the shown list, or switches to the
        // empty state when it has no entries.
        homeViewModel.getFavoritesServer(true).observe(getViewLifecycleOwner(), new Observer<List<VpnHawaServerNodeModel>>() {
            @Override
            public void onChanged(List<VpnHawaServerNodeModel> serverModels) {
                if (serverModels.size() != 0) {
                    layout_refresh.setVisibility(View.VISIBLE);
                    lin_collection_empty.setVisibility(View.GONE);
                    // Drop duplicate nodes with the same id
                    for (int i = 0; i < serverModels.size() - 1; i++) {
                        for (int j = serverModels.size() - 1; j > i; j--) {
                            if (serverModels.get(i).getAppNodeId().equals(serverModels.get(j).getAppNodeId())) {
                                serverModels.remove(j);
                            }
                        }
                    }
                    favoritesNodeList = serverModels;
                    adapter.refresh(serverModels);
                    recycler_view.setAdapter(adapter);
                    layout_refresh.setRefreshing(false);
                    LogHawaUtils.e("是否相同：" + favoritesNodeList.size());
                } else {
                    layout_refresh.setVisibility(View.GONE);
                    lin_collection_empty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Applies a favourite change made elsewhere. It sets the flag on the passed server, adds it to
     * or removes it from this list and updates the empty state. When isFavoriteType is true, it
     * also makes that server the selected one.
     */
    public void getData(VpnHawaServerNodeModel server, boolean favorite, boolean isFavoriteType) {
        server.setFavorite(favorite);
        LogHawaUtils.e("是否相同：" + favoritesNodeList.size());
        if (favorite) {
            // The duplicate check only runs for a non-empty list with isFavoriteType; otherwise
            // the server is appended without checking for an existing entry.
            if (favoritesNodeList.size() != 0 && isFavoriteType) {
                boolean isDataHas = false;
                for (int a = 0; a < favoritesNodeList.size(); a++) {
                    if (favoritesNodeList.get(a).getAppNodeId().equals(server.getAppNodeId())) {
                        isDataHas=true;
                        break;
                    }
                    // The append happens at the last index when no match was seen. Example: with
                    // list [A,B] and server C, a=1 adds C; the loop then reaches a=2, finds C and
                    // breaks, so C is added once.
                    if (a == favoritesNodeList.size() - 1 && !isDataHas) {
                        favoritesNodeList.add(server);
                    }

                }
                LogHawaUtils.e("是否相同：" + favoritesNodeList.size());
            } else {
                favoritesNodeList.add(server);
            }
        } else {
            // Removes entries with the same app node id as the toggled server, scanning backwards
            // so a removal skips no entry.
            for (int a = favoritesNodeList.size() - 1; a >= 0; a--) {
                if (favoritesNodeList.get(a).getAppNodeId().equals(server.getAppNodeId())) {
                    favoritesNodeList.remove(a);
                }
            }
        }
        // Only isFavoriteType changes the selected server, but the adapter is given mSelectServer
        // below in either case.
        if (isFavoriteType) {
            mSelectServer = server;
        }
        LogHawaUtils.e("是否相同：" + favoritesNodeList.size());
        if (favoritesNodeList.size() == 0) {
            layout_refresh.setVisibility(View.GONE);
            lin_collection_empty.setVisibility(View.VISIBLE);
        } else {
            layout_refresh.setVisibility(View.VISIBLE);
            lin_collection_empty.setVisibility(View.GONE);
            adapter.refresh(favoritesNodeList);
            recycler_view.setAdapter(adapter);
        }
        // Runs in both branches, so an empty list is still passed to the adapter.
        adapter.setSelectServer(mSelectServer);
        adapter.refresh(favoritesNodeList);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onFavorites(VpnHawaServerNodeModel server, int nodeId, boolean favorite, String title) {
        // The toggle goes to the view model, by node id only, before the local list changes.
        homeViewModel.favoriteServerNode(nodeId);
        // Drops entries whose app node id equals nodeId, scanning backwards so a removal does not
        // shift entries not yet checked.
        for (int a = favoritesNodeList.size() - 1; a >= 0; a--) {
            if (favoritesNodeList.get(a).getAppNodeId().equals(nodeId)) {
                favoritesNodeList.remove(a);
            }
        }
        if (favoritesNodeList.size() == 0) {
            layout_refresh.setVisibility(View.GONE);
            lin_collection_empty.setVisibility(View.VISIBLE);
        } else {
            layout_refresh.setVisibility(View.VISIBLE);
            lin_collection_empty.setVisibility(View.GONE);
            adapter.refresh(favoritesNodeList);
            recycler_view.setAdapter(adapter);
        }
        // The listener is always told that the server is no longer a favourite, whatever the
        // favorite argument is.
        if (cancelFavoritesStatus != null) {
            cancelFavoritesStatus.cancelFavoritesNodeInfo(server, false);
        }
        // Analytics still follow the favorite argument.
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
        // A null result means the adapter has no server for that position, and the tap is ignored.
        VpnHawaServerNodeModel model = adapter.getServer(position);

        if (model == null) return;
        Bundle bundle = new Bundle();
        // Uses the same keys and the same auto flag as the full-server list.
        bundle.putSerializable("server", model);
        bundle.putBoolean("auto", false);
        fragmentCallBack.callbackFun(bundle);

    }
}
