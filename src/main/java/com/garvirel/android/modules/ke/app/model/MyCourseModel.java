/*
 * Carries a course list as a list-level state string, a count string and a list of DataBean rows.
 * Each row holds one course's display, price, VIP, progress and certificate data. Every member is
 * a plain getter or setter pair, so values go in through setters and come back unchanged through
 * getters, with no parsing or checking. Nested types hang off each row: TaskEntity holds two
 * progress ints, and CertificateEntity holds certificate strings plus a LandingpageEntity whose
 * DataEntity carries one url. Unset reference fields stay null and unset int fields stay 0, so
 * readers must allow for both.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.framework.app.model.MBAModel;
import com.garvirel.framework.app.model.MBAMulModel;

import java.util.List;

/**
 * 课程列表
 *
 */
public class MyCourseModel extends MBAModel {


    /**
     * List-level status string. DataBean declares its own separate state field, and nothing here
     * links the two values.
     */
    private String state;

    /** 总数 **/
    private String count;

    /** 列表 **/
    private List<DataBean> data;


    /**
     * The count is kept as a String and is not derived from the size of data, so the two can
     * disagree. A caller needing a number must parse it and handle null or non-numeric text.
     */
    public String getCount() {
        return count;
    }

    /**
     * Returns the stored list reference itself, which is null until setData is called. Changes
     * made through the returned list are seen by this model.
     */
    public List<DataBean> getData() {
        return data;
    }

