/*
 * Maps numeric home-screen menu ids to drawable icons and tab-title string arrays, and names the
 * id used for each feature, with one table for test servers and one for production. ServerConfig
 * chooses which MenuConfig instance to hold. The two classes have the same shape and differ only
 * in the numbers, so a feature added to one must be added to the other with that server's id. Icon
 * lookups go through the map built in the constructor, while title lookups are switch statements
 * that return -1 for any id they do not list.
 */
package com.galvalio.bp.base.api;

import com.galvalio.bp.R;

import java.util.HashMap;
import java.util.Map;

public class MenuResources {
    /**
     * The id getters return strings while getTitleResId and getStatusTitleResId take int, so
     * passing one to the other needs a conversion such as Integer.parseInt.
     */
    public interface MenuConfig {
        Map<Integer, Integer> getIconMap();
        int getTitleResId(int menuId);
        int getStatusTitleResId(int menuId);
        String getOrderMenuId();
        String getStaffMenuId();
        String getRefundMenuId();
        String getAnalysisMenuId();
        String getCommodityMenuId();
        String getGraphMenuId();
        String getMarketingMenuId();
        String getReportMenuId();
        String getReceiptsMenuId();
    }

    static class TestMenuConfig implements MenuConfig{

        /**
         * Built once per instance and returned as-is by getIconMap, so a caller that modifies the
         * returned map changes it for every later caller holding this config.
         */
        private Map<Integer,Integer> iconMap;

        public TestMenuConfig(){
            this.iconMap = new HashMap<>();
            iconMap.put(1142,R.mipmap.index_ic_order);// 订单提醒
            // Two ids, 1160 and 1333, share the report icon, so the icon alone does not identify a
            // menu.
            iconMap.put(1160,R.mipmap.index_ic_report);
            iconMap.put(1161,R.mipmap.index_ic_staff);// 员工管理
            iconMap.put(1162,R.mipmap.index_ic_refund);// 退换货
            iconMap.put(1226,R.mipmap.index_ic_commodity);// 商品管理
            iconMap.put(1227,R.mipmap.index_ic_marketing);// 营销管理
            iconMap.put(1333,R.mipmap.index_ic_report);// 数据报表
            iconMap.put(1445,R.mipmap.index_ic_analysis);// 数据分析
            iconMap.put(1673,R.mipmap.index_ic_graphchart);// 图表
            iconMap.put(1863,R.mipmap.index_ic_receipts);// 收款历史记录
        }
        @Override
        public Map<Integer, Integer> getIconMap() {
            return iconMap;
        }

        @Override
        public int getTitleResId(int menuId) {
            int resId = -1;
            switch (menuId) {
                case 1142:// 订单
                    resId = R.array.tab_title_order;
                    break;
                case 1161://员工管理
                    resId = R.array.tab_title_staff_management;
                    break;
                case 1162:// 退换货
                    resId = R.array.tab_title_refund;
                    break;
                default:
                    resId = -1;  // 用以标记,不匹配
                    break;
            }
            return resId;
        }

        @Override
        public int getStatusTitleResId(int menuId) {
            int resId = -1;
            switch (menuId) {
                case 1142:// 订单状态
                    resId = R.array.tab_title_order_status;
                    break;
                case 1161://员工管理
                    resId = R.array.data_type;
                    break;
                case 1162:// 退换货状态
                    resId = R.array.tab_title_refund_status;
                    break;
                default:
                    resId = -1;  // 用以标记,不匹配
                    break;
            }
            return resId;
        }

        @Override
        public String getOrderMenuId() {
            return "1141";
        }

        @Override
        public String getStaffMenuId() {
            return "1166";
        }

        @Override
        public String getRefundMenuId() {
            return "1162";
        }

        @Override
        public String getAnalysisMenuId() {
            return "1445";
        }

        @Override
        public String getCommodityMenuId() {
            return "1226";
        }

        @Override
        public String getGraphMenuId() {
            return "1673";
        }

        @Override
        public String getMarketingMenuId() {
            return "1227";
        }

        @Override
        public String getReportMenuId() {
            return "1333";
        }

        @Override
        public String getReceiptsMenuId() {
            return "1863";
        }
    }
    /**
     * Production counterpart of TestMenuConfig with the same features in the same order, differing
     * only in the numeric ids.
     */
    static class ProductMenuConfig implements MenuConfig{

        private Map<Integer,Integer> iconMap;

        public ProductMenuConfig(){
            this.iconMap = new HashMap<>();
            iconMap.put(997,R.mipmap.index_ic_order);// 订单提醒
            // As in the test table, 1002 and 1145 both map to the report icon.
            iconMap.put(1002,R.mipmap.index_ic_report);
            iconMap.put(1003,R.mipmap.index_ic_staff);// 员工管理
            iconMap.put(1004,R.mipmap.index_ic_refund);// 退换货
            iconMap.put(1081,R.mipmap.index_ic_commodity);// 商品管理
            iconMap.put(1082,R.mipmap.index_ic_marketing);// 营销管理
            iconMap.put(1145,R.mipmap.index_ic_report);// 数据报表
            iconMap.put(1293,R.mipmap.index_ic_analysis);// 数据分析
            iconMap.put(1415,R.mipmap.index_ic_graphchart);// 图表
            iconMap.put(1655,R.mipmap.index_ic_receipts);// 收款历史记录
        }

        @Override
        public Map<Integer, Integer> getIconMap() {
            return iconMap;
        }

        @Override
        public int getTitleResId(int menuId) {
            int resId = -1;
            switch (menuId) {
                case 997:// 订单
                    resId = R.array.tab_title_order;
                    break;
                case 1003://员工管理
                    resId = R.array.tab_title_staff_management;
                    break;
                case 1004:// 退换货
                    resId = R.array.tab_title_refund;
                    break;
                default:
                    resId = -1;  // 用以标记,不匹配
                    break;
            }
            return resId;
        }

        @Override
        public int getStatusTitleResId(int menuId) {
            int resId = -1;
            switch (menuId) {
                case 997:// 订单状态
                    resId = R.array.tab_title_order_status;
                    break;
                case 1003://员工管理
                    resId = R.array.data_type;
                    break;
                case 1004:// 退换货状态
                    resId = R.array.tab_title_refund_status;
                    break;
                default:
                    resId = -1;  // 用以标记,不匹配
                    break;
            }
            return resId;
        }

        @Override
        public String getOrderMenuId() {
            return "996";
        }

        @Override
        public String getStaffMenuId() {
            return "1005";
        }

        @Override
        public String getRefundMenuId() {
            return "1004";
        }

        @Override
        public String getAnalysisMenuId() {
            return "1293";
        }

        @Override
        public String getCommodityMenuId() {
            return "1081";
        }

        @Override
        public String getGraphMenuId() {
            return "1415";
        }

        @Override
        public String getMarketingMenuId() {
            return "1082";
        }

        @Override
        public String getReportMenuId() {
            return "1145";
        }

        @Override
        public String getReceiptsMenuId() {
            return "1655";
        }
    }
}
