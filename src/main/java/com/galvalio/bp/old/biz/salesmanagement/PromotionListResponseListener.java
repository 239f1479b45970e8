/*
 * Handles a page of promotions for PromotionListFragment. A first page either replaces the adapter
 * and attaches a new pager, or shows an empty-data tip. A later page is appended to the existing
 * adapter. In both cases totalPages is recomputed from totalCount, and paging is switched off once
 * currentPage reaches it.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import com.android.volley.Response;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.old.util.ToastUtil;
import com.galvalio.bp.widget.list.ListScrollHelper;

/**
 * 活动列表响应回调
 *
 */
class PromotionListResponseListener implements
		Response.Listener<PromotionListModel> {

	final PromotionListFragment fragment;

	final boolean loadMore;

	PromotionListResponseListener(PromotionListFragment fragment,
								  boolean isLoadMore) {
		this.fragment = fragment;
		this.loadMore = isLoadMore;
	}

	@Override
	public void onResponse(PromotionListModel promotionListModel) {
		if (!loadMore) {
			fragment.setContentShown(true);
		}
		// When the list is null, nothing below runs, including stopRefreshing.
		if (promotionListModel.promotionList != null) {
			fragment.totalPages = fragment.calculatePageCount(
					promotionListModel.totalCount, fragment.pageSize);
			// promotions is overwritten with this page only, not the accumulated rows.
			fragment.promotions = promotionListModel.promotionList;
			if (loadMore) {
				if (fragment.promotionAdapter != null) {
					fragment.promotionAdapter
							.addItems(fragment.promotions);
					ToastUtil.show(fragment.getActivity(), "已加载第"
							+ fragment.currentPage + "页 , 共"
							+ fragment.totalPages + "页");
				}
			} else {
				if (fragment.promotions == null
						|| fragment.promotions.isEmpty()) {
					Tips.show(fragment.getContentView(),
							TipsType.Empty_No_Data);
					fragment.promotionAdapter = null;
					fragment.recyclerView.setAdapter(null);
					fragment.stopRefreshing();
					return;
				}
				fragment.promotionAdapter = new PromotionListAdapter(
						fragment.getActivity(), fragment.promotions,
						fragment.registered);
				fragment.recyclerView
						.setAdapter(fragment.promotionAdapter);
				fragment.paginator = ListScrollHelper
						.attach(fragment.recyclerView,
								fragment).setThreshold(0)
						.setLoadMoreEnabled(true).build();
			}
			// On a later page, paginator must already exist from a first page. With totalCount 25
			// and size 10, totalPages is 3, so load-more is disabled after page 3.
			fragment.paginator.setLoadMoreEnabled(!fragment.isAllLoaded());
			fragment.stopRefreshing();
		}
	}
}
