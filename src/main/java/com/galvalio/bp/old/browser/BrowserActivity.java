/*
 * Shows a web page in a BrowserFragment, using the URL passed in the "url" extra. For merchant
 * users the URL also gets the chosen store's id. onCreate builds fullUrl, and onPostCreate then
 * loads it. The floating button opens a store picker. When the picker closes, PopupDismissListener
 * can rebuild the URL and reload. A single MaterialDialog serves the retry and confirm prompts,
 * guarded by canShowDialog, which the listener classes reset when a button is pressed. Image pick,
 * camera and crop results are passed on to the fragment.
 */
package com.galvalio.bp.old.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;

import com.galvalio.bp.R;
import com.galvalio.bp.AppConstants;
import com.galvalio.bp.base.ui.BaseActivity;
import com.galvalio.bp.old.UserSession;
import com.galvalio.bp.widget.StorePopupWindow;
import com.galvalio.material.MaterialDialog;

import java.io.File;

public class BrowserActivity extends BaseActivity implements BrowserFragment.Listener {

    /**
     * Replaced on each loadFragment. onActivityResult, onKeyDown and reloadPage all use it, so
     * they rely on onPostCreate having run.
     */
    BrowserFragment browserFragment;

    private FloatingActionButton fab;
    View shadowView;
    StorePopupWindow popupWindow;

    /**
     * Index into the session's store list. It starts at 0, so a merchant's first load uses the
     * first store.
     */
    int storeIndex = 0;
    String storeId;

    /**
     * fullUrl is baseUrl with "&storeId=" appended for merchants; for example "p?a=1" with store 7
     * gives "p?a=1&storeId=7".
     */
    String baseUrl;
    String fullUrl;

    MaterialDialog dialog;

    /**
     * Set false when a prompt is shown and set back to true by each dialog button listener, so a
     * second prompt is not stacked on one already showing.
     */
    transient boolean canShowDialog = true;
    private boolean isMerchant=false;
    /**
     * Unlike start, this does not skip an empty URL.
     */
    public static void startForResult(Activity activity, String url) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, AppConstants.BROWSER_REQUEST_CODE);
    }

    /**
     * An empty or null URL starts nothing.
     */
    public static void start(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    /**
     * Replaces the container's fragment, so switching stores drops the old page's history.
     */
    void loadFragment(String url) {
        browserFragment = BrowserFragment.newInstance(url);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.browser_fragment, browserFragment);
        ft.commit();
    }

    private void initViews() {
        shadowView=findViewById(R.id.shadowView);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new PopupClickListener(this));
    }

    private void initDialog() {
        // Default buttons: retry only dismisses, close also finishes. The show methods later swap
        // the positive button.
        dialog=new MaterialDialog(this)
                .setPositiveButton(R.string.common_retry_text, new DialogRetryListener(this)).setNegativeButton(R.string.common_close_text, new DialogCloseListener(this));
    }

    final void showPopup() {

        // A new popup is built each time, seeded with the current selection; PopupDismissListener
        // reads the new selection back.
        popupWindow = new StorePopupWindow(this, storeIndex);
        shadowView.setVisibility(View.VISIBLE);
        shadowView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_bg_show));
        popupWindow.showAtLocation((View) findViewById(R.id.fab), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    private static final int WEL_CAMERA_RESULT_CODE = 9163;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; any other result is ignored.
        if (requestCode == BrowserFragment.REQUEST_PICK && resultCode == Activity.RESULT_OK) {

            browserFragment.handleImageUri(data.getData());

        } else if (requestCode == 6709 && resultCode == Activity.RESULT_OK) {
            browserFragment.handleCropResult(resultCode, data);
        } else if (requestCode == WEL_CAMERA_RESULT_CODE && resultCode == Activity.RESULT_OK) {
            // The camera result carries no URI, so one is built from the fragment's
            // cameraFilePath.
            browserFragment.handleImageUri(Uri.fromFile(new File(browserFragment.cameraFilePath)));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        initViews();
        initDialog();
        // An exact, case-sensitive match on the user type.
        isMerchant=UserSession.getInstance().getUserType().equals("merchant");
        baseUrl = getIntent().getStringExtra("url");
        // Non-merchants load baseUrl unchanged and get no storeId.
        if(isMerchant){
            storeId = UserSession.getInstance().getStoreId(storeIndex);
            fullUrl = baseUrl + "&storeId=" + storeId;
        }else{
            fullUrl=baseUrl;
        }
   }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and handed to the fragment's goBack; this method never lets back
        // reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            browserFragment.goBack();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so fullUrl is already built here.
        loadFragment(fullUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.browser_fragment;
    }

    @Override
    public void reloadPage() {
        // Reloads whatever URL the fragment currently holds.
        browserFragment.webView.loadUrl(browserFragment.url);
    }

    @Override
    public void showRetryDialog(String message,WebView webView,final String url) {
        // Does nothing while a prompt is already up or the activity is finishing.
        if(canShowDialog && !isFinishing()){
            // The positive button is replaced with one that reloads the given webView at the given
            // URL.
            dialog.setMessage(message).setPositiveButton(R.string.common_retry_text, new ReloadClickListener(this,webView, url)).show();
            canShowDialog=false;

        }
    }

    @Override
    public void showConfirmDialog(String message, WebView webView, String url) {
        if(canShowDialog && !isFinishing()){
            // Here the positive button logs the user out instead of retrying.
            dialog.setMessage(message).setPositiveButton(R.string.common_confirm, new LoginClickListener(this)).show();
            canShowDialog=false;
        }
    }

    @Override
    public void updateFabVisibility(String title) {
        // The button is visible only for the report page title and only for merchants.
        if (title.equals(getString(R.string.index_report_text))&&isMerchant) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }
    }
}
