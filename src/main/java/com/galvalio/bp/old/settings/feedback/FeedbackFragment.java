/*
 * Shows a feedback form where the user types text, a FeedbackTextWatcher keeps the
 * remaining-character prompt current and cuts over-long input, and tapping submit checks the text
 * and sends it through FeedbackApi. The response listener, text watcher and toolbar listener all
 * reach back into this fragment through its package-visible fields, such as feedbackInput,
 * promptView and listener. The host activity must implement TopbarCallback, which the listeners
 * use to navigate away.
 */
package com.galvalio.bp.old.settings.feedback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvalio.bp.AppConstants;
import com.galvalio.bp.R;
import com.galvalio.bp.base.ui.BaseFragment;
import com.galvalio.bp.old.AppUtils;
import com.galvalio.bp.old.TopbarCallback;
import com.galvalio.bp.old.UserSession;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class FeedbackFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Host activity as TopbarCallback. It is set in onAttach and cleared in onDetach, so the
     * listeners check it for null before navigating.
     */
    TopbarCallback listener;
    EditText feedbackInput;
    TextView promptView;
    /**
     * Blocks repeat submits. It goes false when a request starts, and because it is private, only
     * onCreateView sets it true again.
     */
    private boolean submitEnabled = true;

    public FeedbackFragment() {
        Bundle args = new Bundle();
        args.putString("title", AppUtils.getString(R.string.feed_back));
        this.setArguments(args);
    }
    
    /**
     * The text watcher uses this to decide how much over-long input to cut. It returns an empty
     * string instead of null when the clipboard holds no text.
     */
    public String getClipboardText(){
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = clipboardManager.getText();
        return text == null ? "" : text.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_feedback, container, false);
        promptView = (TextView) fragmentView.findViewById(R.id.feedback_prompt);
        feedbackInput = (EditText) fragmentView.findViewById(R.id.feedback_content);
        feedbackInput.addTextChangedListener(new FeedbackTextWatcher(this));
        submitEnabled = true;
        fragmentView.findViewById(R.id.feedback_submit).setOnClickListener(this);
        return fragmentView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast when attached to an activity that does not implement TopbarCallback.
        try {
            listener = (TopbarCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    protected void resetToolbar(Toolbar toolbar) {
        super.resetToolbar(toolbar);
        toolbar.setTitle(R.string.feed_back);
        toolbar.setNavigationIcon(R.mipmap.ic_left_arrow);
        toolbar.setNavigationOnClickListener(new FeedbackToolbarClickListener(this));
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
        case R.id.feedback_submit:
            if (!submitEnabled) {
                return;
            }
            // Checks run in this order: blank after trimming, then longer than FEEDBACK_MAX_LENGTH
            // counted on the untrimmed text, then offline. Each check shows its own centered toast
            // and stops.
            if (TextUtils.isEmpty(feedbackInput.getText().toString().trim())) {
                AppUtils.showToast(getActivity(), R.string.error_message_feed_back_length_empty,Gravity.CENTER);
            } else if (feedbackInput.getText().toString().length() > AppConstants.FEEDBACK_MAX_LENGTH) {
                AppUtils.showToast(getActivity(), R.string.error_message_feed_back_length,Gravity.CENTER);
            } else if (!AppUtils.isNetworkAvailable()) {
                AppUtils.showToast(getActivity(), R.string.error_message_text_offline, Gravity.CENTER);
            } else {
                int uid = UserSession.getInstance().getUid();
                String description = feedbackInput.getText().toString();
                // Set before sending so a quick second tap returns early instead of posting the
                // same feedback again.
                submitEnabled = false;
                setProgressVisible(true);
                FeedbackApi.submit(String.valueOf(uid), description, new FeedbackResponseListener(this), new FeedbackErrorListener(this));
            }
            break;
        }
    }
    
}
