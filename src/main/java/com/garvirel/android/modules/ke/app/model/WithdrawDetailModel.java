/*
 * Holds a withdrawal-history response: a state string and a list of DataBean records, each with a
 * time, an amount, a state and a type as text. The only derived value is isPublic, which tests the
 * record's type against a fixed string.
 */
package com.garvirel.android.modules.ke.app.model;

import android.text.TextUtils;

import com.garvirel.android.StringFog;

import java.util.List;

public class WithdrawDetailModel {

    private String state;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getState() {
        return state;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setState(String state) {
        this.state = state;
    }

    public static class DataBean {

        private String withdraw_time;
        /**
         * The amount is a String, so any sum or comparison needs the caller to parse it first.
         */
        private String withdraw_money;
        private String withdraw_state;
        private String withdraw_type;

        public String getWithdraw_money() {
            return withdraw_money;
        }

        public String getWithdraw_state() {
            return withdraw_state;
        }

        public String getWithdraw_time() {
            return withdraw_time;
        }

        public String getWithdraw_type() {
            return withdraw_type;
        }

        /**
         * TextUtils.equals does not throw on null. It returns true only when withdraw_type has
         * exactly the same characters as the string StringFog.decrypt returns, and the comparison
         * is case-sensitive.
         */
        public boolean isPublic() {
            return TextUtils.equals(withdraw_type, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        public void setWithdraw_money(String withdraw_money) {
            this.withdraw_money = withdraw_money;
        }

        public void setWithdraw_state(String withdraw_state) {
            this.withdraw_state = withdraw_state;
        }

        public void setWithdraw_time(String withdraw_time) {
            this.withdraw_time = withdraw_time;
        }

        public void setWithdraw_type(String withdraw_type) {
            this.withdraw_type = withdraw_type;
        }
    }
}
