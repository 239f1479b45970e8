/*
 * Inflates the error layout and writes the "error_message" argument into its text view.
 */
package com.galvalio.bp.old.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.ui.BaseFragment;

/**
 * Shows the message of the "error_message" argument.
 */
public class ErrorFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error, container, false);
        TextView messageView = (TextView) view.findViewById(R.id.error_message_text);
        // With no arguments, the text view keeps whatever the layout sets. With arguments but no
        // such key, getString gives null to setText.
        if (getArguments() != null) {
            messageView.setText(getArguments().getString("error_message"));
        }
        return view;
    }
}
