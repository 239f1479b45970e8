/*
 * Click handler that records the click through the NBSEventTrace instrumentation and then finishes
 * the code scanner activity it was built with.
 */
package com.galvalio.bp.old;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CodeScannerCloseListener implements View.OnClickListener {

    final CodeScannerActivity activity;

    CodeScannerCloseListener(CodeScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        NBSEventTrace.onClickEvent(view);
        activity.finish();
    }

}
