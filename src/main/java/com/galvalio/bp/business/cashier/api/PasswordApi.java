package com.galvalio.bp.business.cashier.api;

import c.b.n;

import com.galvalio.bp.business.cashier.model.CashierPwdModel;

public interface PasswordApi {
    /**
     * All three calls return a CashierPwdModel, whose secret is null when the response has no
     * data.
     */
    @c.b.e
    @n(a = "/mapp/v1/collection?action=cashier&type=createPwd")
    c.b_2<CashierPwdModel> createPassword(@c.b.c_2(a = "userId") long userId,
                                          @c.b.c_2(a = "storeId") String storeId,
                                          @c.b.c_2(a = "merchantId") String merchantId,
                                          @c.b.c_2(a = "pwd") String pwd,
                                          @c.b.c_2(a = "hash") String hash);

    /**
     * Only reset takes the old password, and its source is an int, while authentication sends
     * source as a string.
     */
    @c.b.e
    @n(a = "/mapp/v1/collection?action=cashier&type=resetPwd")
    c.b_2<CashierPwdModel> resetPassword(@c.b.c_2(a = "userId") long userId,
                                         @c.b.c_2(a = "storeId") String storeId,
                                         @c.b.c_2(a = "merchantId") String merchantId,
                                         @c.b.c_2(a = "oldPwd") String oldPwd,
                                         @c.b.c_2(a = "pwd") String pwd,
                                         @c.b.c_2(a = "source") int source,
                                         @c.b.c_2(a = "hash") String hash);

    /**
     * Sends the same fields as create; only the type differs.
     */
    @c.b.e
    @n(a = "/mapp/v1/collection?action=cashier&type=verifyPwd")
    c.b_2<CashierPwdModel> verifyPassword(@c.b.c_2(a = "userId") long userId,
                                          @c.b.c_2(a = "storeId") String storeId,
                                          @c.b.c_2(a = "merchantId") String merchantId,
                                          @c.b.c_2(a = "pwd") String pwd,
                                          @c.b.c_2(a = "hash") String hash);
}
