/*
 * Response body for the refund request, adding a string data field.
 */
package com.galvalio.bp.business.refund.model;

import com.galvalio.bp.base.mvc.BaseHttpModel;

/**退款申请请求返回model
 */
public class RefundApplyResponseModel extends BaseHttpModel {
    private String data;
}
