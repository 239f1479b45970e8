/*
 * Routes every tap on the settings rows to its action by view id. Some rows open a page inside
 * PlatformTopbarActivity by fragment class name, and the phone row opens the dialer. The remaining
 * rows call back into SettingsFragment to clear the cache, log out, check the version or open the
 * cashier page.
 */
package com.galvalio.bp.business.safari.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.old.PlatformTopbarActivity;
import com.galvalio.bp.old.password.ResetPasswordFragment;
import com.galvalio.bp.old.settings.feedback.FeedbackFragment;
import com.galvalio.bp.old.settings.helpcenter.HelpCenterFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SettingsClickListener implements View.OnClickListener {
    final SettingsFragment outer;

    SettingsClickListener(SettingsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the event tracer before any branch runs, so an id with no case
        // is still traced but otherwise ignored.
        NBSEventTrace.onClickEvent(v);

        switch (v.getId()) {

            // 意见反馈
            case R.id.settings_advice_feedback:
                PlatformTopbarActivity.start(v.getContext(), FeedbackFragment.class.getName());
                break;

            // 电话
            case R.id.settings_phone:
                // ACTION_DIAL only fills the dialer with the number; the user still has to place
                // the call, so no call permission is needed.
                Intent dialIntent = new Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:4000000000"));
                v.getContext().startActivity(dialIntent);
                break;
            
            // 清除缓存
            case R.id.settings_clear_cache:

                outer.confirmClearCache();
                break;

            // 帮助中心
            case R.id.settings_help_center:
                PlatformTopbarActivity.start(v.getContext(), HelpCenterFragment.class.getName());
                break;
                
            // 修改密码
            case R.id.settings_change_password:
                PlatformTopbarActivity.start(v.getContext(), ResetPasswordFragment.class.getName());
                break;
                
            // 退出
            case R.id.settings_exit:
                // Logout uses the tapped view's context, which LogoutCallback later hands to
                // SafariActivity.start.
                outer.logout(v.getContext());
                break;

            // 版本升级
            case R.id.settings_check_upgrade:
                outer.checkVersion();
                break;

            // 打开收银员
            case R.id.safari_setting_cashier:
                outer.openCashier(v.getContext());
                break;
        }
    }
}
