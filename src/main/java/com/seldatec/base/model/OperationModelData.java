/*
 * Holds the connection settings that the server returns. Gson fills it from JSON, mapping the
 * snake_case keys onto the camelCase fields through @SerializedName. The psk and protocol fields
 * carry no annotation, so their JSON keys must match the field names exactly. Every field has a
 * plain getter and setter with no checks.
 */
package com.seldatec.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * 服务器返回的vpn配置数据
 * </p>
 */
public class OperationModelData {
    private String psk;
    @SerializedName(value = "public_ip")
    private String publicIp;
    @SerializedName(value = "internal_ip")
    private String internalIp;
    @SerializedName(value = "remote_host")
    private String remoteHost;
    /**
     * Kept as a String, so a port sent as a JSON number is read as its text, and callers must
     * parse it themselves.
     */
    @SerializedName(value = "remote_port")
    private String remotePort;
    @SerializedName(value = "remote_password")
    private String remotePassword;
    /**
     * This is a primitive int, so a missing or null key leaves it at 0; no meaning for its values
     * is defined here.
     */
    @SerializedName(value = "channel_type")
    private int channelType;
    @SerializedName(value = "vip_status")
    private int vipStatus;
    @SerializedName(value = "server_time")
    private long servertime;
    /**
     * This is a boxed Long, unlike server_time, so a missing or null key stays null; callers that
     * unbox getExpiryTimeMillis() into a long must check for null first.
     */
    @SerializedName(value = "expiry_time_millis")
    private Long expiryTimeMillis;
    @SerializedName(value = "free_trial_time")
    private Long freeTrialTime;
    /**
     * Also a boxed Long, so it is null when the key is absent; the two trial fields can be null
     * independently of each other.
     */
    @SerializedName(value = "free_trial_time_residue")
    private Long freeTrialTimeResidue;

    @SerializedName(value = "free_trial_cnt")
    private int freeTrialCnt;  //可以免费试用的次数
    /**
     * Like server_time, this is a primitive long that reads as 0 when the key is absent, so a real
     * 0 cannot be told apart from a missing value.
     */
    @SerializedName(value = "request_time")
    private long requesttime;

    @SerializedName(value = "retry_count")
    private int retryCount;  //线路重试次数
    private int protocol;
    public String getPsk() {
        return psk;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public String getPublicIp() {
        return publicIp;
    }

    public void setPublicIp(String publicIp) {
        this.publicIp = publicIp;
    }

    public String getInternalIp() {
        return internalIp;
    }

    public void setInternalIp(String internalIp) {
        this.internalIp = internalIp;
    }

    public String getRemoteHost() {
        return remoteHost;
    }

    public void setRemoteHost(String remoteHost) {
        this.remoteHost = remoteHost;
    }

    public String getRemotePort() {
        return remotePort;
    }

    public void setRemotePort(String remotePort) {
        this.remotePort = remotePort;
    }

    public String getRemotePassword() {
        return remotePassword;
    }

    public void setRemotePassword(String remotePassword) {
        this.remotePassword = remotePassword;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public long getServertime() {
        return servertime;
    }

    public void setServertime(long servertime) {
        this.servertime = servertime;
    }

    public Long getExpiryTimeMillis() {
        return expiryTimeMillis;
    }

    public void setExpiryTimeMillis(Long expiryTimeMillis) {
        this.expiryTimeMillis = expiryTimeMillis;
    }

    public Long getFreeTrialTime() {
        return freeTrialTime;
    }

    public void setFreeTrialTime(Long freeTrialTime) {
        this.freeTrialTime = freeTrialTime;
    }

    public Long getFreeTrialTimeResidue() {
        return freeTrialTimeResidue;
    }

    public void setFreeTrialTimeResidue(Long freeTrialTimeResidue) {
        this.freeTrialTimeResidue = freeTrialTimeResidue;
    }

    public int getFreeTrialCnt() {
        return freeTrialCnt;
    }

    public void setFreeTrialCnt(int freeTrialCnt) {
        this.freeTrialCnt = freeTrialCnt;
    }

    public long getRequesttime() {
        return requesttime;
    }

    public void setRequesttime(long requesttime) {
        this.requesttime = requesttime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }
}
