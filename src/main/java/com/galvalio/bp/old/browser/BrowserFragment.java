/*
 * Hosts one WebView page and relays its events to the host activity through Listener. The page url
 * comes from setUrl or the "url" argument, optionally followed by pageParam. PageClient turns load
 * errors and main-frame 401 answers into host dialogs. ChromeClient sends titles to onTitle, which
 * sets the toolbar title and its single page item, and sends file requests to chooseFile. A file
 * request keeps its callback in filePathCallback until the host returns the picture through
 * handleImageUri or handleCropResult. listener is set only between onAttach and onDetach.
 */
package com.galvalio.bp.old.browser;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvalio.bp.R;
import com.galvalio.bp.base.ui.BaseFragment;

import java.io.File;

/**
 * One H5 page in a WebView. A failed page asks the host for a retry dialog, a 401 answer for the
 * login dialog; the page title goes to the toolbar and the host; pictures asked for by the page
 * come back through handleImageUri.
 */
public class BrowserFragment extends BaseFragment implements Refreshable {

    /** Request codes the host hands back (BrowserActivity.onActivityResult): pick and camera. */
    static final int REQUEST_PICK = 9162;
    static final int REQUEST_CAMERA = 9163;

    /**
     * Implemented by the host activity.
     */
    public interface Listener {
        int getFragmentContainerId();

        void reloadPage();

        void showRetryDialog(String message, WebView webView, String url);

        void showConfirmDialog(String message, WebView webView, String url);

        void updateFabVisibility(String title);
    }

    WebView webView;
    String url;
    /**
     * Absolute path of the file chooseFile gave the camera as its output.
     */
    String cameraFilePath;
    private String pageParam;
    private Listener listener;
    /**
     * At most one page file request waits at a time. chooseFile cancels an older one with null,
     * and handleImageUri clears the field after answering once.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private final BrowserMenu browserMenu = new BrowserMenu();

    /**
     * The url goes into the arguments so it survives recreation of the fragment. onCreateView uses
     * it only when setUrl has not already set one.
     */
    public static BrowserFragment newInstance(String url) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A query parameter appended to the page url (e.g. "&storeId=1"); null or empty adds none.
     */
    public void setPageParam(String pageParam) {
        this.pageParam = pageParam;
    }

    /**
     * Plain concatenation with no separator added. For example, "page.html?a=1" plus "&storeId=1"
     * gives "page.html?a=1&storeId=1".
     */
    private String pageUrl() {
        return TextUtils.isEmpty(pageParam) ? url : url + pageParam;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement Listener still shows the page. Load errors, 401 answers
        // and fab updates then go nowhere.
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browser, container, false);
        // A url set through setUrl wins over the argument.
        if (url == null && getArguments() != null) {
            url = getArguments().getString("url");
        }
        webView = (WebView) view.findViewById(R.id.browser_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // JavaScript and DOM storage are on for the H5 page. The wide view port with overview mode
        // fits the page to the screen width.
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());
        // With no url nothing loads, and refresh does nothing either.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(pageUrl());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Halts any load still in flight before the view is torn down.
            webView.stopLoading();
        }
        super.onDestroyView();
    }

    @Override
    protected boolean shouldSetupToolbar() {
        // Returns false, so BaseFragment leaves the toolbar alone. onTitle still writes into
        // whatever toolbar getToolbar yields.
        return false;
    }

    @Override
    public void refresh() {
        // Loads pageUrl afresh instead of reloading the current entry, so the present pageParam
        // applies and the page returns to its start url.
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(pageUrl());
        }
    }

    /**
     * Back goes back in the page history, and closes the screen at its first page.
     */
    public void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Hands a picked or photographed picture to the page that asked for it.
     */
    public void handleImageUri(Uri uri) {
        if (filePathCallback != null) {
            // Answers the page once: null reports a cancelled pick. Clearing the field lets the
            // next request start clean.
            filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            filePathCallback = null;
        }
    }

    /**
     * A cropped picture comes back in the result's output extra.
     */
    public void handleCropResult(int resultCode, Intent result) {
        // A missing result or extra becomes null, which the page sees as a cancel. resultCode is
        // not looked at.
        Uri output = result == null ? null : (Uri) result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        handleImageUri(output);
    }

    final void onTitle(String title) {
        // A null title is ignored, so the toolbar keeps its last title.
        if (title == null) {
            return;
        }
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(title);
            showMenuItem(toolbar, browserMenu.getMenuItem(title));
        }
        if (listener != null) {
            listener.updateFabVisibility(title);
        }
    }

    /**
     * The page's toolbar item (BrowserMenu, by page title), or none.
     */
    private void showMenuItem(Toolbar toolbar, BrowserMenu.MenuConfig item) {
        // The whole group is removed first, so the menu holds at most one page item as titles
        // change.
        toolbar.getMenu().removeGroup(R.id.browser_menu_group);
        if (item != null) {
            MenuItem menuItem = toolbar.getMenu().add(R.id.browser_menu_group, item.menuId, 1, item.titleRes);
            // An iconRes of 0 or less means no icon, and the item shows its title text instead.
            if (item.iconRes > 0) {
                menuItem.setIcon(item.iconRes);
            }
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            toolbar.setOnMenuItemClickListener(new BrowserMenuClickListener(this));
        }
    }

    /**
     * Asks for a picture: the camera when the page wants a capture, else the gallery. The host
     * activity gets the result under REQUEST_CAMERA or REQUEST_PICK.
     */
    @TargetApi(21)
    final boolean chooseFile(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        // Returning false tells WebView that no chooser was opened.
        if (getActivity() == null) {
            return false;
        }
        // An older request still waiting gets null first, so it is not left unanswered.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        // The camera is used only when the page asks for capture. The photo goes to a timestamped
        // file such as camera_<millis>.jpg in the app's external pictures directory.
        if (params != null && params.isCaptureEnabled()) {
            File file = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "camera_" + System.currentTimeMillis() + ".jpg");
            cameraFilePath = file.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            // Started from the activity rather than the fragment, so the host's onActivityResult
            // sees the plain request code.
            getActivity().startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            getActivity().startActivityForResult(intent, REQUEST_PICK);
        }
        return true;
    }

    private class PageClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // isAdded is checked because getString needs an attached fragment.
            if (listener != null && isAdded()) {
                listener.showRetryDialog(getString(R.string.browser_load_failed), view, failingUrl);
            }
        }

        @TargetApi(21)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
            // A page that answers 401 means the login has expired.
            if (request.isForMainFrame() && response.getStatusCode() == 401 && listener != null && isAdded()) {
                listener.showConfirmDialog(getString(R.string.browser_login_expired), view,
                        request.getUrl().toString());
            }
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            onTitle(title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
            return chooseFile(callback, params);
        }
    }
}
