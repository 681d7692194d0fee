package com.dalrolio.chatservice.model;

/** Holds the game's current player, which the game sets once it knows it. */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private UserInfo currentUser;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void setCurrentUser(UserInfo user) {
        currentUser = user;
    }

    public UserInfo getCurrentUser() {
        return currentUser;
    }

    public String getCurrentUserId() {
        return currentUser == null ? "" : currentUser.uid;
    }
}
