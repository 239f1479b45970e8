/*
 * Reformats the title bar's search text into groups of four characters split by single spaces
 * while the user types, then puts the cursor back near the edit. It writes through
 * SafariHomeTitle's package-visible searchEdit.
 */
package com.galvalio.bp.business.safari.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 卡号输入格式检查
 */
class CardNumberTextWatcher implements TextWatcher {

    final SafariHomeTitle title;

    CardNumberTextWatcher(SafariHomeTitle title) {
        this.title = title;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || s.length() == 0) {
            return;
        }

        final StringBuilder sb = new StringBuilder();
        // Positions 4, 9 and 14 of the input keep whatever is there, space or not, since
        // separators belong there; a space anywhere else is dropped.
        for (int ii = 0; ii < s.length(); ii++) {
            if (ii == 4 || ii == 9 || ii == 14) {
                sb.append(s.charAt(ii));
            } else if (s.charAt(ii) != ' ') {
                sb.append(s.charAt(ii));
            } else {
                continue;
            }
            // When a group of four gains a fifth character, a space goes in before it. Example:
            // input "12345" builds "12345", then becomes "1234 5".
            if (sb.length() == 5 || sb.length() == 10 || sb.length() == 15) {
                if (sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        // Rewrites only when formatting changed something; setText fires this watcher again, and
        // already formatted text comes back equal, which stops the recursion.
        if (!sb.toString().equals(s.toString())) {
            // Cursor target starts just after the typed character. Example: typing 5 after "1234"
            // gives start 4; sb "1234 5" has a space at 4 and before is 0, so index becomes 6,
            // right after the 5.
            int index = start + 1;
            if (start < sb.length() && sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    title.searchEdit.setText(sb.subSequence(0, sb.length() - 1));
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }

            title.searchEdit.setText(sb.toString());
            // Clamped because a deletion can leave index past the end of the shorter text.
            title.searchEdit.setSelection(Math.min(index, sb.length()));
        }
    }
}
