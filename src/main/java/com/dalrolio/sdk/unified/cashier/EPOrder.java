/*
 * Holds one payment order as a serializable bean, with T as the type of its ticket. Most string
 * getters turn null into an empty string so callers can skip null checks. getProductName
 * substitutes a default label, while getProductId, getBaseAmount, getBaseCurrency and getTicket
 * return the stored value as is. toString shows the raw fields without these substitutions.
 */
package com.dalrolio.sdk.unified.cashier;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Serialization succeeds only if the ticket object is itself serializable or null, since it is a
 * plain instance field.
 */
public class EPOrder<T> implements Serializable {
    /**
     * Stays 10 until setPayChannel is called.
     */
    private int payChannel = 10;
    private String productId;
    private String productName;
    private T ticket;
    private String orderId;
    private String payload;
    private String userId;
    private String playerId;
    private String serverId;
    private String baseAmount;
    private String baseCurrency;
    private String channel;
    private String pkgId;
    private String notifyUrl;
    private String gameId;

    public int getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        // A null or empty name falls back to a fixed non-empty default label, so this getter never
        // returns null or an empty string.
        return !TextUtils.isEmpty(productName)? productName: "游戏货币";
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public T getTicket() {
        return ticket;
    }

    public void setTicket(T ticket) {
        this.ticket = ticket;
    }

    public String getOrderId() {
        // Returns an empty string instead of null. The payload, user, player, server, channel,
        // package, notify URL and game id getters follow the same pattern.
        return orderId==null? "": orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayload() {
        return payload==null? "": payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getUserId() {
        return userId == null ? "": userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlayerId() {
        return playerId == null ? "": playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getServerId() {
        return serverId == null ? "": serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getBaseAmount() {
        // Unlike most getters here, this one can return null when the value is unset. The same is
        // true of getBaseCurrency and getProductId.
        return baseAmount;
    }

    public void setBaseAmount(String baseAmount) {
        this.baseAmount = baseAmount;
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    public String getChannel() {
        return channel == null ? "": channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPkgId() {
        return pkgId == null? "": pkgId;
    }

    public void setPkgId(String pkgId) {
        this.pkgId = pkgId;
    }

    public String getNotifyUrl() {
        return notifyUrl == null? "": notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getGameId() {
        return gameId == null? "": gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so unset values appear as null and productName appears without
        // its fallback label. The ticket is shown through its own toString.
        return "EPOrder{" +
                "payChannel=" + payChannel +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", ticket='" + ticket + '\'' +
                ", orderId='" + orderId + '\'' +
                ", payload='" + payload + '\'' +
                ", userId='" + userId + '\'' +
                ", playerId='" + playerId + '\'' +
                ", serverId='" + serverId + '\'' +
                ", baseAmount='" + baseAmount + '\'' +
                ", baseCurrency='" + baseCurrency + '\'' +
                ", channel='" + channel + '\'' +
                ", pkgId='" + pkgId + '\'' +
                ", notifyUrl='" + notifyUrl + '\'' +
                ", gameId='" + gameId + '\'' +
                '}';
    }
}
