/*
 * Opens the bill detail screen for the bill number typed into the fragment's search field when the
 * keyboard's search action or an Enter key event arrives. A blank entry shows a toast instead.
 */
package com.galvalio.bp.business.bill.records;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.business.bill.activity.BillDetailActivity;
import com.galvalio.bp.old.stats.FmsAgent;
import com.galvalio.bp.old.util.ToastUtil;
import com.mirero.base.util.ResourceUtils;

/**
 * 按的是键盘中的搜索(输入账单号到交易详情的响应)
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    SearchEditorActionListener(BaseRecordFragment fragment)
    {
        this.fragment = fragment;
    }

    final BaseRecordFragment fragment;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // && binds tighter than ||, so this reads as the search action, or a non-null event whose
        // key code is Enter; the null check covers actions that arrive without a KeyEvent.
        if (actionId == EditorInfo.IME_ACTION_SEARCH // 搜索键
                || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) // 物理键盘回车键
        {
            if (fragment.getActivity() != null)
            {
                FmsAgent.onEvent(fragment.getActivity(), "FB_SCANRECIPAYMENTLIST_SEARCH");
            }
            // Trimming first makes input of only spaces count as empty.
            if (TextUtils.isEmpty(fragment.searchEdit.getText().toString().trim()))
            {
                ToastUtil.show(v.getContext(), ResourceUtils.getString(R.string.is_empty_toast_string));
                // Both branches return true to mark the action handled; other actions return false
                // and keep their default handling.
                return true;
            }
            else
            {
                BillDetailActivity.start(v.getContext(), fragment.searchEdit.getText().toString().trim());
                return true;
            }
        }
        else
        {
            return false;
        }
    }
}
