/*
 * Home-screen title bar that, once inflated, finds its child views and wires each control to a
 * listener in this package: profile icon, search icon with its text watcher, scan and history
 * entries. The listeners reach back into this view through the package-visible searchEdit and
 * historyUrl fields and through showPermissionDialog, so those must stay package-accessible.
 * initViews must run before bindClickListeners, because binding uses the views it finds.
 */
package com.galvalio.bp.business.safari.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.material.MaterialDialog;
import com.mirero.base.util.ResourceUtils;

/**
 * 首页顶部标题栏
 */
public class SafariHomeTitle extends RelativeLayout {

    /**
     * Shared with CardNumberTextWatcher, which reformats it, and HomeSearchClickListener, which
     * reads and clears it.
     */
    EditText searchEdit;
    /**
     * Null until setHistoryUrl is called; HomeHistoryClickListener treats null or empty as lacking
     * permission.
     */
    String historyUrl;

    private ImageView profileIcon;
    private ImageView searchIcon;

    private TextView scanView;
    private TextView historyView;
    private TextView homeTitleView;

    public SafariHomeTitle(Context context) {
        super(context);
    }

    public SafariHomeTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafariHomeTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initViews() {
        profileIcon = (ImageView) findViewById(R.id.safari_home_profile_icon);
        searchIcon = (ImageView) findViewById(R.id.safari_home_iv_search);
        searchEdit = (EditText) findViewById(R.id.safari_home_et_search);
        scanView = (TextView) findViewById(R.id.safari_home_scan);
        historyView = (TextView) findViewById(R.id.safari_home_history);
        homeTitleView = (TextView) findViewById(R.id.safari_home_name);
    }

    /**
     * 申请摄像头权限
     */
    final void showPermissionDialog(Context context) {
        // A new dialog per call; both button listeners get this same instance so either can
        // dismiss it.
        MaterialDialog materialDialog = new MaterialDialog(context);
        // Touching outside does not close it, so the user has to choose cancel or confirm, which
        // opens settings.
        materialDialog.setTitle(ResourceUtils.getString(R.string.apply))
                .setMessage(ResourceUtils.getString(R.string.apply_camera))
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.common_cancel, new DialogCancelListener(this, materialDialog))
                .setPositiveButton(R.string.common_confirm, new PermissionSettingsListener(this, context, materialDialog));
        materialDialog.show();
    }

    private void bindClickListeners() {
        profileIcon.setOnClickListener(new HomeProfileClickListener(this));

        bindSearchListeners();

        scanView.setOnClickListener(new HomeScanClickListener(this));
        historyView.setOnClickListener(new HomeHistoryClickListener(this));
    }

    private void bindSearchListeners() {
        searchEdit.addTextChangedListener(new CardNumberTextWatcher(this));
        searchIcon.setOnClickListener(new HomeSearchClickListener(this));
    }

    public TextView getHomeTitle() {
        return homeTitleView;
    }

    @Override
    protected void onFinishInflate() {
        // Runs after the layout's children are added, so the lookups in initViews can find them
        // only from here on.
        super.onFinishInflate();
        initViews();
        bindClickListeners();
    }

    public void setHistoryUrl(String historyUrl) {
        this.historyUrl = historyUrl;
    }

}
