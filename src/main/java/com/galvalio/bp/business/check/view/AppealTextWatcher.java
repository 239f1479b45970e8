/*
 * Caps the LaunchAppealView comment input at 100 characters and updates its remaining-count label
 * after each edit.
 */
package com.galvalio.bp.business.check.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.galvalio.bp.R;

class AppealTextWatcher implements TextWatcher {
    
    final LaunchAppealView view;
    private CharSequence previousText;
    
    AppealTextWatcher(LaunchAppealView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The remaining count is 100 minus the current length, so 37 typed characters shows 63.
        int counts = 100 - s.length();
        view.countWordView.setText(view.getContext().getString(R.string.financial_count_words, counts));
        
        // When the text before the edit was longer than 100, everything from index 100 on is
        // deleted and the cursor moves to the end of the kept text.
        if (previousText.length() > 100) {
            s.delete(100, previousText.length());
            view.commentInput.setText(s);
            view.commentInput.setSelection(100);
        }
    }

}
