/*
 * Response model for password calls that exposes only the secret string from the data object, or
 * null when data is absent.
 */
package com.galvalio.bp.business.cashier.model;

import com.galvalio.bp.base.mvc.BaseHttpModel;

import java.io.Serializable;

public class CashierPwdModel extends BaseHttpModel{
    private Data data;

    public String getSecret(){
        return data == null ? null : data.secret;
    }

    public class Data implements Serializable{
        private String secret;
    }
}
