package com.dalrolio.privacy.interfaces;

import android.app.Activity;

import com.dalrolio.privacy.views.PrivacyModel;

/** What the caller of PrivacyDialog.show gives: its activity and the prompt's texts and links. */
public interface IPrivacyParamter {
    Activity getActivity();

    boolean canShow();

    PrivacyModel urlModel();
}
