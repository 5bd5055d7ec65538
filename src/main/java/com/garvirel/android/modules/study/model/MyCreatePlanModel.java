/*
 * Holds two lists of RemotePlanModel, pass_list and verify_list, with plain accessors. Either list
 * stays null until its setter runs, so callers must check it before iterating.
 */
package com.garvirel.android.modules.study.model;

import java.util.List;

public class MyCreatePlanModel {

    private List<RemotePlanModel> pass_list;

    private List<RemotePlanModel> verify_list;

    public List<RemotePlanModel> getPass_list() {
        return pass_list;
    }

    public List<RemotePlanModel> getVerify_list() {
        return verify_list;
    }

    public void setPass_list(List<RemotePlanModel> pass_list) {
        this.pass_list = pass_list;
    }

    public void setVerify_list(List<RemotePlanModel> verify_list) {
        this.verify_list = verify_list;
    }
}
