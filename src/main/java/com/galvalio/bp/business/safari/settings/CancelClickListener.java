/*
 * Dismisses the update dialog it was built with when its button is tapped, after reporting the
 * click to the event tracer; SettingsFragment uses it for the dialog's left button.
 */
package com.galvalio.bp.business.safari.settings;

import android.view.View;

import com.galvalio.material.MaterialDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelClickListener implements View.OnClickListener {
    final SettingsFragment owner;
    final MaterialDialog dialog;
    
    CancelClickListener(SettingsFragment outer, MaterialDialog dialog){
        this.owner = outer;
        this.dialog= dialog;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
