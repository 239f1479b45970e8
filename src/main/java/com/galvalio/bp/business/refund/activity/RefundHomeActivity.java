/*
 * Entry screen for customer refunds: a ClientRefundFragment with a record link at the right of the
 * title bar. start launches with no extras. This screen has no onNewIntent override, so a
 * redelivered intent leaves the fragment as it is.
 */
package com.galvalio.bp.business.refund.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.refund.fragment.ClientRefundFragment;

public class RefundHomeActivity extends BaseTitleActivity {
    
    public static void start(Context context) {
        Intent intent = new Intent(context, RefundHomeActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    
    private void showContent(Intent intent) {
        Bundle bundle = intent != null ? intent.getExtras() : null;
        
        contentFragment = (BaseFragment) ClientRefundFragment.instantiate(this, ClientRefundFragment.class.getName(), bundle);
        this.showFragment(contentFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.client_refund_title));
        setRightText(getString(R.string.client_refund_record_title));
        // The right text is set just above, before its view gets the listener; tapping it opens
        // the bill record list.
        titleBar.getRightText().setOnClickListener(new RefundHomeClickListener(this));

        showContent(getIntent());
    }
    
}
