/*
 * Cashier application screen hosting CashierVerifyIdentityInfoFragment. A picture chosen in
 * PicturePickActivity comes back through onActivityResult with result code 103; the md5 is turned
 * into an image URL by ImageUtils.buildUrl and shown in the fragment together with the local file
 * path.
 */
package com.galvalio.bp.business.cashier.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.cashier.page.CashierVerifyIdentityInfoFragment;
import com.galvalio.bp.common.utils.ImageUtils;

/**
 * 申请收银员
 * @ClassName CashierVerifyIdentityInfoActivity
 */
public class CashierVerifyIdentityInfoActivity extends BaseTitleActivity {
    
    public static void start(Context context) {
        Intent intent = new Intent(context, CashierVerifyIdentityInfoActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    
    /**
     * Adds an apply-record label on the right of the title bar; OpenApplyRecordListener opens
     * CashierApplyRecordActivity on click.
     */
    public void initViews(){
        String rightText = getString(R.string.cashier_apply_record_activity_title);
        setRightText(rightText);
        (titleBar).getRightText().setOnClickListener(new OpenApplyRecordListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 103, the value PicturePickActivity.finishWithMd5 sets, is handled, and
        // only while the hosted fragment is the identity info one; requestCode is not checked.
        if (contentFragment instanceof CashierVerifyIdentityInfoFragment && resultCode == 103) {
            if (data != null) {
                // Both extras come from finishWithMd5: the name the upload returned, then the
                // fixed local path of cashier.jpg.
                String md5 = data.getStringExtra("result_md5");
                String path = data.getStringExtra("result_storage_path");
                String pictureUrl = ImageUtils.buildUrl(md5);
                ((CashierVerifyIdentityInfoFragment) contentFragment).showPicture(pictureUrl, path);
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getString(R.string.cashier_verify_activity_set_info_title);
        setTitleText(title);
        contentFragment = (BaseFragment) CashierVerifyIdentityInfoFragment.instantiate(this, CashierVerifyIdentityInfoFragment.class.getName());
        showFragment(contentFragment);
    }
}
