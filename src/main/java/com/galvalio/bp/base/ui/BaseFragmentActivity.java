package com.galvalio.bp.base.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.galvalio.bp.R;

/**
 * Base of the fragment host screens: a non-cancelable loading dialog stands for progress, and an
 * optional EmptyView is retried through onRetry.
 */
public class BaseFragmentActivity extends AppCompatActivity {

    private Dialog progressDialog;
    protected EmptyView emptyView;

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

    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.hide();
        }
    }

    /**
     * Called by the empty view's retry button; subclasses reload here.
     */
    public void onRetry() {
        hideEmptyView();
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }
}
