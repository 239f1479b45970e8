/*
 * Password screen shared by several flows, told apart by a CashierTag. Callers pass the tag, and
 * optionally a pending Intent, as extras; onCreate picks the title from the tag and hands the
 * whole extras bundle to PasswordFragment, so the fragment sees both "pwd_act_tag" and
 * "intent_key_pending".
 */
package com.galvalio.bp.business.cashier.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.cashier.page.PasswordFragment;
import com.galvalio.bp.business.cashier.type.CashierTag;

/** 
 * 设置/验证/修改密码
 */
public class CashierPwdActivity extends BaseTitleActivity {
    
    public static void start(Context context, CashierTag tag) {
        Intent intent = new Intent(context, CashierPwdActivity.class);
        // onCreate reads the tag back under the same "pwd_act_tag" key.
        intent.putExtra("pwd_act_tag", tag);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    
    /**
     * 附加Intent，主要解决二次验证后跳转
     * @param context
     * @param tag
     * @param pendingIntent
     */
    public static void startWithIntent(Context context, CashierTag tag, Intent pendingIntent) {
        Intent intent = new Intent(context, CashierPwdActivity.class);
        intent.putExtra("pwd_act_tag", tag);
        // A null pendingIntent adds no extra, so the fragment finds no "intent_key_pending" entry.
        if(null != pendingIntent) {
            intent.putExtra("intent_key_pending", pendingIntent);
        }
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    
    /**
     * Maps the tag to a title: MODIFY_PASSWORD gives the change title, CREATE_PASSWORD and
     * FORGET_PASSWORD the create title, VERIFY_PASSWORD the equipment info title; any other tag,
     * null included, falls back to cashier_password_verify.
     */
    private void showTitle(CashierTag tag) {
        int resId = R.string.cashier_password_verify;
        if (tag == CashierTag.MODIFY_PASSWORD) {
            resId = R.string.cashier_password_set_activity_change_title;
            setTitleText(getString(resId));
        }else if(tag == CashierTag.CREATE_PASSWORD ||
                tag == CashierTag.FORGET_PASSWORD) {
            resId = R.string.cashier_password_create_activity_title;
            setTitleText(getString(resId));
        }else if(tag == CashierTag.VERIFY_PASSWORD){
            resId = R.string.cashier_equipment_title_info;
            setTitleText(getString(resId));
        }else{
            setTitleText(getString(resId));
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CashierTag tag = null;
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // Expects the extras to be present, as both start methods ensure by always putting the
            // tag.
            tag = (CashierTag) bundle.get("pwd_act_tag");
        }
        showTitle(tag);
        // The fragment receives the activity's own extras, so the tag and any pending Intent reach
        // it.
        contentFragment = (BaseFragment) PasswordFragment.instantiate(this, PasswordFragment.class.getName(), 
                getIntent() == null ? null : getIntent().getExtras());
        showFragment(contentFragment);
    }
}
