/*
 * Holds one package-list item: an id string, type, title, logo, a signup string, a learn_times
 * count and a ProcessBean of progress figures. All access is through plain getters and setters,
 * with no checking.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAMulModel;

public class PackageListItemModel extends MBAMulModel {


    /**
     * A String id, unlike the int id used by MyCourseModel course rows, so matching the two needs
     * a conversion.
     */
    private String cid;

    private String type;

    private String title;

    private String logo;

    private String signup;

    private ProcessBean process;

    /**
     * Reads 0 when never set.
     */
    private int learn_times;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCid() {
        return cid;
    }

    public void setLearn_times(int learn_times) {
        this.learn_times = learn_times;
    }

    public int getLearn_times() {
        return learn_times;
    }

    public void setProcess(ProcessBean process) {
        this.process = process;
    }

    public ProcessBean getProcess() {
        return process;
    }

    public void setSignup(String signup) {
        this.signup = signup;
    }

    public String getSignup() {
        return signup;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * All three values are Strings. bfb is not computed from listens and materials here, and each
     * must be parsed before any arithmetic.
     */
    public static class ProcessBean {

        private String listens;
        private String materials;
        private String bfb;

        public void setListens(String listens) {
            this.listens = listens;
        }

        public void setMaterials(String materials) {
            this.materials = materials;
        }

        public void setBfb(String bfb) {
            this.bfb = bfb;
        }

        public String getListens() {
            return listens;
        }

        public String getMaterials() {
            return materials;
        }

        public String getBfb() {
            return bfb;
        }
    }
}
