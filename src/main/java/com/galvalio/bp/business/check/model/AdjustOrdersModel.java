/*
 * Response of the detailList request read as adjustment orders. The rows sit at
 * data.adjustData.list, each with settlement and adjustment numbers, a remark and an amount kept
 * as a string. It has the same outer shape as SettleOrdersModel, which reads data.settleData
 * instead.
 */
package com.galvalio.bp.business.check.model;

import com.galvalio.bp.base.mvc.BaseHttpModel;

import java.io.Serializable;
import java.util.List;

public class AdjustOrdersModel extends BaseHttpModel {
    private OrdersModel data;

    public OrdersModel getData() {
        return data;
    }

    public class OrdersModel implements Serializable {
        private AdjustOrdersDataModel adjustData;

        public AdjustOrdersDataModel getAdjustData() {
            return adjustData;
        }
    }
    
    public class AdjustOrdersDataModel implements Serializable {
        private int page;
        private int totalCount;

        private List<AdjustItemModel> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<AdjustItemModel> getList() {
            return list;
        }
    }
    
    public class AdjustItemModel implements Serializable {
        public String settleNo;
        public String adjustRemark;
        public String adjustNo;
        public String adjustAmt;
       
    }
}
