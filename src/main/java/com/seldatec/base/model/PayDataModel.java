/*
 * Membership status from the server, mapped by Gson from vip_status and vip_expire. vipExpire is a
 * boxed Long and stays null when its key is absent, while vipStatus falls back to 0.
 */
package com.seldatec.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * 服务器返回的会员状态数据
 * </p>
 */
public class PayDataModel {

    @SerializedName(value = "vip_status")
    private int vipStatus; // 0不是 1是
    @SerializedName(value = "vip_expire")
    private Long vipExpire;

    public Long getVipExpire() {
        return vipExpire;
    }

    public void setVipExpire(Long vipExpire) {
        this.vipExpire = vipExpire;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }
}
