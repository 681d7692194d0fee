package com.vk.api.sdk.auth;

/** Stand-in for VK's permission scopes. */
public enum VKScope {
    FRIENDS, WALL, PHOTOS
}
