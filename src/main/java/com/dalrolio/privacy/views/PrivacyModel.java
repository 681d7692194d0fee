package com.dalrolio.privacy.views;

import java.util.LinkedHashMap;
import java.util.Map;

/** The privacy prompt's texts, its buttons' runnables and its links, keyed by order. */
public class PrivacyModel {
    public String title;
    public String content;
    public String btn_ok;
    public String btn_cancel;
    public Runnable btn_ok_runnable;
    public Runnable btn_cancel_runnable;
    public Map<Integer, PrivacyUrlModel> privacyUrlModelMap = new LinkedHashMap<>();
}
