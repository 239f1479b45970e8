/*
 * Response of the settlement detail request: data.list holds one page of rows and data.totalCount
 * the full count. Each row is one order, with its amounts as strings and the settlement body it
 * belongs to.
 */
package com.galvalio.bp.business.check.model;

import com.galvalio.bp.base.mvc.BaseHttpModel;

import java.io.Serializable;
import java.util.List;

/**
 * 对账单详情
 */
public class SettleDetailModel extends BaseHttpModel {

    private SettleDetailData data;

    public SettleDetailData getData() {
        return data;
    }

    public class SettleDetailData implements Serializable {

        private int page;
        private int totalCount;

        private List<SettleDetailItemModel> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<SettleDetailItemModel> getList() {
            return list;
        }

    }

    public class SettleDetailItemModel implements Serializable {

        public String settleNo;
        /**
         * SettleDetailListFragment passes the first row's value to its host as the selected
         * settlement body.
         */
        public String settleBodyId;
        public String settleMoney; // 结算金额
        public String operatorCutAmt;// 运营减扣
        public String orderNo;// 订单编号
        public String refundAmt;// 退款金额
        public String payAmt; // 支付金额
        public String fee; // 手续费
        public String thirdCutAmt;// 第三方减扣
        public String orderType;
    }
}
