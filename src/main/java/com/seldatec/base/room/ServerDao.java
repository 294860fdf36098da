/*
 * Room query contract for servers, products, protocols, flow cards and navigation sites. The void
 * methods write synchronously on the calling thread, which Room.db allows on the main thread. The
 * LiveData methods run their queries off the main thread while they are observed, and emit again
 * whenever their table changes.
 */
package com.seldatec.base.room;

import androidx.lifecycle.LiveData;

import com.seldatec.base.model.FlowHawaCardModel;
import com.seldatec.base.model.NavigationF1DataModel;
import com.seldatec.base.model.ProtocolHawaNameModel;
import com.seldatec.base.model.VpnGoogleHawaProductModel;
import com.seldatec.base.model.VpnHawaServerNodeModel;

import java.util.List;

/**
 * Data access of the local database; ServerDao_Impl (generated, kept in the tree) implements it.
 * getServer emits null while no stored server has the id.
 */
public interface ServerDao {

    void insert(List<VpnHawaServerNodeModel> serverModels);

    void insertProduct(List<VpnGoogleHawaProductModel> serverModel);

    void insertServerProtocol(List<ProtocolHawaNameModel> serverModel);

    void insertFlow(List<FlowHawaCardModel> serverModel);

    void insertNavigationData(List<NavigationF1DataModel> navigationDataModels);

    /**
     * Takes the same row type as insert; callers pick between the two.
     */
    void insertNewServer(List<VpnHawaServerNodeModel> serverModel);

    void deleteAll();

    void deleteNode(int id);

    void deleteAllProduct();

    void deleteAllProtocol();

    void deleteFlow();

    void deleteNavigationData();

    LiveData<List<VpnHawaServerNodeModel>> loadFastServerList();

    /**
     * The int and boolean arguments filter the rows as the query bound to each method defines.
     */
    LiveData<List<VpnHawaServerNodeModel>> getServers(int type);

    LiveData<List<ProtocolHawaNameModel>> getServerProtocol();

    LiveData<List<FlowHawaCardModel>> getFlowData();

    LiveData<List<VpnGoogleHawaProductModel>> faseProductList();

    LiveData<List<NavigationF1DataModel>> getNavigationData();

    LiveData<VpnHawaServerNodeModel> getServer(int id);

    LiveData<List<VpnHawaServerNodeModel>> getServersCountryList();

    LiveData<List<VpnHawaServerNodeModel>> getFavoriteServers(boolean favorite);
}
