/*
 * Declares the backend API as Retrofit calls. Every method is a POST whose whole payload is a
 * ready-made okhttp3 RequestBody, so the caller chooses the content type and encoding. Each method
 * returns an unexecuted Call typed to the model the reply is parsed into, and nothing is sent
 * until the caller runs execute or enqueue. Paths beginning with "/" replace the base URL's path.
 * updateFcmToken's path has no leading slash, so it is resolved relative to the base URL's path
 * instead.
 */
package com.seldatec.base.hawaapiserver

import com.seldatec.base.model.Address
import com.seldatec.base.model.BlankModel
import com.seldatec.base.model.HawaCreateOrderModel
import com.seldatec.base.model.HawaDetailModel
import com.seldatec.base.model.HawaFlowDetailListModel
import com.seldatec.base.model.HawaFlowRemainModel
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

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The interface is internal, so only code in the same module can reference it. Retrofit builds the
 * implementation at runtime from these annotations. emailLogin and emailRegister both parse into
 * VpnEmailHawaRegisterModel, so changing that model affects both flows. Four calls return a List,
 * so the converter must produce a list from the reply body for them to succeed.
 */
internal interface HawaService {

    /**
     * 创建订单
     */
    @POST("/api/QDS/KKI/ASD")
    fun createApiGPOrder(@Body body: RequestBody): Call<HawaCreateOrderModel>

    /**
     * 取消订单
     */
    @POST("/api/KO/SMKI/SMDL")
    fun cancelOrder(@Body body: RequestBody): Call<BlankModel>

    /**
     * 登录
     */
    @POST("/api/eBwR/DW3kw")
    fun emailLogin(@Body body: RequestBody): Call<VpnEmailHawaRegisterModel>

    /**
     * 收藏服务器节点
     */
    @POST("/api/MKI/Zki")
    fun favoriteServerNode(@Body body: RequestBody): Call<BlankModel>

    /**
     * 流量明细
     */
    @POST("/api/v2/an5tx/DDXf")
    fun flowDetail(@Body body: RequestBody): Call<HawaFlowDetailListModel>

    /**
     * 领取流量
     */
    @POST("/api/v2/hx9y8/ZeEb")
    fun flowReceive(@Body body: RequestBody): Call<HawaDetailModel>

    /**
     * 获取免费时长
     */
    @POST("/api/sc7n/byA")
    fun getFreeTimes(@Body body: RequestBody): Call<UserFreeHawaTimesModel>

    /**
     * 获取IP地址信息
     */
    @POST("/api/Yfh3")
    fun getAddressInfo(@Body body: RequestBody): Call<Address>

    /**
     * 获取导航节点列表
     */
    @POST("/api/pfx/Zcrva")
    fun getNavF1NodeList(@Body body: RequestBody): Call<List<NavigationF1ItemDataModel>>

    /**
     * 获取支付商品列表
     */
    @POST("/api/nMcSP/AAQ/vUr7k")
    fun getPayProductList(@Body body: RequestBody): Call<List<VpnGoogleHawaProductModel>>

    /**
     * 获取支付结果
     */
    @POST("/api/Bcy/kg7fq/eC4t")
    fun getPayResult(@Body body: RequestBody): Call<PayDataModel>

    /**
     * 服务器节点列表
     */
    @POST("/api/TW/ssDE/AS")
    fun getServiceListCountry(@Body body: RequestBody): Call<List<VpnHawaServerNodeModel>>

    /**
     * 获取token
     */
    @POST("/api/PbTk/Fap")
    fun getTokenInfo(@Body body: RequestBody): Call<VpnLoginHawaEmailModel>

    /**
     * 获取用户信息
     */
    @POST("/api/afB5x/8uB/Tqt")
    fun getUserInfo(@Body body: RequestBody): Call<VpnHawaUserModel>

    /**
     * 退出登陆
     */
    @POST("/api/F_YR/Z38")
    fun siginOut(@Body body: RequestBody): Call<BlankModel>

    /**
     * 更新FCM token
     */
    @POST("api/5Qu/z3dcm")
    fun updateFcmToken(@Body body: RequestBody): Call<BlankModel>

    /**
     * 使用剩余流量
     */
    @POST("/api/rR37c/PsK6g")
    fun useRemainFlow(@Body body: RequestBody): Call<HawaFlowRemainModel>

    /**
     * 注册
     */
    @POST("/api/xgn/TAk")
    fun emailRegister(@Body body: RequestBody): Call<VpnEmailHawaRegisterModel>

    /**
     * 获取协议列表
     */
    @POST("/api/MKNJ/LO/JH")
    fun protocalList(@Body body: RequestBody): Call<List<ProtocolHawaNameModel>>

    /**
     * 上报协议的数据
     */
    @POST("/api/V2/Lsa/QWdf")
    fun reportProtocolData(@Body requestBody: RequestBody): Call<OperationModelData>

    /**
     * 用户行为采集
     */
    @POST("/api/AJIE/QJ")
    fun reportUserBehavior(@Body requestBody: RequestBody): Call<BlankModel>

    /**
     * 选择协议
     */
    @POST("/api/XT/Ske/KSK")
    fun selectProtocal(@Body requestBody: RequestBody): Call<BlankModel>

    /**
     * 链接成功后上报协议信息
     */
    @POST("/api/BHBV/Dsse")
    fun wireguardConSuccess(@Body requestBody: RequestBody): Call<BlankModel>

    /**
     * 断开VPN后上报协议信息
     */
    @POST("/api/qIOP/JkHG/LKJH")
    fun disVpnConnect(@Body requestBody: RequestBody): Call<BlankModel>
}
