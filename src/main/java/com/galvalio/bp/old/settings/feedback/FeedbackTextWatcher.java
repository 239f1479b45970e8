/*
 * Enforces the feedback length limit while the user types. After each change it cuts text past
 * FEEDBACK_MAX_LENGTH, and onTextChanged keeps the remaining-count prompt up to date.
 */
package com.galvalio.bp.old.settings.feedback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;

import com.galvalio.bp.AppConstants;
import com.galvalio.bp.R;
import com.galvalio.bp.old.AppUtils;

class FeedbackTextWatcher implements TextWatcher{
    private CharSequence previousText;
    private final int maxLength = AppConstants.FEEDBACK_MAX_LENGTH;
    final FeedbackFragment fragment;
    private int selectionStart;
    private int selectionEnd;

    FeedbackTextWatcher(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
    /*粘贴进来的字符串：下面删除字符串有用*/
        selectionStart = fragment.feedbackInput.getSelectionStart();
        //粘贴粘贴进来的字符串的：某个字符后（凡是字符串粘贴进来的光标就在选择该字符串的最后一个字符）
        selectionEnd = fragment.feedbackInput.getSelectionEnd();
        // Example: the limit is 200 and a paste leaves 230 characters with the cursor at 150. With
        // a non-empty clipboard it deletes 30 characters, 120 to 150. With an empty clipboard only
        // the one character before the cursor is removed.
        if (previousText.length() > maxLength) {
            AppUtils.showToast(fragment.getActivity(), R.string.error_message_feed_back_length, Gravity.CENTER);
                             /*删除的字符串等于超出最大长度的部分*/
            if(fragment.getClipboardText().trim().length() >0){
                                 /*解决方案，不让粘贴进来长度大于最大限制的字符串*/
                s.delete(selectionStart - (s.length() - maxLength), selectionEnd);
            }else{
                s.delete(selectionStart -1 , selectionEnd);
            }
            int tempSelection = selectionStart;
            // setText fires the watcher callbacks again. The saved cursor is clamped to the new,
            // shorter length so setSelection stays in range.
            fragment.feedbackInput.setText(s);
            fragment.feedbackInput.setSelection(Math.min(tempSelection, fragment.feedbackInput.getText().length()));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows how many characters are left: with a limit of 200 and 50 typed, the prompt gets
        // 150.
        fragment.promptView.setText(fragment.getString(R.string.feed_back_input_strings,
                maxLength - s.length()));
    }
}
