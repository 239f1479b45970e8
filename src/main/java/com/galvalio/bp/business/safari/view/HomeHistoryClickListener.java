/*
 * Opens the history screen from the home title bar: it checks connectivity, logs an analytics
 * event, then launches BrowserTabActivity with a URL built from the title's historyUrl plus two
 * string arrays for tab statuses and tab titles. When offline, or when no history URL is set, it
 * only shows a toast.
 */
package com.galvalio.bp.business.safari.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.base.network.ApiConfig;
import com.galvalio.bp.old.browser.BrowserTabActivity;
import com.galvalio.bp.old.stats.FmsAgent;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.mirero.base.utils.NetworkUtils;
import com.mirero.base.utils.ToastUtils;

/**
 * 历史记录点击
 */
class HomeHistoryClickListener implements View.OnClickListener {

    final SafariHomeTitle title;

    HomeHistoryClickListener(SafariHomeTitle title) {
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (!NetworkUtils.isConnected()) {
            ToastUtils.show(R.string.error_message_text_offline);
        } else {
            // Logged for every online click, before the URL check, so it is recorded even when the
            // permission toast follows.
            FmsAgent.onEvent(v.getContext().getApplicationContext(), "FB_HOME_VERIFY");
            // historyUrl comes from SafariHomeTitle.setHistoryUrl; null or empty leads to the
            // permission toast.
            if (!TextUtils.isEmpty(title.historyUrl)) {
                // The status parameter is left empty in the URL; the status values travel
                // separately in the "status" extra.
                String url = ApiConfig.buildUrl(title.historyUrl) + "&status=";
                String[] status = title.getContext().getResources().getStringArray(R.array.data_type);
                String[] tab = title.getContext().getResources().getStringArray(R.array.tab_title_veri_history_title);
                Intent intent = new Intent(v.getContext(), BrowserTabActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("status", status);
                intent.putExtra("titles", tab);
                v.getContext().startActivity(intent);
            } else {
                ToastUtils.show(R.string.error_message_permission_limited);
            }
        }
    }

}
