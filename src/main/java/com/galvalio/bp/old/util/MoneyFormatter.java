package com.galvalio.bp.old.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts from the server, shown with a fixed number of decimals.
 */
public class MoneyFormatter {

    /**
     * "12.5" with 2 decimals gives "12.50"; an empty amount gives 0; text that is no number is
     * returned as it is.
     */
    public static String format(String amount, int decimals) {
        if (amount == null || amount.trim().length() == 0) {
            amount = "0";
        }
        try {
            return new BigDecimal(amount.trim()).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
