/*
 * Exposes the app's server calls as LiveData streams of Resource values through one shared
 * repository object. Each public method builds an anonymous RemoteOnlyStrategy. Its
 * fetchFromRemote hands SwiftNetManager two things: a request launcher built from the method's
 * arguments, and a DataWatcher wrapping the strategy's Follower. The method then returns the
 * strategy's asLiveData() result. The class has no fields of its own, so nothing is cached here
 * between calls and each call yields its own LiveData. Methods differ only in the launcher, the
 * model type inside the Resource, and which SwiftNetManager entry point they use: request,
 * request5Retry or requestSignRetry.
 */
package com.seldatec.base.repository

import androidx.lifecycle.LiveData
import com.seldatec.base.http.DataWatcher
import com.seldatec.base.http.Follower
import com.seldatec.base.http.RemoteOnlyStrategy
import com.seldatec.base.http.Resource
import com.seldatec.base.http.net.SwiftNetManager
import com.seldatec.base.launcher.AddressHawaVpnLauncher
import com.seldatec.base.launcher.ConVpnHawaNodeInfoLauncher
import com.seldatec.base.launcher.DisHawaVpnConnectLauncher
import com.seldatec.base.launcher.FlowDetailLauncher
import com.seldatec.base.launcher.FlowReceiveLauncher
import com.seldatec.base.launcher.FlowRemainLauncher
import com.seldatec.base.launcher.HawaCancelOrderLauncher
import com.seldatec.base.launcher.HawaCreateGoogleOrderLauncher
import com.seldatec.base.launcher.HawaFavoriteNodeLauncher
import com.seldatec.base.launcher.HawaFcmTokenLauncher
import com.seldatec.base.launcher.HawaNewServiceNodeLauncher
import com.seldatec.base.launcher.HawaProtocalListLauncher
import com.seldatec.base.launcher.HawaSelectProtocalLauncher
import com.seldatec.base.launcher.HawaWgConSuccessLauncher
import com.seldatec.base.launcher.NavigationF1NodeListLauncher
import com.seldatec.base.launcher.ReportHawaUserBehaviorLauncher
import com.seldatec.base.launcher.VpnBuyVipHawaResultLauncher
import com.seldatec.base.launcher.VpnHawaBugVipLauncher
import com.seldatec.base.launcher.VpnHomeHawaConLauncher
import com.seldatec.base.launcher.VpnLoginHawaEmailLauncher
import com.seldatec.base.launcher.VpnRegisterHawaEmailLauncher
import com.seldatec.base.launcher.VpnSignOutHawaEmailLauncher
import com.seldatec.base.launcher.VpnUserHawaFreeTimesLauncher
import com.seldatec.base.launcher.VpnUserHawaInfoLauncher
import com.seldatec.base.model.Address
import com.seldatec.base.model.BlankModel
import com.seldatec.base.model.HawaCreateOrderModel
import com.seldatec.base.model.HawaDetailModel
import com.seldatec.base.model.HawaFlowDetailListModel
import com.seldatec.base.model.HawaFlowRemainModel
import com.seldatec.base.model.HawaReportUserBehaviorEventBody
import com.seldatec.base.model.NavigationF1ItemDataModel
import com.seldatec.base.model.OperationModelData
import com.seldatec.base.model.PayDataModel
import com.seldatec.base.model.ProtocolHawaNameModel
import com.seldatec.base.model.UserFreeHawaTimesModel
import com.seldatec.base.model.VpnEmailHawaRegisterModel
import com.seldatec.base.model.VpnGoogleHawaProductModel
import com.seldatec.base.model.VpnHawaServerNodeModel
import com.seldatec.base.model.VpnHawaUserModel
import com.seldatec.base.model.VpnLoginHawaEmailModel

/**
 * The private constructor leaves the companion's instant property as the only way to obtain a
 * repository.
 */
