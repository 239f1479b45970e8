/*
 * Opens the refund form for an order. start packs the order number with its total and real amounts
 * into extras, and onCreate or onNewIntent hand those extras to a fresh ApplyRefundFragment. Each
 * time the content is shown, the "FB_SCANRECIREFUND" event is also logged through FmsAgent.
 */
package com.galvalio.bp.business.refund.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.refund.fragment.ApplyRefundFragment;
import com.galvalio.bp.old.stats.FmsAgent;

public class RefundApplyActivity extends BaseTitleActivity {

    /**
     * Does nothing when orderNo is null or empty, so no screen opens. total and real are not
     * checked and may be stored as null. The order number goes under the same
     * "intent_key_refund_no" key the affirm screen uses.
     */
    public static void start(Context context, String orderNo, String total, String real) {
        Intent intent = new Intent(context, RefundApplyActivity.class);
        if (!TextUtils.isEmpty(orderNo)) {
            intent.putExtra("intent_key_refund_no", orderNo);
            intent.putExtra("intent_key_refund_total", total);
            intent.putExtra("intent_key_refund_real", real);
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
    
    private void showContent(Intent intent) {
        Bundle bundle = intent != null ? intent.getExtras() : null;
        // Logged on every showContent call, so an intent delivered through onNewIntent counts
        // again.
        FmsAgent.onEvent(this, "FB_SCANRECIREFUND");
        
        contentFragment = (BaseFragment) ApplyRefundFragment.instantiate(this, ApplyRefundFragment.class.getName(), bundle);
        this.showFragment(contentFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.apply_refund_title));
        
        showContent(getIntent());
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showContent(intent);
    }
    
}
