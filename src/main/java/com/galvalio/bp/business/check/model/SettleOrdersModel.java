/*
 * Response of the detailList request read as settlement orders. The rows sit at
 * data.settleData.list beside a total count. Each row holds one settlement's amounts as strings,
 * plus integer codes for appeal eligibility, appeal status and settlement state.
 */
package com.galvalio.bp.business.check.model;

import com.galvalio.bp.base.mvc.BaseHttpModel;

import java.io.Serializable;
import java.util.List;

/**
 * 对账单订单
 */
public class SettleOrdersModel extends BaseHttpModel {

    private OrdersModel data;

    public OrdersModel getData() {
        return data;
    }

    public class OrdersModel implements Serializable {

        private SettleOrdersDataModel settleData;

        public SettleOrdersDataModel getSettleData() {
            return settleData;
        }
    }

    public class SettleOrdersDataModel implements Serializable {

        /**
         * page has no getter; only totalCount and list are exposed.
         */
        private int page;
        private int totalCount;

        private List<SettleItemModel> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<SettleItemModel> getList() {
            return list;
        }
    }

    /**
     * 订单列表item
     */
    public class SettleItemModel implements Serializable {

        public String settleNo; // 订单号
        public String settleAmt; // 结算金额
        public String settleCycle; // 结算周期
        public String billNum; // 账单号
        public String operatorCutAmt; // 运营减扣
        public String refundAmt; // 退款金额
        public String payAmt; // 支付金额
        public String fee; // 手续费
        public String thirdCutAmt; // 第三方减扣
        public int isvalid; // 减扣项是否可以申诉 0：不可以；1：可以
        /**
         * Uses the same 0 to 4 codes that MyAppealModel.AppealItemModel.getStatusText maps to
         * text; this class keeps only the raw value.
         */
        public int appealStatus; // 申诉状态 0:待处理 1:不予处理 2:已申诉 3:部分减扣 4:已减扣
        public int settleStatus; // 结算状态0：已清算1：待清算2：处理中
    }
}
