/*
 * When a promotion request fails, shows the content area again and stops refreshing, which also
 * clears the fragment's loadingMore flag.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import com.galvalio.bp.base.network.error.TextErrorListener;

/**
 * 活动列表加载失败回调
 *
 */
class PromotionRequestCallback extends TextErrorListener {
	final PromotionListFragment fragment;

	PromotionRequestCallback(PromotionListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onBeforeError() {
		fragment.setContentShown(true);
		fragment.stopRefreshing();
	}
}
