package com.dalrolio.chatservice.model;

/** The game's current player, as the game sets it. */
public class UserInfo {
    public String uid;
    public String lang;

    public UserInfo(String uid, String lang) {
        this.uid = uid;
        this.lang = lang;
    }
}
