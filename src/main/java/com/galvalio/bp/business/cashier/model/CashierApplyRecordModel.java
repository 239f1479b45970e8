/*
 * Response model for the application record list. The body's data object holds a list of entries,
 * and each entry has status, time and message strings.
 */
package com.galvalio.bp.business.cashier.model;

import com.galvalio.bp.base.mvc.BaseHttpModel;
import com.mirero.base.util.CollectionUtils;

import java.io.Serializable;
import java.util.List;

/**解析服务器返回的结果 声明一个private变量"data"
 * 存放申请列表的详情："status" "time""msg"
 */

public class CashierApplyRecordModel extends BaseHttpModel{
    private Data data;

    public List<ListInfo> getList(){
        // Returns null, not an empty list, when data is missing or its list is empty, so callers
        // need one null check for both cases.
        return data == null || CollectionUtils.isEmpty(data.list)? null : data.list;
    }

    public class Data implements Serializable{
        //申请列表，在列表里存放ListInfo.
        private List<ListInfo> list;
    }

    public class ListInfo implements Serializable{
        private String status;
        private String time;
        private String msg;

        //getter方法
        public String getStatus(){
            return status;
        }

        public String getTime() {
            return time;
        }

        public String getMsg() {
            return msg;
        }
    }
}