class HawaRepository private constructor() {
    companion object {
        /**
         * Built on first access; SYNCHRONIZED mode means threads racing on that first read all
         * receive the same HawaRepository.
         */
        val instant by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HawaRepository()
        }
    }

    /**
     * A null adid is accepted and passed on unchanged. Email and password go straight into the
     * launcher with no checks here. The Resource carries VpnEmailHawaRegisterModel, the same type
     * emailSwift007Register returns.
     */
    fun emailSwift007Login(
        email: String,
        password: String,
        adid: String?,
    ): LiveData<Resource<VpnEmailHawaRegisterModel>> {
        // The anonymous object captures this call's arguments. The launcher is created inside
        // fetchFromRemote, so it always uses the values passed to this particular call.
        return object : RemoteOnlyStrategy<VpnEmailHawaRegisterModel>() {
            /**
             * The follower is supplied by RemoteOnlyStrategy. The network layer reaches this
             * strategy only through the DataWatcher that wraps it.
             */
            override fun fetchFromRemote(follower: Follower<VpnEmailHawaRegisterModel>) {
                // Uses request5Retry rather than plain request. So do emailSwift007Register,
                // getSwiftUser007TokenInfo, userSwiftUserInfo, getPaySwift007ProductList and
                // getCountryServiceList. flowReceive uses requestSignRetry, and every other method
                // uses request.
                SwiftNetManager.instance.request5Retry(
                    VpnLoginHawaEmailLauncher(email, password, adid),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }

    /**
     * Unlike emailSwift007Login, adid is non-null here, so callers must have a value before
     * calling.
     */
    fun emailSwift007Register(
        email: String,
        password: String,
        adid: String,
    ): LiveData<Resource<VpnEmailHawaRegisterModel>> {
        return object : RemoteOnlyStrategy<VpnEmailHawaRegisterModel>() {
            override fun fetchFromRemote(follower: Follower<VpnEmailHawaRegisterModel>) {
                SwiftNetManager.instance.request5Retry(
                    VpnRegisterHawaEmailLauncher(email, password, adid),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }

    /**
     * adid must be non-null while appsflyeruid may be null; both reach VpnHomeHawaConLauncher in
     * that order.
     */
    fun getSwiftUser007TokenInfo(
        adid: String,
        appsflyeruid: String?,
    ): LiveData<Resource<VpnLoginHawaEmailModel>> {
        return object : RemoteOnlyStrategy<VpnLoginHawaEmailModel>() {
            override fun fetchFromRemote(follower: Follower<VpnLoginHawaEmailModel>) {
                SwiftNetManager.instance.request5Retry(
                    VpnHomeHawaConLauncher(adid, appsflyeruid),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }

    /**
     * Takes no arguments, so the launcher carries nothing from the caller; the Resource holds
     * VpnHawaUserModel.
     */
    fun userSwiftUserInfo(): LiveData<Resource<VpnHawaUserModel>> {
        return object : RemoteOnlyStrategy<VpnHawaUserModel>() {
            override fun fetchFromRemote(follower: Follower<VpnHawaUserModel>) {
                SwiftNetManager.instance.request5Retry(
                    VpnUserHawaInfoLauncher(),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }
    /**
     * Same shape as userSwiftUserInfo, but it goes through plain request and the Resource carries
     * HawaFlowRemainModel.
     */
    fun userRemainFlow(): LiveData<Resource<HawaFlowRemainModel>> {
        return object : RemoteOnlyStrategy<HawaFlowRemainModel>() {
            override fun fetchFromRemote(follower: Follower<HawaFlowRemainModel>) {
                SwiftNetManager.instance.request(
                    FlowRemainLauncher(),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }


    /**
     * BlankModel is the Resource type shared by eight methods here. They are emailSwift007SignOut,
     * updateFcmToken, postSelectProtocal, favoriteServerNode, cancelOrder, wireguardConSuccess,
     * disVpnConnect and reportUserBehaviorDataEvent. A null adid is forwarded unchanged.
     */
    fun emailSwift007SignOut(adid: String?): LiveData<Resource<BlankModel>> {
        return object : RemoteOnlyStrategy<BlankModel>() {
            override fun fetchFromRemote(follower: Follower<BlankModel>) {
                SwiftNetManager.instance.request(
                    VpnSignOutHawaEmailLauncher(adid),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }


    /**
     * No arguments; the Resource carries an Address model and the call goes through plain request.
     */
    fun getAddressSwift007Info(): LiveData<Resource<Address>> {
        return object : RemoteOnlyStrategy<Address>() {
            override fun fetchFromRemote(follower: Follower<Address>) {
                SwiftNetManager.instance.request(
                    AddressHawaVpnLauncher(),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }

    /**
     * id is nullable and forwarded as is to VpnUserHawaFreeTimesLauncher; nothing here substitutes
     * a default for null.
     */
    fun getFreeSwift007Times(id: Int?): LiveData<Resource<UserFreeHawaTimesModel>> {
        return object : RemoteOnlyStrategy<UserFreeHawaTimesModel>() {
            override fun fetchFromRemote(follower: Follower<UserFreeHawaTimesModel>) {
                SwiftNetManager.instance.request(
                    VpnUserHawaFreeTimesLauncher(id),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }


    /**
     * The Resource wraps the whole List of product models, so observers receive the list as one
     * value rather than item by item.
     */
    fun getPaySwift007ProductList(): LiveData<Resource<List<VpnGoogleHawaProductModel>>> {
        return object : RemoteOnlyStrategy<List<VpnGoogleHawaProductModel>>() {
            override fun fetchFromRemote(follower: Follower<List<VpnGoogleHawaProductModel>>) {
                SwiftNetManager.instance.request5Retry(
                    VpnHawaBugVipLauncher(),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }

    /**
     * purchase is typed Any, so whatever object the caller holds reaches
     * VpnBuyVipHawaResultLauncher with no type check here. All five arguments are non-null and
     * keep this order in the launcher call.
     */
    fun getPaySwift007ResultInfo(
        type: String,
        code: Int,
        purchase: Any,
        orderId: String,
        userId: String
    ): LiveData<Resource<PayDataModel>> {
        return object : RemoteOnlyStrategy<PayDataModel>() {
            override fun fetchFromRemote(follower: Follower<PayDataModel>) {
                SwiftNetManager.instance.request(
                    VpnBuyVipHawaResultLauncher(type, code, purchase, orderId, userId),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }

    /**
     * Goes through request5Retry and delivers the full node list as one Resource value.
     */
    fun getCountryServiceList(): LiveData<Resource<List<VpnHawaServerNodeModel>>> {
        return object : RemoteOnlyStrategy<List<VpnHawaServerNodeModel>>() {
            override fun fetchFromRemote(follower: Follower<List<VpnHawaServerNodeModel>>) {
                SwiftNetManager.instance.request5Retry(
                    HawaNewServiceNodeLauncher(),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }

    /**
     * adType and origin are both nullable and passed to NavigationF1NodeListLauncher in that
     * order, with no defaults applied here.
     */
    fun getF1NavigationNodeList(
        adType: String?,
        origin: String?
    ): LiveData<Resource<List<NavigationF1ItemDataModel>>> {
        return object : RemoteOnlyStrategy<List<NavigationF1ItemDataModel>>() {
            override fun fetchFromRemote(follower: Follower<List<NavigationF1ItemDataModel>>) {
                SwiftNetManager.instance.request(
                    NavigationF1NodeListLauncher(adType,origin),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }

    /**
     * retryTimes is only forwarded to the launcher along with id and smart_type. This method
     * itself repeats nothing and uses plain request.
     */
    fun reportSwift007ProtoInfo(
        id: Int,
        smart_type: Int,
        retryTimes: Int,
    ): LiveData<Resource<OperationModelData>> {
        return object : RemoteOnlyStrategy<OperationModelData>() {
            override fun fetchFromRemote(follower: Follower<OperationModelData>) {
                SwiftNetManager.instance.request(
                    ConVpnHawaNodeInfoLauncher(id, smart_type, retryTimes),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }


    /**
     * The only method in this class that goes through requestSignRetry. It takes no arguments and
     * returns HawaDetailModel.
     */
    fun flowReceive(): LiveData<Resource<HawaDetailModel>> {
        return object : RemoteOnlyStrategy<HawaDetailModel>() {
            override fun fetchFromRemote(follower: Follower<HawaDetailModel>) {
                SwiftNetManager.instance.requestSignRetry(
                    FlowReceiveLauncher(),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }

    /**
     * A null fcmToken is accepted and forwarded unchanged.
     */
    fun updateFcmToken(fcmToken: String?): LiveData<Resource<BlankModel>> {
        return object : RemoteOnlyStrategy<BlankModel>() {
            override fun fetchFromRemote(follower: Follower<BlankModel>) {
                SwiftNetManager.instance.request(
                    HawaFcmTokenLauncher(fcmToken),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }

    /**
     * No arguments; the whole protocol list arrives as one Resource value.
     */
    fun getProtocalList():LiveData<Resource<List<ProtocolHawaNameModel>>>{
        return object : RemoteOnlyStrategy<List<ProtocolHawaNameModel>>() {
            override fun fetchFromRemote(follower: Follower<List<ProtocolHawaNameModel>>) {
                SwiftNetManager.instance.request(
                    HawaProtocalListLauncher(),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }
    /**
     * The id sent here is forwarded as is, null included. Nothing checks that it appears in the
     * list from getProtocalList.
     */
    fun postSelectProtocal(protocol_id:Int?):LiveData<Resource<BlankModel>>{
        return object : RemoteOnlyStrategy<BlankModel>() {
            override fun fetchFromRemote(follower: Follower<BlankModel>) {
                SwiftNetManager.instance.request(
                    HawaSelectProtocalLauncher(protocol_id),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }

    /**
     * app_node_id may be null and is forwarded unchanged; the Resource carries only BlankModel.
     */
    fun favoriteServerNode(app_node_id:Int?):LiveData<Resource<BlankModel>>{
        return object : RemoteOnlyStrategy<BlankModel>() {
            override fun fetchFromRemote(follower: Follower<BlankModel>) {
                SwiftNetManager.instance.request(
                    HawaFavoriteNodeLauncher(app_node_id),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }


    /**
     * All three ids are nullable Strings, passed in the order order_id, sku, pay_order_id.
     * Swapping them at a call site still compiles.
     */
    fun cancelOrder(order_id:String?,sku:String?,pay_order_id:String?):LiveData<Resource<BlankModel>>{
        return object : RemoteOnlyStrategy<BlankModel>() {
            override fun fetchFromRemote(follower: Follower<BlankModel>) {
                SwiftNetManager.instance.request(
                    HawaCancelOrderLauncher(order_id,sku,pay_order_id),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }
    /**
     * No arguments; HawaCreateOrderModel inside the Resource is the only order data this call
     * returns.
     */
    fun createGPOrder():LiveData<Resource<HawaCreateOrderModel>>{
        return object : RemoteOnlyStrategy<HawaCreateOrderModel>() {
            override fun fetchFromRemote(follower: Follower<HawaCreateOrderModel>) {
                SwiftNetManager.instance.request(
                    HawaCreateGoogleOrderLauncher(),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }

    /**
     * No arguments; the Resource carries a single HawaFlowDetailListModel through plain request.
     */
    fun flowDetail():LiveData<Resource<HawaFlowDetailListModel>>{
        return object : RemoteOnlyStrategy<HawaFlowDetailListModel>() {
            override fun fetchFromRemote(follower: Follower<HawaFlowDetailListModel>) {
                SwiftNetManager.instance.request(
                    FlowDetailLauncher(),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }

    /**
     * No arguments; the result is a BlankModel Resource from plain request.
     */
    fun wireguardConSuccess():LiveData<Resource<BlankModel>>{
        return object : RemoteOnlyStrategy<BlankModel>() {
            override fun fetchFromRemote(follower: Follower<BlankModel>) {
                SwiftNetManager.instance.request(
                    HawaWgConSuccessLauncher(),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }
    /**
     * All four values are nullable Strings, port included. They go in the order nickName, host,
     * port, password, so arguments passed out of order still compile.
     */
    fun disVpnConnect(nickName: String?,host: String?,port: String?,password: String?):LiveData<Resource<BlankModel>>{
        return object : RemoteOnlyStrategy<BlankModel>() {
            override fun fetchFromRemote(follower: Follower<BlankModel>) {
                SwiftNetManager.instance.request(
                    DisHawaVpnConnectLauncher(nickName, host, port, password),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }

    /**
     * The whole list goes into one launcher. An empty list is not filtered out here and is still
     * passed to SwiftNetManager.
     */
    fun reportUserBehaviorDataEvent(dataList:List<HawaReportUserBehaviorEventBody>):LiveData<Resource<BlankModel>>{
        return object : RemoteOnlyStrategy<BlankModel>() {
            override fun fetchFromRemote(follower: Follower<BlankModel>) {
                SwiftNetManager.instance.request(
                    ReportHawaUserBehaviorLauncher(dataList),
                    DataWatcher(follower)
                )
            }
        }.asLiveData()
    }

}
