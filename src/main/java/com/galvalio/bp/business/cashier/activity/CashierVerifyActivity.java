/*
 * Identity verification screen. start opens it directly with an int flag, while startFromPwd first
 * sends the user to CashierPwdActivity in VERIFY_PASSWORD mode and hands over the intent for this
 * screen as the pending extra. onCreate titles the page by the flag and passes its extras on to
 * ForgetPasswordFragment.
 */
package com.galvalio.bp.business.cashier.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.cashier.page.ForgetPasswordFragment;
import com.galvalio.bp.business.cashier.type.CashierTag;

/**
 * 验证身份信息页面
 * @ClassName CashierVerifyActivity
 */
public class CashierVerifyActivity extends BaseTitleActivity {
    public static void start(Context context, int flag) {
        Intent intent = new Intent(context, CashierVerifyActivity.class);
        intent.putExtra("verify_tag", flag);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startFromPwd(Context context, int flag){
        Intent intent = new Intent(context, CashierVerifyActivity.class);
        intent.putExtra("verify_tag", flag);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Nothing here starts this activity; the intent built above only travels as the
        // "intent_key_pending" extra of the password step.
        CashierPwdActivity.startWithIntent(context, CashierTag.VERIFY_PASSWORD, intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = null;
        int actTag = 0;

        if (getIntent() != null) {
            bundle = getIntent().getExtras();
            // Unboxing expects an Integer "verify_tag" extra, which both start methods always put.
            actTag = (Integer) bundle.get("verify_tag");
        }

        // Flag 0, also the value kept when there is no intent, shows the forgot-password title;
        // any other value, for example 1, shows the equipment info title.
        if(actTag == 0){
            setTitleText(getString(R.string.cashier_password_set_activity_forget));
        }else{
            setTitleText(getString(R.string.cashier_equipment_title_info));
        }

        contentFragment = (BaseFragment) ForgetPasswordFragment.instantiate(this, ForgetPasswordFragment.class.getName(), bundle);
        showFragment(contentFragment);
    }

}
