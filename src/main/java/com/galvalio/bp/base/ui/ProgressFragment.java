/*
 * Base fragment that switches between a progress container, a content container and an error panel
 * inside the fragment_progress layout. The subclass supplies its own view through
 * createContentView from the content stub. ensureViews looks the views up once, onActivityCreated
 * shows progress and calls loadData, and the subclass later calls setContentShown(true), or
 * showError or setErrorShown on failure. The error panel's retry button reloads through
 * ProgressRetryClickListener, and a non-cancelable loading dialog can be shown over the screen.
 * onDestroyView resets the cached views and flags so the lookup runs again for a new view.
 */
package com.galvalio.bp.base.ui;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.ViewStubCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.galvalio.bp.R;

public abstract class ProgressFragment extends MenuFragment {
    private View progressContainer;
    private View contentContainer;
    private View errorContainer;
    /**
     * Tracks which of the progress and content containers is visible; setContentShownAnimated acts
     * only when the requested state differs from it.
     */
    private boolean contentShown;
    private boolean errorShown;
    private View contentView;
    private Button retryButton;
    private TextView tipsText;
    private Dialog loadingDialog;
    
    public View getContentView() {
        return contentView;
    }
    
    public boolean isContentShown() {
        return contentShown;
    }
    
    protected void showLoadingDialog() {
        // Does nothing unless isAdded() holds; the dialog is created once and reused on later calls.
        if (isAdded()) {
            if (loadingDialog == null) {
                loadingDialog = new Dialog(getActivity(), R.style.LoadingDialog);
                loadingDialog.setContentView(R.layout.progress_bar_layout);
                loadingDialog.setCancelable(false);
            }
            
            loadingDialog.show();
        }
    }
    
    public void dismissLoadingDialog() {
        if ((loadingDialog != null) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    
    /**
     * Called from onCreateView with the stub whose id is android.R.id.content; the returned view
     * is kept as contentView, and showError and setErrorShown throw if it is null.
     */
    protected abstract View createContentView(ViewStubCompat viewStubCompat);
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_progress, container, false);
        contentView = createContentView((ViewStubCompat) view.findViewById(android.R.id.content));
        return view;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ensureViews();
        // Runs after the views are found, giving subclasses a hook before onActivityCreated starts
        // loading.
        onContentReady();
    }

    public void setContentShown(boolean shown) {
        // Always animated; the unanimated path is taken only from ensureViews.
        setContentShownAnimated(shown, true);
    }

    /**
     * top is a drawable resource id drawn above the tips text; its bounds are set to its minimum
     * size because setCompoundDrawables draws nothing for a drawable without bounds.
     */
    public void showError(boolean show, String tips, String button, int top,
            View.OnClickListener retryListener) {
        if (isAdded()) {
            ensureViews();
            if (contentView == null) {
                throw new IllegalStateException("Content view must be initialized before");
            }

            if (show) {
                // Showing the error hides contentView itself, not the content container, so the
                // progress/content state held in contentShown stays as it was.
                errorContainer.setVisibility(View.VISIBLE);

                tipsText.setText(tips);
                Drawable drawable = getResources().getDrawable(top);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tipsText.setCompoundDrawables(null, drawable, null, null);

                retryButton.setText(button);
                // This replaces the default ProgressRetryClickListener set in ensureViews, so
                // retries then go only to retryListener.
                retryButton.setOnClickListener(retryListener);

                contentView.setVisibility(View.GONE);
            } else {
                errorContainer.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
            }
            errorShown = show;
        }
    }

    /**
     * Same visibility toggle as showError, but it keeps the tips text, icon and button listener as
     * they were last set.
     */
    public void setErrorShown(boolean shown) {
        if (isAdded()) {
            ensureViews();
            if (contentView == null) {
                throw new IllegalStateException("Content view must be initialized before");
            }
            if (shown) {
                errorContainer.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
            } else {
                errorContainer.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
            }
            errorShown = shown;
        }
    }

    protected void onContentReady() {
        ensureViews();
    }

    protected abstract void loadData();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Example: with a non-null contentView, ensureViews left contentShown true, so false
        // differs here and the progress fades in while the content fades out before loadData
        // starts.
        setContentShown(false);
        loadData();
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before being dropped so it is not left showing after the view is
        // gone.
        dismissLoadingDialog();
        loadingDialog = null;
        contentShown = false;
        errorShown = false;
        errorContainer = null;
        contentView = null;
        contentContainer = null;
        // Nulling the containers makes the next ensureViews, after a new view exists, look
        // everything up again.
        progressContainer = null;
        super.onDestroyView();
    }

    /**
     * The lookup runs only while either container is null, so repeated calls from the show methods
     * cost little. It throws if called before onCreateView has returned a view, or if the layout
     * lacks either container id.
     */
    private void ensureViews() {
        if (contentContainer == null || progressContainer == null) {
            View root = getView();
            if (root == null) {
                throw new IllegalStateException("Content view not yet created");
            }
            progressContainer = root.findViewById(R.id.progress_container);
            if (progressContainer == null) {
                throw new RuntimeException(
                        "Your content must have a ViewGroup whose id attribute is 'R.id.progress_container'");
            }

            contentContainer = root.findViewById(R.id.content_container);
            if (contentContainer == null) {
                throw new RuntimeException(
                        "Your content must have a ViewGroup whose id attribute is 'R.id.content_container'");
            }

            errorContainer = root.findViewById(android.R.id.extractArea);
            tipsText = (TextView) errorContainer.findViewById(R.id.progress_tv_tips_and_ic);
            retryButton = (Button) errorContainer.findViewById(android.R.id.button1);
            retryButton.setOnClickListener(new ProgressRetryClickListener(this));
            // The error panel starts hidden; by default its retry button shows progress again and
            // calls loadData.
            errorContainer.setVisibility(View.GONE);

            // Content is taken to be visible at first; when contentView is null, progress is then
            // shown at once without animation.
            contentShown = true;

            if (contentView == null) {
                setContentShownAnimated(false, false);
            }
        }
    }

    /**
     * Does nothing when not added or when shown already matches contentShown. With animate, the
     * container being hidden fades out and the one being shown fades in; without it, running
     * animations are cleared so visibility changes at once.
     */
    private void setContentShownAnimated(boolean shown, boolean animate) {
        if (isAdded()) {
            ensureViews();
            if (contentShown != shown) {
                contentShown = shown;
                if (shown) {
                    if (animate) {
                        progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                android.R.anim.fade_out));
                        contentContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                android.R.anim.fade_in));
                    } else {
                        progressContainer.clearAnimation();
                        contentContainer.clearAnimation();
                    }
                    progressContainer.setVisibility(View.GONE);
                    contentContainer.setVisibility(View.VISIBLE);
                } else {
                    if (animate) {
                        progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                android.R.anim.fade_in));
                        contentContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                                android.R.anim.fade_out));
                    } else {
                        progressContainer.clearAnimation();
                        contentContainer.clearAnimation();
                    }
                    progressContainer.setVisibility(View.VISIBLE);
                    contentContainer.setVisibility(View.GONE);
                }
            }
        }
    }
}
