/*
 * Holds one purchasable product with its prices, discount and duration, all as strings, and is
 * Serializable so it can be passed by Java serialization.
 */
package com.seldatec.base.model

import java.io.Serializable

/**
 * Only goodsId has a default, so every other field must be given when constructing, and costPrice
 * is the only price that cannot be null.
 */
data class VpnGoogleHawaProductModel(
    var goodsId: String = "",//商品id
    var thirdPartyId: String?,
    var sort: String?,//商品序号
    var name: String?,//商品名称
    var costPrice: String,//商品原价
    var realMoney: String?,//商品价格
    var remark: String?,//备注
    var discount: String?,//商品折扣
    var check: Boolean?,
    var danwei: String?,//时长单位
    var point: String?,//时长
    var productTotalUnit: String?,
    var productDivisor: Int?
) : Serializable
