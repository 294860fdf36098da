/*
 * Connects screens to two data sources: network requests made through HawaRepository.instant and
 * local queries on Room.db.serverDao. Each request method attaches the LiveData returned by the
 * repository to the matching MediatorLiveData field with addSource, and copies every emitted
 * Resource into that field. A screen therefore observes one long-lived field and can trigger the
 * same request again without subscribing again. The local query methods hand the DAO's LiveData
 * straight back to the caller. The fields share no other state, and nothing here forces an order
 * between calls.
 */
package com.seldatec.base.viewhawamodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.seldatec.base.http.Resource
import com.seldatec.base.model.Address
import com.seldatec.base.model.BlankModel
import com.seldatec.base.model.FlowHawaCardModel
import com.seldatec.base.model.HawaCreateOrderModel
import com.seldatec.base.model.HawaDetailModel
import com.seldatec.base.model.HawaFlowDetailListModel
import com.seldatec.base.model.HawaFlowRemainModel
import com.seldatec.base.model.HawaReportUserBehaviorEventBody
import com.seldatec.base.model.NavigationF1DataModel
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
import com.seldatec.base.repository.HawaRepository
import com.seldatec.base.room.Room
import com.seldatec.base.settings.AppHawaSettings

/**
 * As a ViewModel, it survives configuration changes, so the mediator fields and the sources
 * attached to them persist until the owner clears the view model.
 */
class HawaViewModel : ViewModel(){

    /**
     * A MediatorLiveData observes its sources only while it has an active observer of its own. A
     * request started before a screen observes the field is forwarded only once an observer
     * becomes active.
     */
    val getSwiftTokenUserData = MediatorLiveData<Resource<VpnLoginHawaEmailModel>>()
    val get007FreeSwiftTimesUserData = MediatorLiveData<Resource<UserFreeHawaTimesModel>>()
    val getSwiftAddressUserData = MediatorLiveData<Resource<Address?>>()
    val getSwiftPayProduct007Data = MediatorLiveData<Resource<List<VpnGoogleHawaProductModel>>>()
    val getGooglePay007ResultData = MediatorLiveData<Resource<PayDataModel>>()
    val report007UserSelectSwiftServiceData = MediatorLiveData<Resource<OperationModelData>>()
    val emailSwiftRegister007Data = MediatorLiveData<Resource<VpnEmailHawaRegisterModel>>()
    val email007LoginSwiftData = MediatorLiveData<Resource<VpnEmailHawaRegisterModel>>()
    val emailSwiftSign007OutUserData = MediatorLiveData<Resource<BlankModel>>()
    val userSwiftinfo007Data = MediatorLiveData<Resource<VpnHawaUserModel?>>()
    val disVpnConnectData = MediatorLiveData<Resource<BlankModel>>()
    val protocaleData = MediatorLiveData<Resource<List<ProtocolHawaNameModel>?>>()
    val selectProtocalData = MediatorLiveData<Resource<BlankModel>>()
    val createGpOrderData = MediatorLiveData<Resource<HawaCreateOrderModel>>()
    val cancelOrderData = MediatorLiveData<Resource<BlankModel>>()
    /**
     * This field and the next three accept a null Resource as well as a null payload, so observers
     * have to handle null at both levels.
     */
    val getCountryServiceData = MediatorLiveData<Resource<List<VpnHawaServerNodeModel>?>?>()
    val favoriteServerNodeData = MediatorLiveData<Resource<BlankModel?>?>()
    val reportUserBehaviorData =  MediatorLiveData<Resource<BlankModel?>?>()
    val wgConSuccessData =  MediatorLiveData<Resource<BlankModel?>?>()
    val flowDetailData =  MediatorLiveData<Resource<HawaFlowDetailListModel>>()
    val flowReceiveData =  MediatorLiveData<Resource<HawaDetailModel>>()
    val userFlowRemainData =  MediatorLiveData<Resource<HawaFlowRemainModel>>()
    val fcmTokenData =  MediatorLiveData<Resource<BlankModel>>()
    /**
     * Like getCountryServiceData, this field allows a null Resource and a null list inside it.
     */
    val navigationNodeData =  MediatorLiveData<Resource<List<NavigationF1ItemDataModel>?>?>()


    /**
     * Nothing here removes sources, so every source attached through this method keeps forwarding
     * into cancelOrderData. If the repository returned the same LiveData instance twice, addSource
     * with a new lambda would throw IllegalArgumentException.
     */
    fun cancelOrder (order_id:String?, sku:String?, pay_order_id:String?) {
        cancelOrderData.addSource(HawaRepository.instant.cancelOrder(order_id, sku, pay_order_id)) {
            // addSource callbacks run on the main thread, which is why assigning value directly
            // works here without postValue.
            cancelOrderData.value = it
        }
    }

