package com.dalrolio.privacy.views;

/**
 * A link in the privacy prompt: the key text it styles, and either its URL (default mode, opened in
 * a web page) or its runnable (custom mode).
 */
public class PrivacyUrlModel {
    public static final int ACTION_MODE_DEFAULT = 0;
    public static final int ACTION_MODE_CUSTOM = 1;

    public String key;
    public String url;
    public int action_mode = ACTION_MODE_DEFAULT;
    public Runnable runnable;
}
