/*
 * EditText for entering a collection amount. A MoneyTextWatcher limits and normalizes what is
 * typed, keeps the accepted text in currentValue and reports it through the InputChangeListener.
 */
package com.galvalio.bp.business.bill.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class BillGatherMoneyInputView extends EditText {
	private TextWatcher textWatcher = new MoneyTextWatcher(this);
	/**
	 * Last accepted amount, read and written by MoneyTextWatcher. It starts empty and is restored
	 * whenever an edit breaks the length limit.
	 */
	String currentValue = "";
	private InputChangeListener inputListener;

	public BillGatherMoneyInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BillGatherMoneyInputView(Context context) {
		super(context);
	}

	final void notifyInputChanged(String value) {
		if (inputListener != null) {
			inputListener.onInputChanged(value);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Views created in code never get onFinishInflate, so the watcher is attached only when
		// this view is inflated from a layout.
		addTextChangedListener(textWatcher);
	}

	@Override
	public void setError(CharSequence error) {
		super.setError(error);
	}

	public void setInputChangeListener(InputChangeListener listener) {
		this.inputListener = listener;
	}

	public interface InputChangeListener {
		void onInputChanged(String value);
	}
}