    /**
     * The call takes no arguments, so the order's contents are decided inside the repository.
     */
    fun createGpOrder () {
        createGpOrderData.addSource(HawaRepository.instant.createGPOrder()) {
            createGpOrderData.value = it
        }
    }

    fun disVpnConnect (nickName:String?, host:String?, port:String?, password:String?) {
        disVpnConnectData.addSource(HawaRepository.instant.disVpnConnect(nickName, host, port, password)) {
            disVpnConnectData.value = it
        }
    }

    /**
     * All three arguments are non-null String, so callers must supply an adid even when it is
     * empty.
     */
    fun emailSwift007Login (email:String, password:String, adid:String) {
        email007LoginSwiftData.addSource(HawaRepository.instant.emailSwift007Login(email, password, adid)) {
            email007LoginSwiftData.value = it
        }
    }

    /**
     * This method, like the other request methods, only starts the call. The outcome arrives later
     * through emailSwiftSign007OutUserData.
     */
    fun emailSwift007SignOut (adid:String?) {
        emailSwiftSign007OutUserData.addSource(HawaRepository.instant.emailSwift007SignOut(adid)) {
            emailSwiftSign007OutUserData.value = it
        }
    }

    fun emailSwiftRegister (email:String, password:String, adid:String) {
        emailSwiftRegister007Data.addSource(HawaRepository.instant.emailSwift007Register(email, password, adid)) {
            emailSwiftRegister007Data.value = it
        }
    }

    /**
     * A null app_node_id is passed on unchecked, and the repository decides how to handle it.
     */
    fun favoriteServerNode (app_node_id: Int?) {
        favoriteServerNodeData.addSource(HawaRepository.instant.favoriteServerNode(app_node_id)) {
            favoriteServerNodeData.value = it
        }
    }

    fun flowDetail () {
        flowDetailData.addSource(HawaRepository.instant.flowDetail()) {
            flowDetailData.value = it
        }
    }

    fun flowReceive () {
        flowReceiveData.addSource(HawaRepository.instant.flowReceive()) {
            flowReceiveData.value = it
        }
    }

    fun getCountryServiceList () {
        getCountryServiceData.addSource(HawaRepository.instant.getCountryServiceList()) {
            getCountryServiceData.value = it
        }
    }

    /**
     * The Room getters keep nothing in the view model. Each call returns the DAO's LiveData as is,
     * and the caller observes it directly.
     */
    fun getFavoritesServer(favorites: Boolean): LiveData<List<VpnHawaServerNodeModel>?> {
        return Room.db.serverDao.getFavoriteServers(favorites)
    }

    fun getFlowData():LiveData<List<FlowHawaCardModel>?> {
        return Room.db.serverDao.getFlowData()
    }

    /**
     * id is nullable and is forwarded unchanged. Any validation has to happen in the repository.
     */
    fun getFreeTimes (id:Int?) {
        get007FreeSwiftTimesUserData.addSource(HawaRepository.instant.getFreeSwift007Times(id)) {
            get007FreeSwiftTimesUserData.value = it
        }
    }

    fun getF1NavigationNodeList (adType:String?,origin: String?) {
        navigationNodeData.addSource(HawaRepository.instant.getF1NavigationNodeList(adType,origin)) {
            navigationNodeData.value = it
        }
    }

    fun getNavigationData():LiveData<List<NavigationF1DataModel>?> {
        return Room.db.serverDao.getNavigationData()
    }

    /**
     * AppHawaSettings.userid is read at the moment of this call, so the request carries whatever
     * user id the settings hold then. purchase is typed Any and passed through without inspection.
     */
    fun getPaySwiftGoogle007ResultInfo (type:String, code:Int, purchase:Any, orderId:String) {
        getGooglePay007ResultData.addSource(HawaRepository.instant.getPaySwift007ResultInfo(type, code, purchase, orderId, AppHawaSettings.userid)) {
            getGooglePay007ResultData.value = it
        }
    }

    fun getPaySwiftGoogleProductList () {
        getSwiftPayProduct007Data.addSource(HawaRepository.instant.getPaySwift007ProductList()) {
            getSwiftPayProduct007Data.value = it
        }
    }

