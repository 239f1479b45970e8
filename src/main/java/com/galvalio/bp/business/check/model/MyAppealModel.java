/*
 * Response of the my-appeals request: data.pageData holds one page of AppealItemModel rows and
 * data.totalCount the full count. Each row carries the appeal's numbers, reason, times, status
 * code, and image names and URLs. getStatusText turns the status code into display text through
 * string resources.
 */
package com.galvalio.bp.business.check.model;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.BaseHttpModel;
import com.mirero.base.util.ResourceUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的申诉列表
 */
public class MyAppealModel extends BaseHttpModel {

    private AppealDataModel data;

    public AppealDataModel getData() {
        return data;
    }

    public class AppealDataModel implements Serializable {

        private int totalCount;

        private ArrayList<AppealItemModel> pageData;

        public int getTotalCount() {
            return totalCount;
        }

        public ArrayList<AppealItemModel> getPageData() {
            return pageData;
        }

    }

    /**
     * item对象
     */
    public class AppealItemModel implements Serializable {

        /**
         * imgName and imgUrl are separate lists; nothing in this class ties their lengths
         * together.
         */
        public ArrayList<String> imgName;
        public String  settlebodyId;
        public String appealNo;
        public String reconciliationNo;
        public String settleNo;
        public long   appealTime;
        public String appealReason;
        public int    appealStatus;
        public long   handleTime;
        public ArrayList<String> imgUrl;

        /**
         * 申诉状态 0:待处理 1:不予处理 2:已申诉 3:部分减扣 4:已减扣
         */
        public String getStatusText() {
            String statusText;
            // Looks the resource up on every call; for example, appealStatus 3 returns the text of
            // R.string.appeal_status_3.
            switch (appealStatus) {
                case 0:// 待处理
                    statusText = ResourceUtils.getString(R.string.appeal_status_0);
                    break;
                case 1://不予处理
                    statusText = ResourceUtils.getString(R.string.appeal_status_1);
                    break;
                case 2://已申诉
                    statusText = ResourceUtils.getString(R.string.appeal_status_2);
                    break;
                case 3://部分减扣
                    statusText = ResourceUtils.getString(R.string.appeal_status_3);
                    break;
                case 4://已减扣
                    statusText = ResourceUtils.getString(R.string.appeal_status_4);
                    break;
                // Any code outside 0 to 4 shows as an empty string instead of failing.
                default:
                    statusText = "";
                    break;
            }
            return statusText;
        }
    }
}
