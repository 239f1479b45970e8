/*
 * Builds a tab screen from the intent's url, titles, status array and title, and feeds a
 * BrowserPagerAdapter with the base url plus an optional storeId parameter. For merchant users,
 * StorePopupDismissListener applies the popup's choice: it rebuilds storeId and pageUrl, then
 * calls loadPage, which installs a new adapter. As BrowserFragment.Listener the activity shows one
 * shared dialog for load failures and expired logins. It also sends back presses to the page in
 * the current tab.
 */
package com.galvalio.bp.old.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.ui.BaseActivity;
import com.galvalio.bp.old.UserSession;
import com.galvalio.bp.widget.StorePopupWindow;
import com.galvalio.material.MaterialDialog;

/**
 * H5 pages in tabs: one page per status, each the base url plus its status value. Merchant users
 * pick the store from a popup, which reloads every page for that store.
 */
public class BrowserTabActivity extends BaseActivity implements BrowserFragment.Listener {

    /**
     * One dialog is reused for both the retry and the login prompt. Its close button is set once
     * in onCreate, and its positive button is set on each use.
     */
    MaterialDialog dialog;
    /** Cleared while a retry or login dialog is up; its buttons set it again. */
    boolean dialogHandled = true;
    View popupBackground;
    StorePopupWindow storePopup;
    /**
     * Index into the session's store list. It is 0 on open and later holds the popup's choice.
     */
    int selectedIndex = 0;
    String storeId;
    String baseUrl;
    String pageUrl;
    BrowserPagerAdapter pagerAdapter;

    private ViewPager viewPager;
    private String[] titles;
    private String[] statuses;
    private boolean isMerchant;

    public static void start(Context context, String url, String[] titles, String[] statuses, String title) {
        Intent intent = new Intent(context, BrowserTabActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("titles", titles);
        // Stored under "status", the key onCreate reads back.
        intent.putExtra("status", statuses);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_tab);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            getToolbar().setTitle(title);
        }
        baseUrl = getIntent().getStringExtra("url");
        titles = getIntent().getStringArrayExtra("titles");
        statuses = getIntent().getStringArrayExtra("status");

        dialog = new MaterialDialog(this)
                .setNegativeButton(R.string.common_close_text, new CloseClickListener(this));

        popupBackground = findViewById(R.id.browser_tab_shadow);
        View storeButton = findViewById(R.id.browser_tab_store);
        // Only "merchant" users see the store button and send a storeId. Other user types load the
        // base url unchanged.
        isMerchant = "merchant".equals(UserSession.getInstance().getUserType());
        storeButton.setVisibility(isMerchant ? View.VISIBLE : View.GONE);
        storeButton.setOnClickListener(new StoreClickListener(this));

        viewPager = (ViewPager) findViewById(R.id.browser_tab_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.browser_tab_layout);
        // storeId is looked up before buildPageUrl, because the url is built from it.
        storeId = isMerchant ? UserSession.getInstance().getStoreId(selectedIndex) : null;
        pageUrl = buildPageUrl(baseUrl, storeId);
        // The adapter is installed before setupWithViewPager, so the tabs are created from its
        // titles.
        loadPage(pageUrl);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new BrowserTabListener(this, viewPager));
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.mipmap.ic_left_arrow);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
    }

    /**
     * The page url for a store: its id goes in as the storeId parameter; none adds nothing.
     */
    String buildPageUrl(String url, String storeId) {
        if (TextUtils.isEmpty(storeId)) {
            return url;
        }
        // For example, "list.html" with storeId "12" gives "list.html?storeId=12". "list.html?a=1"
        // gives "list.html?a=1&storeId=12".
        return url + (url.contains("?") ? "&" : "?") + "storeId=" + storeId;
    }

    /**
     * Shows every tab page under the given base url (the status of each tab is appended).
     */
    void loadPage(String url) {
        // Each call builds a new adapter with the given url and sets it on the pager, replacing
        // the one shown before.
        pagerAdapter = new BrowserPagerAdapter(getSupportFragmentManager(), titles, url, statuses, null);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.refreshPages();
    }

    final void showStorePopup() {
        // A new popup is made each time and opened at selectedIndex. The dismiss listener compares
        // the popup's final choice against that index to decide whether to reload.
        storePopup = new StorePopupWindow(this, selectedIndex);
        popupBackground.setVisibility(View.VISIBLE);
        popupBackground.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_bg_show));
        storePopup.showAtLocation(viewPager, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        storePopup.setOnDismissListener(new StorePopupDismissListener(this));
    }

    private BrowserFragment currentPage() {
        // The tag follows the "android:switcher:<pager id>:<position>" pattern that
        // FragmentPagerAdapter gives its pages. If nothing matches, the result is null and back
        // closes the screen.
        Fragment f = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.browser_tab_pager + ":" + viewPager.getCurrentItem());
        return f instanceof BrowserFragment ? (BrowserFragment) f : null;
    }

    /**
     * Back goes back in the shown page; at its first page the screen closes.
     */
    void goBack() {
        BrowserFragment page = currentPage();
        if (page != null) {
            page.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the page history is walked before the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.browser_tab_pager;
    }

    @Override
    public void reloadPage() {
        BrowserFragment page = currentPage();
        if (page != null) {
            page.refresh();
        }
    }

    @Override
    public void showRetryDialog(String message, WebView webView, String url) {
        // Only one dialog shows at a time. While dialogHandled is false, a second failure or 401
        // is dropped, and nothing shows once the activity is finishing.
        if (dialogHandled && !isFinishing()) {
            dialog.setMessage(message).setPositiveButton(R.string.common_retry_text, new UrlClickListener(this, webView, url)).show();
            dialogHandled = false;
        }
    }

    @Override
    public void showConfirmDialog(String message, WebView webView, String url) {
        if (dialogHandled && !isFinishing()) {
            // The confirm button gets an ExitClickListener, so webView and url are not used for
            // the login prompt.
            dialog.setMessage(message).setPositiveButton(R.string.common_confirm, new ExitClickListener(this)).show();
            dialogHandled = false;
        }
    }

    @Override
    public void updateFabVisibility(String title) {
    }
}
