/*
 * Interception notice page (拦截提示) that only hosts BillInterceptorFragment under the cashier
 * identity title. start puts no extras on the intent, and the fragment is created without
 * arguments.
 */
package com.galvalio.bp.business.bill.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.bill.records.BillInterceptorFragment;

/**
 * 拦截提示页面
 */
public class BillInterceptorActivity extends BaseTitleActivity {

    public static void start(Context cxt){
        Intent intent = new Intent(cxt, BillInterceptorActivity.class);
        if(!(cxt instanceof Activity)){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//非Activity的Context需要
        }
        cxt.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.cashier_identity_title_info));
        // Unlike the detail and record screens, no bundle is passed to this fragment.
        contentFragment = (BaseFragment) BillInterceptorFragment.instantiate(this, BillInterceptorFragment.class.getName());
        showFragment(contentFragment);
    }
}
