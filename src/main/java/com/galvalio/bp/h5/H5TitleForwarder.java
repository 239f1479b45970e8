/*
 * Receives page titles from H5WebChromeClient and writes them into the fragment's activity title
 * bar. It does this only when that activity is a BaseTitleActivity. If the fragment is detached,
 * getActivity() is null, the instanceof test fails and the title is dropped.
 */
package com.galvalio.bp.h5;

import android.webkit.WebView;

import com.galvalio.bp.base.activity.BaseTitleActivity;

class H5TitleForwarder implements H5WebChromeClient.TitleListener {

    final H5Fragment fragment;

    H5TitleForwarder(H5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleReceived(WebView view, String title) {
        if(fragment.getActivity() instanceof BaseTitleActivity) {
            BaseTitleActivity localActivity = (BaseTitleActivity) fragment.getActivity();
            localActivity.setTitleText(title);
        }
    }

}