    public String getState() {
        return state;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setState(String state) {
        this.state = state;
    }


    /**
     * One course entry. The isSelect flag sits beside the course data but changes only through
     * setSelect, so a row can be marked as chosen without touching any course field.
     */
    public static class DataBean extends MBAMulModel {


        /**
         * Starts false for every new row. Nothing in this class resets it, so a reused instance
         * keeps its last selection.
         */
        private boolean isSelect;


        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Named setSelect and paired with isSelect, following the boolean-property naming pattern
         * rather than the field name.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**课程ID**/
        private int id;

        /**课程类型**/
        private String type;

        /**用户VIP状态**/
        private int user_vip;

        /**价格**/
        private String price;

        /**
         * Like the other int fields in this row, reads 0 when never set, so an absent value and an
         * explicit 0 look the same.
         */
        private int vip_cancel;

        private int vip;

        /**
         * One of four independent image strings in this row, with logo, poster_url and
         * square_logo. Any of them may be null, and none falls back to another.
         */
        private String thumb_logo;

        /**标题**/
        private String title;

        private String logo;

        private String poster_url;

        private String signs;

        /**是否收藏**/
        private int subscribe;

        /**任务进度**/
        private TaskEntity task;

        /**购买状态**/
        private String signup_state;

        /**讲师**/
        private String teacher;

        /**
         * Kept apart from the row's state and signup_state. All three are plain strings, with no
         * rule in this class tying them together.
         */
        private String course_state;

        /**
         * Stored as a bare int, with no unit recorded in this class.
         */
        private int duration;

        private int evaluate;

        /**证书**/
        private CertificateEntity certificate;

        private int material;


        /**有效期**/
        private String valid_duration;

        /**最后一课**/
        private int latest;

        private int learn_times;

        /**
         * material_listens and listen_radio are independent ints. Neither is computed from
         * material, learn_times or each other.
         */
        private int material_listens;

        private int listen_radio;

        /**
         * A String, not a numeric timestamp, so any ordering by it is textual unless the caller
         * parses it first.
         */
        private String time;

        private String square_logo;

        /**是否开课**/
        private int is_begin;

        private int expire;

        /**
         * Row-level status, separate from the list-level state declared in MyCourseModel.
         */
        private String state;

        /**
         * Null when the row has no certificate object, so check it before reading its fields or
         * its landingpage chain.
         */
        public CertificateEntity getCertificate() {
            return certificate;
        }

        public String getCourse_state() {
            return course_state;
        }

        public int getDuration() {
            return duration;
        }

        public int getEvaluate() {
            return evaluate;
        }

        public int getExpire() {
            return expire;
        }

        public int getId() {
            return id;
        }

        public int getIs_begin() {
            return is_begin;
        }

        public int getLatest() {
            return latest;
        }

        public int getLearn_times() {
            return learn_times;
        }

        public int getListen_radio() {
            return listen_radio;
        }

        public String getLogo() {
            return logo;
        }

        public int getMaterial() {
            return material;
        }

        public int getMaterial_listens() {
            return material_listens;
        }

        public String getPoster_url() {
            return poster_url;
        }

        public String getPrice() {
            return price;
        }

        public String getSigns() {
            return signs;
        }

        public String getSignup_state() {
            return signup_state;
        }

        public String getSquare_logo() {
            return square_logo;
        }

        public String getState() {
            return state;
        }

        public int getSubscribe() {
            return subscribe;
        }

        /**
         * Null when no task object was set, and callers reading done or num go through it, so
         * check it first.
         */
        public TaskEntity getTask() {
            return task;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getThumb_logo() {
            return thumb_logo;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public int getUser_vip() {
            return user_vip;
        }

        public String getValid_duration() {
            return valid_duration;
        }

        public int getVip() {
            return vip;
        }

        public int getVip_cancel() {
            return vip_cancel;
        }

        public void setCertificate(CertificateEntity certificate) {
            this.certificate = certificate;
        }

        public void setCourse_state(String course_state) {
            this.course_state = course_state;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEvaluate(int evaluate) {
            this.evaluate = evaluate;
        }

        public void setExpire(int expire) {
            this.expire = expire;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_begin(int is_begin) {
            this.is_begin = is_begin;
        }

        public void setLatest(int latest) {
            this.latest = latest;
        }

        public void setLearn_times(int learn_times) {
            this.learn_times = learn_times;
        }

        public void setListen_radio(int listen_radio) {
            this.listen_radio = listen_radio;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMaterial(int material) {
            this.material = material;
        }

        public void setMaterial_listens(int material_listens) {
            this.material_listens = material_listens;
        }

        public void setPoster_url(String poster_url) {
            this.poster_url = poster_url;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSigns(String signs) {
            this.signs = signs;
        }

        public void setSignup_state(String signup_state) {
            this.signup_state = signup_state;
        }

        public void setSquare_logo(String square_logo) {
            this.square_logo = square_logo;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setSubscribe(int subscribe) {
            this.subscribe = subscribe;
        }

        public void setTask(TaskEntity task) {
            this.task = task;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public void setThumb_logo(String thumb_logo) {
            this.thumb_logo = thumb_logo;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUser_vip(int user_vip) {
            this.user_vip = user_vip;
        }

        public void setValid_duration(String valid_duration) {
            this.valid_duration = valid_duration;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public void setVip_cancel(int vip_cancel) {
            this.vip_cancel = vip_cancel;
        }

        /**
         * Two progress counters with no logic between them. A ratio such as done 3 of num 10,
         * giving 0.3, is not computed here. num reads 0 when unset, so a caller dividing by it
         * must guard that case.
         */
        public static class TaskEntity {
            private int done;
            private int num;

            public int getDone() {
                return done;
            }

            public int getNum() {
                return num;
            }

            public void setDone(int done) {
                this.done = done;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }

        /**
         * Certificate details for one course row. Its id and item_id are Strings, unlike the row's
         * int id, so comparing them needs a conversion.
         */
        public static class CertificateEntity {

            private String id;

            private String thumb_logo;

            private String item_id;

            /**
             * Reaching the nested link takes three hops, from landingpage to data to url, and any
             * hop can be null.
             */
            private LandingpageEntity landingpage;
            private String logo;
            private String state;
            private String title;
            private String type;
            /**
             * A direct url alongside the one nested inside landingpage. This class does not choose
             * between them or fall back from one to the other.
             */
            private String url;

            public String getId() {
                return id;
            }

            public String getItem_id() {
                return item_id;
            }

            public LandingpageEntity getLandingpage() {
                return landingpage;
            }

            public String getLogo() {
                return logo;
            }

            public String getState() {
                return state;
            }

            public String getThumb_logo() {
                return thumb_logo;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public void setLandingpage(LandingpageEntity landingpage) {
                this.landingpage = landingpage;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setThumb_logo(String thumb_logo) {
                this.thumb_logo = thumb_logo;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Pairs a type string with a DataEntity. Nothing here ties the type value to what data
             * holds.
             */
            public static class LandingpageEntity {
                private DataEntity data;
                private String type;

                public DataEntity getData() {
                    return data;
                }

                public String getType() {
                    return type;
                }

                public void setData(DataEntity data) {
                    this.data = data;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * Holds only a url, which stays null until setUrl is called.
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
    }

}
