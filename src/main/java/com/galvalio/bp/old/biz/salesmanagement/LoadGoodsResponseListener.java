/*
 * Handles one page of sales-activity goods for InstantGoodsListFragment. A first load creates a
 * new adapter and attaches a scroll paginator, and a load-more appends to the existing adapter and
 * shows a page toast. In both cases it recomputes the page count and turns paging off once all
 * pages are in. An empty or null list instead shows an error view whose button opens the commodity
 * screen.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import com.android.volley.Response;
import com.galvalio.bp.AppConstants;
import com.galvalio.bp.R;
import com.galvalio.bp.old.util.ToastUtil;
import com.galvalio.bp.widget.list.ListScrollHelper;

class LoadGoodsResponseListener implements Response.Listener<SalesActivityListModel> {
    final InstantGoodsListFragment owner;
    final boolean loadMore;
    final int page;

    LoadGoodsResponseListener(InstantGoodsListFragment owner, boolean loadMore, int page) {
        this.owner = owner;
        this.loadMore = loadMore;
        this.page = page;
    }

    @Override
    public void onResponse(SalesActivityListModel response) {

        // The loading flag is cleared before anything else, so the next load-more can start even
        // when this page comes back empty.
        owner.loadingMore = false;
        if (!this.loadMore)
            owner.setContentShown(true);

        if (response.getItems() != null && response.getItems().size() != 0) {
            owner.totalPages = owner.calculatePageCount(response.getTotalCount(), AppConstants.PAGE_SIZE);
            owner.goodsList = response.getItems();
            if (loadMore) {
                if (owner.goodsAdapter != null) {
                    owner.goodsAdapter.appendGoods(owner.goodsList);
                    ToastUtil.show(owner.getActivity(), "已加载第" + page + "页 , 共" + owner.totalPages + "页");
                }
            } else {
                owner.goodsAdapter = new GoodsListAdapter(owner.getActivity(), owner.goodsList,
                        owner.eventId);
                owner.recyclerView.setAdapter(owner.goodsAdapter);

                owner.paginator = ListScrollHelper.attach(owner.recyclerView, owner)
                        .setThreshold(0).setLoadMoreEnabled(true).build();

            }

            owner.finishLoading();
            // This line runs after both branches, so the paginator must already exist; on a first
            // load it is built just above.
            owner.paginator.setLoadMoreEnabled(!owner.isAllLoaded());
        } else {
           owner.showError(true, owner.getString(R.string.instant_goods_not_have_goods_tips),
                    owner.getString(R.string.goto_commodity_text), R.mipmap.empty_ic_timeout,
                    new GoToCommodityClickListener(this));
        }
    }
}
