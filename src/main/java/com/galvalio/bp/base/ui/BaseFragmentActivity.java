package com.galvalio.bp.base.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.galvalio.bp.R;

/**
 * Base of the fragment host screens: a non-cancelable loading dialog stands for progress. No
 * screen of the app makes an EmptyView, so there is none to hide or retry.
 */
public class BaseFragmentActivity extends AppCompatActivity {

    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's own Toolbar is its bar, so the theme's window action bar is turned off.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void showProgress() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.LoadingDialog);
            progressDialog.setContentView(R.layout.progress_bar_layout);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setProgressVisible(boolean visible) {
        if (visible) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    /** BaseFragment hides its host's empty view through this; these screens have none. */
    public void hideEmptyView() {
    }

    /** Called by an EmptyView's retry button; these screens have none. */
    public void onRetry() {
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }
}
