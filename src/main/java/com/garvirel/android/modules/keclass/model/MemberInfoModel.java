/*
 * Holds a member count as a String beside the list of members; nothing here ties the count to the
 * size of the list.
 */
package com.garvirel.android.modules.keclass.model;

import java.util.List;

public class MemberInfoModel {
    private String member_num;
    List<MemberListInfoModel> member_list;

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public List<MemberListInfoModel> getMember_list() {
        return member_list;
    }

    public void setMember_list(List<MemberListInfoModel> member_list) {
        this.member_list = member_list;
    }
}