    /**
     * This getter returns a single nullable server, so observers receive null when the DAO finds
     * no row for id.
     */
    fun getSwift007SelectUserServer(id: Int): LiveData<VpnHawaServerNodeModel?> {
        return Room.db.serverDao.getServer(id)
    }

    fun getSwiftUserAddressInfo () {
        getSwiftAddressUserData.addSource(HawaRepository.instant.getAddressSwift007Info()) {
            getSwiftAddressUserData.value = it
        }
    }

    /**
     * appsflyeruid may be null, while adid must be non-null.
     */
    fun getSwiftUserTokenInfo (adid:String, appsflyeruid:String?) {
        getSwiftTokenUserData.addSource(HawaRepository.instant.getSwiftUser007TokenInfo(adid, appsflyeruid)) {
            getSwiftTokenUserData.value = it
        }
    }

    fun getTypeServer(type: Int): LiveData<List<VpnHawaServerNodeModel>?> {
        return Room.db.serverDao.getServers(type)
    }

    /**
     * The element list here is nullable, unlike the list returned by loadFastServerList below.
     */
    fun load007FastSwiftServeruserList(): LiveData<List<VpnHawaServerNodeModel>?> {
        return Room.db.serverDao.loadFastServerList()
    }

    /**
     * Despite the name, this getter returns the DAO's getServersCountryList query. Its list type
     * is non-null, unlike the other server queries in this class.
     */
    fun loadFastServerList (): LiveData<List<VpnHawaServerNodeModel>> {
        return Room.db.serverDao.getServersCountryList()
    }

    /**
     * This getter is backed by the DAO's faseProductList query and reads cached products.
     * getPaySwiftGoogleProductList is the method that requests them from the network.
     */
    fun loadFastSwift007ProductList():LiveData<List<VpnGoogleHawaProductModel>?> {
        return Room.db.serverDao.faseProductList()
    }

    fun loadProtocolList(): LiveData<List<ProtocolHawaNameModel>?> {
        return Room.db.serverDao.getServerProtocol()
    }

    /**
     * protocaleData receives the network result, while loadProtocolList reads the stored protocols
     * through Room. The two are independent, and neither triggers the other.
     */
    fun protocalList() {
        protocaleData.addSource(HawaRepository.instant.getProtocalList()) {
            protocaleData.value = it
        }
    }

    /**
     * id, smart_type and retryTimes are forwarded as given. Nothing here counts retries or bounds
     * their range.
     */
    fun reportSwift007UserServiceInfo (id:Int, smart_type:Int, retryTimes:Int) {
        report007UserSelectSwiftServiceData.addSource(HawaRepository.instant.reportSwift007ProtoInfo(id, smart_type, retryTimes)) {
            report007UserSelectSwiftServiceData.value = it
        }
    }

    /**
     * The chosen protocol_id goes to the repository unchanged. The response carries a BlankModel,
     * so success or failure is known only from the Resource wrapper.
     */
    fun selectProtocal(protocol_id:Int) {
        selectProtocalData.addSource(HawaRepository.instant.postSelectProtocal(protocol_id)) {
            selectProtocalData.value = it
        }
    }

    /**
     * A null fcmToken is forwarded as is.
     */
    fun updateFcmToken(fcmToken:String?) {
        fcmTokenData.addSource(HawaRepository.instant.updateFcmToken(fcmToken)) {
            fcmTokenData.value = it
        }
    }

    fun useSwiftrInfo () {
        userSwiftinfo007Data.addSource(HawaRepository.instant.userSwiftUserInfo()) {
            userSwiftinfo007Data.value = it
        }
    }

    /**
     * The whole list goes to the repository in a single call. An empty list is also sent, because
     * nothing here checks its size.
     */
    fun userBehaviorDataReport(dataList: List<HawaReportUserBehaviorEventBody>) {
        reportUserBehaviorData.addSource(HawaRepository.instant.reportUserBehaviorDataEvent(dataList)) {
            reportUserBehaviorData.value = it
        }
    }

    /**
     * Each call adds another source to userFlowRemainData, so repeated refreshes all feed the same
     * field in the order they emit.
     */
    fun userFlowRemain () {
        userFlowRemainData.addSource(HawaRepository.instant.userRemainFlow()) {
            userFlowRemainData.value = it
        }
    }

    /**
     * The report takes no arguments. Its result lands in wgConSuccessData, whose type allows both
     * a null Resource and a null payload.
     */
    fun wireguardSuccessReport() {
        wgConSuccessData.addSource(HawaRepository.instant.wireguardConSuccess()) {
            wgConSuccessData.value = it
        }
    }


}
