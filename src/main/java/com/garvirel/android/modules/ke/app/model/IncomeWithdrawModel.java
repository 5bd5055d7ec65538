/*
 * Response wrapper for a withdrawal-income query: a state string plus a nested DataBean that holds
 * the account type and four money amounts. Callers fetch the amounts through getData(), so data
 * must be set before it is used.
 */
package com.garvirel.android.modules.ke.app.model;

public class IncomeWithdrawModel {

    /**
     * Null until setData is called, so getData().getRemain_money() throws NullPointerException on
     * a response without data.
     */
    private DataBean data;
    private String state;

    public DataBean getData() {
        return data;
    }
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Every amount is kept as a String, so callers must parse it before doing arithmetic or
     * comparisons; a null or non-numeric value fails at that parse, not here.
     */
    public static class DataBean {

        private String account_type;
        private String clear_money;
        private String distribution_money;
        private String noclear_money;
        private String remain_money;

        public String getAccount_type() {
            return account_type;
        }

        public void setAccount_type(String account_type) {
            this.account_type = account_type;
        }

        public String getClear_money() {
            return clear_money;
        }

        public void setClear_money(String clear_money) {
            this.clear_money = clear_money;
        }

        public String getDistribution_money() {
            return distribution_money;
        }

        public void setDistribution_money(String distribution_money) {
            this.distribution_money = distribution_money;
        }

        public String getNoclear_money() {
            return noclear_money;
        }

        public void setNoclear_money(String noclear_money) {
            this.noclear_money = noclear_money;
        }

        public String getRemain_money() {
            return remain_money;
        }

        public void setRemain_money(String remain_money) {
            this.remain_money = remain_money;
        }
    }
}
