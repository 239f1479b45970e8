/*
 * Shows a store's four instant-purchase counts and opens browser pages from the tapped containers.
 * loadData either requests the counts through StoreInfoRequester, whose InstantsResponseListener
 * stores them in data, fills the views through bindCounts and shows the content, or, when offline,
 * shows the shared dialog once and switches to the error state. createContentView must run before
 * bindCounts, because it assigns the four TextView fields. onCreate builds the dialog and clears
 * needReload, so the first onResume skips its load and later resumes reload.
 */
package com.galvalio.bp.old.biz.commodity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.ViewStubCompat;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.network.ApiConfig;
import com.galvalio.bp.base.ui.ProgressFragment;
import com.galvalio.bp.common.utils.PermissionUtils;
import com.galvalio.bp.old.AppUtils;
import com.galvalio.bp.old.PlatformTabActivity;
import com.galvalio.bp.old.browser.BrowserActivity;
import com.galvalio.bp.old.stats.FmsAgent;
import com.galvalio.material.MaterialDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.mirero.base.util.ResourceUtils;

public class InstantsBuyFragment extends ProgressFragment implements View.OnClickListener,
        PlatformTabActivity.TabCallback {
    private String url;

    private TextView tempSaveCount;
    private TextView auditCount;
    private TextView throughedCount;
    private TextView rejectedCount;
    /**
     * Last counts received, written by InstantsResponseListener before it binds them.
     */
    InstantsCountResponse.InstantsCount data;
    /**
     * Becomes false once the offline dialog has been shown, so later offline loads show only the
     * error state.
     */
    transient boolean offlineTipPending = true;
    // Cleared on creation so the first resume does not load a second time
    private boolean needReload = true;
    MaterialDialog dialog;

    /**
     * Needs to run before any offline loadData, which reuses this dialog. Its only button
     * dismisses it and finishes getActivity().
     */
    private void initDialog() {
        dialog = new MaterialDialog(getActivity())
                .setNegativeButton(R.string.common_confirm,new ConfirmClickListener(this));
    }

    /**
     * Concatenating with "" turns each count into text, e.g. an auditCount of 3 is shown as "3".
     */
    void bindCounts(final InstantsCountResponse.InstantsCount data) {
        tempSaveCount.setText("" + data.tempSaveCount);
        auditCount.setText("" + data.auditCount);
        throughedCount.setText("" + data.throughedCount);
        rejectedCount.setText("" + data.rejectedCount);
    }

    /**
     * Asks for storage access: cancel only dismisses, and confirm hands the context and dialog to
     * SettingsClickListener. Touches outside do not close it, so one of the two buttons must be
     * chosen.
     */
    private void showApplyDialog(final Context context) {
        final MaterialDialog applyDialog = new MaterialDialog(context);
        applyDialog
                .setTitle(ResourceUtils.getString(R.string.apply))
                .setMessage(ResourceUtils.getString(R.string.apply_storage))
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.common_cancel, new CancelClickListener(this, applyDialog))
                .setPositiveButton(R.string.common_confirm, new SettingsClickListener(this, context, applyDialog));
        applyDialog.show();
    }

    @Override
    protected void loadData() {
        if (AppUtils.isNetworkAvailable()) {
            setErrorShown(false);
            // Both listeners get this fragment, so the results are delivered back to it
            // asynchronously after loadData returns.
            StoreInfoRequester.requestStoreInfo(new InstantsResponseListener(this),
                    new InstantsErrorListener(this));
        } else {
            // isAdded() guards getResources(), which needs the fragment to be attached to an
            // activity.
            if(offlineTipPending && isAdded()) {
                dialog.setMessage(getResources().getString(R.string.error_message_text_offline)).show();
                offlineTipPending = false;
            }
            setContentShown(false);
            setErrorShown(true);
        }
    }

    /**
     * Throws ClassCastException unless getActivity() is a PlatformTabActivity.
     */
    @Override
    protected View createContentView(ViewStubCompat stub) {
        ((PlatformTabActivity) getActivity()).setTabCallback(this);
        stub.setLayoutResource(R.layout.fragment_commodity_instants_buy);
        final View view = stub.inflate();
        // Each ID must exist in the inflated layout, or the field stays null and bindCounts fails.
        tempSaveCount = (TextView) view.findViewById(R.id.instants_tempsave_count);
        auditCount = (TextView) view.findViewById(R.id.instants_audit_count);
        throughedCount = (TextView) view.findViewById(R.id.instants_throughed_count);
        rejectedCount = (TextView) view.findViewById(R.id.instants_rejected_count);
        view.findViewById(R.id.instants_tempsave_container).setOnClickListener(this);
        view.findViewById(R.id.instants_audit_container).setOnClickListener(this);
        view.findViewById(R.id.instants_throughed_container).setOnClickListener(this);
        view.findViewById(R.id.instants_rejected_container).setOnClickListener(this);
        // All five containers share this fragment's onClick, which tells them apart by tag or by
        // ID.
        view.findViewById(R.id.instants_add_container).setOnClickListener(this);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        final Bundle bundle = getArguments();
        url = bundle.getString("url");
        initDialog();
        // The next onResume() call therefore skips loading, and each later call reloads.
        needReload = false;
    }

    @Override
    public void onTabChanged() {

    }

    @Override
    public void onClick(View v){
        NBSEventTrace.onClickEvent(v);
        if (AppUtils.isNetworkAvailable()) {
            // A tagged container opens the tag's path resolved by ApiConfig.buildUrl. An untagged
            // view other than the add container does nothing when online.
            if (v.getTag() != null) {
                String url = ApiConfig.buildUrl(v.getTag().toString());
                BrowserActivity.start(getContext(), url);
            } else if(v.getId() == R.id.instants_add_container) {
                FmsAgent.onEvent(getActivity().getApplicationContext(), "FB_GOODSMANA_PUB");
                // Without storage permission, the add page is not opened and the apply dialog is
                // shown instead.
                if(!PermissionUtils.hasStoragePermission()){
                    showApplyDialog(getActivity());
                } else {
                    String url = ApiConfig.getAddInstantsUrl();
                    BrowserActivity.start(getContext(), url);
                }
            }
        } else {
            AppUtils.showToast(getActivity(), R.string.error_message_text_offline, Gravity.CENTER);
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(needReload) {
            loadData();
        }
        needReload = true;
    }
}
