/*
 * Holds one fee-detail entry: an amount, a creation time, ids, a remark, a trade value and user
 * fields, each set and read through its own accessor. All fields are text except trade, which is
 * an int, and nothing is validated or derived.
 */
package com.garvirel.android.modules.keclass.model;

public class ClassFeeDetailListModel{
    /**
     * amount: str
     * created_time: str
     * id: str
     * order_id: str
     * remark: str
     * trade: number
     * type: str
     * user_avatar: str
     * user_id: str
     */

    private String amount;
    private String created_time;
    private String id;
    private String order_id;
    private String remark;
    /**
     * The only int field, matching the number type in the sample; it reads 0 until setTrade runs,
     * so 0 and unset look the same.
     */
    private int  trade;
    private String type;
    private String user_avatar;
    private String user_id;

    /**
     * The amount is text as the sample states, so any sum or comparison needs parsing first, and
     * null or non-numeric text makes that parsing throw.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }


    public void setTrade(int trade) {
        this.trade = trade;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Placed apart from the other setters but behaves the same, overwriting remark with the given
     * value, null included.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public int getTrade() {
        return trade;
    }

    public String getType() {
        return type;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getRemark() {
        return remark;
    }
}
