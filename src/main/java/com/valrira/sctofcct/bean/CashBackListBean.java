package com.valrira.sctofcct.bean;

import java.util.List;

/**
 * One page of the user's withdrawal records, newest first.
 */
public class CashBackListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A withdrawal record: amount, time and status.
     */
    public static class ListBean {
        private String money;
        private String create_time;
        private String status;

        public String getMoney() {
            return money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getStatus() {
            return status;
        }
    }
}
