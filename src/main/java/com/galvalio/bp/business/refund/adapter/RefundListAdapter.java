/*
 * Adapter for a refund's detail list. The rows are refund headers, then one info row for the
 * gather order, then an optional button row. getItemViewType derives each row's type from its
 * position and showButton, and createItemView and createController pick the matching view and
 * presenter. The gather order and click callback are handed to presenters when they are created,
 * and button taps return through RefundListClickForwarder.
 */
package com.galvalio.bp.business.refund.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.galvalio.bp.business.bill.model.BillGatherOrderModel;
import com.galvalio.bp.business.bill.model.BillRefundListModel;
import com.galvalio.bp.business.bill.view.BillInfoContainer;
import com.galvalio.bp.business.refund.presenter.RefundButtonPresenter;
import com.galvalio.bp.business.refund.presenter.RefundHeadPresenter;
import com.galvalio.bp.business.refund.presenter.RefundInfoPresenter;
import com.galvalio.bp.business.refund.view.RefundButtonView;
import com.galvalio.bp.business.refund.view.RefundHeadItemView;
import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.base.mvc.ListItemAdapter;

public class RefundListAdapter extends ListItemAdapter<BillRefundListModel> {
	/**
	 * Type codes returned by getItemViewType; any other code falls back to a header view and a
	 * header presenter.
	 */
	private static int TYPE_HEADER = 0;
	private static int TYPE_INFO = 1;
	private static int TYPE_BUTTON = 2;

	/**
	 * Package-private so RefundListClickForwarder can read it at click time; it may be null.
	 */
	ListClickCallback clickListener;

	public interface ListClickCallback {
		public void onClick(View v);
	}

	private boolean showButton = false;
	private BillGatherOrderModel gatherOrder;

	@Override
	public View createItemView(ViewGroup parent, int viewType) {
		return viewType == TYPE_HEADER ? RefundHeadItemView.inflate(parent)
				: viewType == TYPE_INFO ? BillInfoContainer.inflate(parent)
						: viewType == TYPE_BUTTON ? RefundButtonView.inflate(parent)
								: RefundHeadItemView.inflate(parent);
	}

	@Override
	protected ItemController createController(int viewType) {
		ItemController controller;
		if (viewType == TYPE_HEADER) {
			controller = new RefundHeadPresenter();
		} else if (viewType == TYPE_INFO) {
			controller = new RefundInfoPresenter();
			((RefundInfoPresenter)controller).setGatherOrder(gatherOrder);
		} else if (viewType == TYPE_BUTTON) {
			controller = new RefundButtonPresenter();
			((RefundButtonPresenter)controller).setClickListener(new RefundListClickForwarder(this));
		} else {
			controller = new RefundHeadPresenter();
		}
		
		return controller;
	}

	/**
	 * Only presenters created after this call get the new order; info presenters already made keep
	 * the one they were given.
	 */
	public void setGatherOrder(BillGatherOrderModel gatherOrder) {
		this.gatherOrder = gatherOrder;
	}

	public void setClickListener(ListClickCallback listener) {
		this.clickListener = listener;
	}

	public void setShowButton(boolean show) {
		this.showButton = show;
	}

	@Override
	public int getItemViewType(int position) {
		// With 5 rows and showButton true, position 4 is TYPE_BUTTON, 3 is TYPE_INFO and 0 to 2
		// are TYPE_HEADER. With showButton false, 4 is TYPE_INFO. If there is one row and
		// showButton is true, that row becomes the button and there is no info row.
		return showButton ? (position == getCount()-1 ? TYPE_BUTTON : 
						(position == getCount()-2? TYPE_INFO : TYPE_HEADER)) : 
						(position == getCount()-1 ? TYPE_INFO : TYPE_HEADER);
	}
	
}
