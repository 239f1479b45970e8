/*
 * Row with a left and a right TextView that are found by id after inflation. Callers set both
 * texts through the getters, which return null before onFinishInflate has run.
 */
package com.galvalio.bp.business.bill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.bp.R;

public class LeftAndRightItem extends RelativeLayout {
	private TextView tvLeft;
	private TextView tvRight;
	
	public LeftAndRightItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LeftAndRightItem(Context context) {
		super(context);
	}

	public TextView getTvLeft() {
		return tvLeft;
	}
	public TextView getTvRight() {
		return tvRight;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		tvLeft = (TextView) findViewById(R.id.tv_item_left);
		tvRight = (TextView) findViewById(R.id.tv_item_right);
	}
}
