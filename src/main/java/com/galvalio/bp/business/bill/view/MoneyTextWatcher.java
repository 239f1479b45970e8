/*
 * Limits the amount field to six digits before the point and two after it, strips leading zeros,
 * and copies each accepted value into the view's currentValue before notifying its listener. Edits
 * made here re-run afterTextChanged, and the comparison with currentValue is what ends that
 * recursion.
 */
package com.galvalio.bp.business.bill.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class MoneyTextWatcher implements TextWatcher {
	final BillGatherMoneyInputView inputView;

	MoneyTextWatcher(BillGatherMoneyInputView billGatherMoneyInputView) {
		this.inputView = billGatherMoneyInputView;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String string = s.toString();
		int pointPos = string.indexOf(".");
		// 字符串中存在小数点并且小数点之前字符串的长度大于最大长度或者该字符串中不存在小数点并且字符串的长度大于最大长度
		if ((pointPos > 6) || (pointPos < 0 && string.length() > 6)) {
			// Reverts to the last accepted value; e.g. typing a seventh digit into "123456"
			// restores "123456". The nested call then finds no change and does not notify.
			inputView.setText(inputView.currentValue);
			return;
		}

		boolean isAdjustCharacter = false;

		// 如果该字符串存在小数点
		if (pointPos >= 0) {

			// 小数后保留两位
			if (string.length() - pointPos - 1 > 2) {
				// Keeps two decimals, e.g. "1.234" becomes "1.23".
				s.delete(pointPos + 3, string.length());
				isAdjustCharacter = true;
			}
		}

		String newStr = s.toString();
		// 当前金额与新金额不相同时
		if (!inputView.currentValue.equals(newStr)) {

			if (TextUtils.isEmpty(newStr)) {

				inputView.currentValue = newStr;
				inputView.notifyInputChanged(inputView.currentValue);
			} else {

				int intValue = 0;

				try {
					// Casting to int drops leading zeros: "007" gives 7, and "01.5" gives 1 with
					// ".5" appended below. "." alone fails to parse, but the startsWith branch
					// keeps its text.
					intValue = (int) Double.parseDouble(newStr);
				}
				catch (NumberFormatException e) {
				}

				if (pointPos >= 0) {
					if (string.startsWith(".")) {
						inputView.currentValue = newStr;
					}
					else {
						inputView.currentValue = intValue + newStr.toString().substring(pointPos);
					}
				}
				else {
					inputView.currentValue = String.valueOf(intValue);
				}

				if (isAdjustCharacter || !inputView.currentValue.equals(newStr)) {
					inputView.setText(inputView.currentValue);
				}
				inputView.notifyInputChanged(inputView.currentValue);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
