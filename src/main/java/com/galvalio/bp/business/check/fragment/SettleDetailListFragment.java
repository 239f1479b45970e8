/*
 * Paged settlement detail list for one settlement number that also reports a settlement body to
 * its host. After each fresh load, though not after a load-more, the first row's settleBodyId goes
 * to the host activity. This happens only when the activity implements SettleBodyListener; other
 * hosts just show the list.
 */
package com.galvalio.bp.business.check.fragment;

import android.app.Activity;

import com.galvalio.bp.base.mvc.DataLoader;
import com.galvalio.bp.base.mvc.ListItemAdapter;
import com.galvalio.bp.business.check.adapter.SettleDetailAdapter;
import com.galvalio.bp.business.check.loader.SettleDetailLoader;
import com.galvalio.bp.business.check.model.SettleDetailModel.SettleDetailItemModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 对账单详情列表
 */
public class SettleDetailListFragment extends BaseQueryFragment<SettleDetailItemModel> {

    private SettleBodyListener listener;

    @Override
    protected ListItemAdapter<SettleDetailItemModel> createAdapter() {
        
        return new SettleDetailAdapter();
    }

    @Override
    protected DataLoader<SettleDetailItemModel> createAccessor() {
        
        // settleNo is the inherited query field; the loader is built with whatever value it holds
        // at this point.
        return new SettleDetailLoader(settleNo);
    }

    @Override
    protected PullToRefreshBase.Mode getRefreshMode() {
        
        // BOTH allows pull-down refresh and pull-up load-more, matching the paged getSettleDetail
        // request.
        return PullToRefreshBase.Mode.BOTH;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SettleBodyListener) {
            listener = (SettleBodyListener)activity;
        } 
    }

    @Override
    protected void onDataChanged(boolean loadMore) {
        // Only a first-page load or a refresh reports the selection; appending a page leaves the
        // first row unchanged.
        if (!loadMore) {
            if (!adapter.isEmpty() && listener != null) {
                SettleDetailItemModel model = adapter.getItem(0);
                listener.onSettleBodySelected(model.settleBodyId);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared after super.onDetach() so the fragment no longer refers to the host activity.
        listener = null;
    }

    public interface SettleBodyListener {

        public void onSettleBodySelected(String settlebodyID);
    }
}
