/*
 * Response of the reconciliation list request. data holds the rows and a total count. Each Item
 * describes one reconciliation with its number, settlement body, release count and amounts, all as
 * strings.
 */
package com.galvalio.bp.business.check.model;

import com.galvalio.bp.base.mvc.BaseHttpModel;

import java.io.Serializable;
import java.util.List;

public class FinancialModel extends BaseHttpModel {
    private Data data;
    
    public Data getData() {
        return data;
    }

    public class Data implements Serializable {

        private List<Item> list;
        public int totalCount;
        public List<Item> getList() {
            return list;
        }
    }

    public class Item implements Serializable{

        /**
         * reDate has no getter; from outside, only the public queryTime and the getter-backed
         * fields can be read.
         */
        private String reDate;
        private String reNo;
        private String settleBody;
        private String releaseNum;
        private String releaseAmt;
        private String transferAmt;
        public String queryTime;

        public String getReNo() {
            return reNo;
        }

        public String getSettleBody() {
            return settleBody;
        }

        public String getReleaseNum() {
            return releaseNum;
        }

        public String getReleaseAmt() {
            return releaseAmt;
        }

        public String getTransferAmt() {
            return transferAmt;
        }
    }
}
