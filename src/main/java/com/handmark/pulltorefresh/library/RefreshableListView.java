/*
 * Wraps a ListView in pull-to-refresh and puts a second copy of the header and footer loading
 * layouts inside the list itself. createRefreshableView builds the list and adds the header
 * wrapper at once; the footer wrapper is added on the first setAdapter call. During a refresh with
 * a non-empty adapter, setRefreshingInternal hides the outer layout and shows the in-list one, and
 * resetHeader swaps them back. Label and drawable setters pass values to the base class and to the
 * in-list layouts that match the mode.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galvalio.bp.R;

public class RefreshableListView extends PullToRefreshAdapterViewBase<ListView> {

	/**
	 * 内部的ListView
	 */
	protected class InternalListView extends ListView implements
			com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor {

		// footer是否已添加
		private boolean addedListFooter = false;

		public InternalListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void draw(Canvas canvas) {
			// Any exception thrown while drawing the list is printed and swallowed instead of
			// propagating out of draw.
			try {
				super.draw(canvas);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public ContextMenu.ContextMenuInfo getContextMenuInfo() {
			return super.getContextMenuInfo();
		}

		@Override
		public void setAdapter(ListAdapter adapter) {
			// The footer frame goes in before super.setAdapter, so the ListView wraps the adapter
			// together with it. addedListFooter keeps a second setAdapter call from adding the
			// frame twice, and false makes the footer row unselectable.
			if (!addedListFooter) {
				addFooterView(RefreshableListView.this.listFooterLoadingFrame, null, false);
				addedListFooter = true;
			}

			super.setAdapter(adapter);
		}

		@Override
		public void setEmptyView(View emptyView) {
			// Empty-view requests go to the outer RefreshableListView, while setEmptyViewInternal
			// reaches ListView's own implementation directly.
			RefreshableListView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			super.setEmptyView(emptyView);
		}
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	final class InternalListViewSDK9 extends RefreshableListView.InternalListView {
		public InternalListViewSDK9(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
				int scrollY, int scrollRangeX, int scrollRangeY,
				int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
			// The platform overscroll runs first. deltaY, scrollY and the touch flag then go to
			// OverscrollHelper, and the platform's result is returned unchanged.
			final boolean returnValue = super.overScrollBy(deltaX, deltaY,
					scrollX, scrollY, scrollRangeX, scrollRangeY,
					maxOverScrollX, maxOverScrollY, isTouchEvent);

			OverscrollHelper.overScrollBy(RefreshableListView.this, deltaY, scrollY,
					isTouchEvent);
			return returnValue;
		}

	}

	// 列表内的头部加载布局
	private LoadingLayout headerLoadingView;
	// 列表内的底部加载布局
	private LoadingLayout footerLoadingView;

	private ListView listView;
	// 底部加载布局的容器
	private FrameLayout listFooterLoadingFrame;

	public RefreshableListView(Context context) {
		super(context);
		setDisableScrollingWhileRefreshing(false);
	}

	public RefreshableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDisableScrollingWhileRefreshing(false);
	}

	public RefreshableListView(Context context, PullToRefreshBase.Mode mode) {
		super(context, mode);
		setDisableScrollingWhileRefreshing(false);
	}

	@Override
	protected ListView createRefreshableView(Context context,
			AttributeSet attrs) {
		return createListViewWithLoadingLayouts(context, attrs);
	}

	@Override
	public void setLoadingDrawable(Drawable drawable, PullToRefreshBase.Mode mode) {
		super.setLoadingDrawable(drawable, mode);
		if (headerLoadingView != null && mode.canPullDown()) {
			headerLoadingView.setLoadingDrawable(drawable);
		}
		if (footerLoadingView != null && mode.canPullUp()) {
			footerLoadingView.setLoadingDrawable(drawable);
		}
	}

	@Override
	public void setPullLabel(CharSequence label, PullToRefreshBase.Mode mode) {
		super.setPullLabel(label, mode);

		// headerLoadingView is updated when mode.canPullDown() holds and footerLoadingView when
		// mode.canPullUp() holds, the same pairing used in every label and drawable setter.
		if (headerLoadingView != null && mode.canPullDown()) {
			headerLoadingView.setPullLabel(label);
		}
		if (footerLoadingView != null && mode.canPullUp()) {
			footerLoadingView.setPullLabel(label);
		}
	}

	@Override
	protected void setRefreshingInternal(boolean doScroll) {

		final ListAdapter adapter = mRefreshableView.getAdapter();

		// Without the show-view option, or with no rows, the base class handles the refresh with
		// its outer layout and the in-list layouts stay GONE.
		if (!getShowViewWhileRefreshing() || null == adapter
				|| adapter.isEmpty()) {
			super.setRefreshingInternal(doScroll);
			return;
		}

		// false keeps the base class from scrolling, because the scroll here happens only after
		// the layouts are swapped.
		super.setRefreshingInternal(false);

		final LoadingLayout originalLoadingLayout, listViewLoadingLayout;
		final int selection, scrollToY;

		switch (getCurrentMode()) {
		case PULL_UP_TO_REFRESH:
			originalLoadingLayout = getFooterLayout();
			listViewLoadingLayout = footerLoadingView;
			// getCount includes header and footer rows, so the last index is the footer frame. The
			// footer height is taken off the positive scroll: scroll 150 with footer 100 gives 50.
			selection = mRefreshableView.getCount() - 1;
			scrollToY = getScrollY() == 0 ? 0 : getScrollY()
					- getFooterHeight();
			break;
		default:
			originalLoadingLayout = getHeaderLayout();
			listViewLoadingLayout = headerLoadingView;
			selection = 0;
			// A pull-down scroll is negative, so adding the header height shrinks it: -150 with
			// header 100 gives -50. A scroll of 0 stays 0.
			scrollToY = getScrollY() == 0 ? 0 : getScrollY()
					+ getHeaderHeight();
			break;
		}

		originalLoadingLayout.setVisibility(View.INVISIBLE);
		listViewLoadingLayout.setVisibility(View.VISIBLE);
		listViewLoadingLayout.refreshing();

		// Jumps to the reduced offset, selects the edge row so the in-list layout is in view, then
		// animates the outer scroll to 0.
		if (doScroll) {
			setHeaderScroll(scrollToY);
			mRefreshableView.setSelection(selection);
			smoothScrollTo(0);
		}
	}

	protected ListView createListView(Context context, AttributeSet attrs) {
		ListView lv;
		// overScrollBy exists from API 9, so only then is the overscroll subclass used, and the
		// platform's own overscroll effect is switched off.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			lv = new RefreshableListView.InternalListViewSDK9(context, attrs);
			lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
		} else {
			lv = new RefreshableListView.InternalListView(context, attrs);
		}
		return lv;
	}

	@Override
	public void setRefreshingLabel(CharSequence label, PullToRefreshBase.Mode mode) {
		super.setRefreshingLabel(label, mode);
		if (headerLoadingView != null && mode.canPullDown()) {
			headerLoadingView.setRefreshingLabel(label);
		}
		if (footerLoadingView != null && mode.canPullUp()) {
			footerLoadingView.setRefreshingLabel(label);
		}
	}

	protected final ListView createListViewWithLoadingLayouts(Context context,
			AttributeSet attrs) {
		this.listView = createListView(context, attrs);

		// One TypedArray serves both createLoadingLayout calls and is recycled only after both.
		TypedArray typedArray = context.obtainStyledAttributes(
				attrs, R.styleable.PullToRefresh);

		// Each loading layout is wrapped so it can be GONE while the list keeps the wrapper.
		FrameLayout frameLayout = new FrameLayout(context);
		headerLoadingView = createLoadingLayout(context, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH,
				typedArray);
		frameLayout.addView(headerLoadingView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		headerLoadingView.setVisibility(View.GONE);
		// The header wrapper is a non-selectable row added before any adapter. The footer frame is
		// only built here and is attached in InternalListView.setAdapter.
		listView.addHeaderView(frameLayout, null, false);

		listFooterLoadingFrame = new FrameLayout(context);
		footerLoadingView = createLoadingLayout(context, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH,
				typedArray);
		listFooterLoadingFrame.addView(footerLoadingView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		footerLoadingView.setVisibility(View.GONE);

		typedArray.recycle();
		// android.R.id.list is the id that list-hosting screens such as ListActivity look up.
		listView.setId(android.R.id.list);
		return listView;
	}

	@Override
	protected void resetHeader() {
		// Reverse of setRefreshingInternal(boolean): control returns from the in-list layout to the
		// outer one, also when the refresh left the adapter empty.
		if (!getShowViewWhileRefreshing()) {
			super.resetHeader();
			return;
		}
		final LoadingLayout originalLoadingLayout, listViewLoadingLayout;
		final int scrollToHeight, selection;
		final boolean selectionSavedPosition;
		switch (getCurrentMode()) {
		case PULL_UP_TO_REFRESH:
			originalLoadingLayout = getFooterLayout();
			listViewLoadingLayout = footerLoadingView;
			selection = mRefreshableView.getCount() - 1;
			scrollToHeight = getFooterHeight();
			// Re-positioning happens only if the user is still at the bottom: with count 20 the
			// selection is 19, so a last visible position of 18 qualifies and 17 does not.
			selectionSavedPosition = Math.abs(mRefreshableView
					.getLastVisiblePosition()
					- selection) <= 1;
			break;
		default:
			originalLoadingLayout = getHeaderLayout();
			listViewLoadingLayout = headerLoadingView;
			// A negative height for the top shows the outer header in the space the in-list header
			// has just left.
			scrollToHeight = -getHeaderHeight();
			selectionSavedPosition = Math.abs(mRefreshableView
					.getFirstVisiblePosition()) <= 1;
			selection = 0;
			break;
		}
		originalLoadingLayout.setVisibility(View.VISIBLE);
		// A VISIBLE in-list layout means setRefreshingInternal took its swapping path; after the
		// early return it is still GONE and no re-positioning is done.
		if (selectionSavedPosition
				&& getState() != PullToRefreshBase.State.MANUAL_REFRESHING
				&& listViewLoadingLayout.getVisibility() == View.VISIBLE) {
			mRefreshableView
					.setSelection(selection);
			setHeaderScroll(scrollToHeight);
		}
		// The in-list layout is reset and hidden before super.resetHeader runs.
		listViewLoadingLayout.reset(true);
		listViewLoadingLayout.setVisibility(View.GONE);
		super.resetHeader();
	}

	@Override
	public void setReleaseLabel(CharSequence label, PullToRefreshBase.Mode mode) {
		super.setReleaseLabel(label, mode);
		if (headerLoadingView != null && mode.canPullDown()) {
			headerLoadingView.setReleaseLabel(label);
		}
		if (footerLoadingView != null && mode.canPullUp()) {
			footerLoadingView.setReleaseLabel(label);
		}
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// Both branches of createListView build an InternalListView, so the cast holds unless a
		// subclass overrides createListView.
		return ((RefreshableListView.InternalListView) getRefreshableView())
				.getContextMenuInfo();
	}

	public int getFooterViewsCount() {
		// Returns 0 until createListViewWithLoadingLayouts(Context, AttributeSet) has built the list.
		return listView == null ? 0 : listView.getFooterViewsCount();
	}

	public int getHeaderViewsCount() {
		return listView == null ? 0 : listView.getHeaderViewsCount();
	}

	@Override
	public void setLastUpdatedLabel(CharSequence text) {
		super.setLastUpdatedLabel(text);
		// Unlike the other label setters, this one takes no mode, so both in-list layouts get the
		// text.
		if (headerLoadingView != null) {
			headerLoadingView.setSubHeaderText(text);
		}
		if (footerLoadingView != null) {
			footerLoadingView.setSubHeaderText(text);
		}
	}

}
