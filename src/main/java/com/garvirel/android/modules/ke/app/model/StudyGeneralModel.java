/*
 * Holds a summary of a course study record: state, logo, title, url, poster, two material strings,
 * create and finish times, listen and duration figures, and three nested parts. The nested
 * LandingpageEntity and CertificateEntity each describe a target as a type plus data, and
 * TaskEntity holds counts and scores for single and short items. The class has no logic; every
 * field is read and written only through its getter and setter pair.
 */
package com.garvirel.android.modules.ke.app.model;

public class StudyGeneralModel {

    private String course_state;
    /**
     * This resolves to StudyGeneralModel.LandingpageEntity, which has data and params; it is a
     * different class from the LandingpageEntity of the same name inside CertificateEntity.
     */
    private LandingpageEntity landingpage;
    /**
     * landingpage, certificate and task stay null until set, so callers must check them before
     * reading nested fields.
     */
    private CertificateEntity certificate;
    private String logo;
    private int listen_radio;
    /**
     * createTime and finishTime are longs that default to 0 when absent; this class fixes no unit
     * for them.
     */
    private long createTime;
    private long finishTime;
    private String title;
    private String url;
    /**
     * materials and learn_materials are plain strings; any structure inside them is left to the
     * caller to parse.
     */
    private String materials;
    private String learn_materials;
    private String poster_url;
    private int learn_duration;
    private TaskEntity task;

    public String getCourse_state() {
        return course_state;
    }

    public void setCourse_state(String course_state) {
        this.course_state = course_state;
    }

    public LandingpageEntity getLandingpage() {
        return landingpage;
    }

    public void setLandingpage(LandingpageEntity landingpage) {
        this.landingpage = landingpage;
    }

    public CertificateEntity getCertificate() {
        return certificate;
    }

    public void setCertificate(CertificateEntity certificate) {
        this.certificate = certificate;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }


    public int getListen_radio() {
        return listen_radio;
    }

    public void setListen_radio(int listen_radio) {
        this.listen_radio = listen_radio;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMaterials() {
        return materials;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public String getLearn_materials() {
        return learn_materials;
    }

    public void setLearn_materials(String learn_materials) {
        this.learn_materials = learn_materials;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }

    public int getLearn_duration() {
        return learn_duration;
    }

    public void setLearn_duration(int learn_duration) {
        this.learn_duration = learn_duration;
    }

    public TaskEntity getTask() {
        return task;
    }

    public void setTask(TaskEntity task) {
        this.task = task;
    }

    public static class LandingpageEntity {

        private String type;
        private DataEntity data;
        /**
         * This ParamsEntity is LandingpageEntity.ParamsEntity, declared further down, not the
         * DataEntity.ParamsEntity of the same name.
         */
        private ParamsEntity params;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public DataEntity getData() {
            return data;
        }

        public void setData(DataEntity data) {
            this.data = data;
        }

        public ParamsEntity getParams() {
            return params;
        }

        public void setParams(ParamsEntity params) {
            this.params = params;
        }

        /**
         * A landing target can carry a cid in three places: data.cid, data.params.cid and
         * params.cid. Nothing here keeps them equal or picks one of them.
         */
        public static class DataEntity {

            private String cid;
            /**
             * Inside DataEntity, this name resolves to its own nested ParamsEntity, not to
             * LandingpageEntity.ParamsEntity.
             */
            private ParamsEntity params;

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public ParamsEntity getParams() {
                return params;
            }

            public void setParams(ParamsEntity params) {
                this.params = params;
            }

            /**
             * Has the same single cid field as LandingpageEntity.ParamsEntity but is a separate
             * type, so an object of one cannot be assigned to a field of the other.
             */
            public static class ParamsEntity {

                private String cid;

                public String getCid() {
                    return cid;
                }

                public void setCid(String cid) {
                    this.cid = cid;
                }
            }
        }

        /**
         * Holds only a cid, like DataEntity.ParamsEntity, but is the type of
         * LandingpageEntity.params.
         */
        public static class ParamsEntity {

            private String cid;

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }
        }
    }

    public static class CertificateEntity {

        private String url;
        private String state;
        /**
         * Within CertificateEntity, this name resolves to the nested
         * CertificateEntity.LandingpageEntity below, not to the outer
         * StudyGeneralModel.LandingpageEntity.
         */
        private LandingpageEntity landingpage;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public LandingpageEntity getLandingpage() {
            return landingpage;
        }

        public void setLandingpage(LandingpageEntity landingpage) {
            this.landingpage = landingpage;
        }

        /**
         * Hides the outer LandingpageEntity inside CertificateEntity; a certificate's target has
         * only a type and a data part with a url, with no cid or params.
         */
        public static class LandingpageEntity {

            private String type;
            private DataEntity data;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public DataEntity getData() {
                return data;
            }

            public void setData(DataEntity data) {
                this.data = data;
            }

            /**
             * This DataEntity is also distinct from LandingpageEntity.DataEntity; it holds a url
             * only.
             */
            public static class DataEntity {

                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }

    /**
     * Every count and score here is an int that defaults to 0, so a missing value cannot be told
     * apart from a real zero.
     */
    public static class TaskEntity {

        /**
         * Totals and the per-group single_ and short_ values are stored independently; nothing
         * here checks that they add up.
         */
        private int total_num;
        private int total_answer_num;
        private int single_num;
        private int single_answer_num;
        private int single_right_num;
        private int single_right_score;
        private int single_right_radio;
        private int short_num;
        private int short_answer_num;
        private int short_score;
        private int short_answer_score;
        private int single_answer_score;

        public int getTotal_num() {
            return total_num;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        public int getTotal_answer_num() {
            return total_answer_num;
        }

        public void setTotal_answer_num(int total_answer_num) {
            this.total_answer_num = total_answer_num;
        }

        public int getSingle_num() {
            return single_num;
        }

        public void setSingle_num(int single_num) {
            this.single_num = single_num;
        }

        public int getSingle_answer_num() {
            return single_answer_num;
        }

        public void setSingle_answer_num(int single_answer_num) {
            this.single_answer_num = single_answer_num;
        }

        public int getSingle_right_num() {
            return single_right_num;
        }

        public void setSingle_right_num(int single_right_num) {
            this.single_right_num = single_right_num;
        }

        public int getSingle_right_score() {
            return single_right_score;
        }

        public void setSingle_right_score(int single_right_score) {
            this.single_right_score = single_right_score;
        }

        public int getSingle_right_radio() {
            return single_right_radio;
        }

        public void setSingle_right_radio(int single_right_radio) {
            this.single_right_radio = single_right_radio;
        }

        public int getShort_num() {
            return short_num;
        }

        public void setShort_num(int short_num) {
            this.short_num = short_num;
        }

        public int getShort_answer_num() {
            return short_answer_num;
        }

        public void setShort_answer_num(int short_answer_num) {
            this.short_answer_num = short_answer_num;
        }

        public int getShort_score() {
            return short_score;
        }

        public void setShort_score(int short_score) {
            this.short_score = short_score;
        }

        public int getShort_answer_score() {
            return short_answer_score;
        }

        public void setShort_answer_score(int short_answer_score) {
            this.short_answer_score = short_answer_score;
        }

        public int getSingle_answer_score() {
            return single_answer_score;
        }

        public void setSingle_answer_score(int single_answer_score) {
            this.single_answer_score = single_answer_score;
        }
    }
}
