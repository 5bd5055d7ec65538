/*
 * Holds a state string and a list of DataBean entries, each with a title, type, image path, id,
 * play count and a nested ParamsBean carrying a cid. All levels are plain getter/setter holders;
 * lists and nested objects are kept by reference and nothing is checked.
 */
package com.garvirel.android.modules.main.app.model;

import java.util.List;

public class ReceiceCourseModel {

    /**
     * state : success
     * data : [{"title":"1、MBA培养目标","type":"audio program","img":"garvirel/attachment/audio/program/playlist/3_1.png","we_id":"5b0b2e141f0ed866018c17","play_times":"8","params":{"cid":"14"}},{"title":"2、MBA知识体系","type":"audio program","img":"","we_id":"5b0b46df1f0ed867002981","play_times":"3","params":{"cid":"14"}},{"title":"3、MBA课程体系导引","type":"audio program","img":"","we_id":"5b0b46da1f0ed867002982","play_times":"2","params":{"cid":"14"}},{"title":"4、MBA高效学习方法（一）","type":"audio program","img":"","we_id":"5b0b46e91f0ed867002986","play_times":"3","params":{"cid":"14"}},{"title":"5、MBA高效学习方法（二）","type":"audio program","img":"","we_id":"5b0b46e31f0ed867002984","play_times":"1","params":{"cid":"14"}},{"title":"6、MBA战略","type":"audio program","img":"","we_id":"5b0b46de1f0ed867002983","play_times":"9","params":{"cid":"14"}},{"title":"7、MBA营销","type":"audio program","img":"","we_id":"5b0b46dd1f0ed867002985","play_times":"2","params":{"cid":"14"}},{"title":"8、MBA财务管理","type":"audio program","img":"","we_id":"5b0b46e01f0ed867002988","play_times":"2","params":{"cid":"14"}},{"title":"9、MBA管理沟通","type":"audio program","img":"","we_id":"5b0b46e91f0ed867002989","play_times":"6","params":{"cid":"14"}},{"title":"10、MBA政治","type":"audio program","img":"","we_id":"5b0b46da1f0ed86700298a","play_times":"2","params":{"cid":"14"}}]
     */

    private String state;
    /**
     * Null until setData runs; check for both null and empty before indexing, since get(0) on an
     * empty list throws IndexOutOfBoundsException.
     */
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

    /**
     * Every field but params is a String, so play_times needs parsing before it can be summed or
     * sorted numerically; as text, 10 sorts before 8.
     */
    public static class DataBean {
        /**
         * title : 1、MBA培养目标
         * type : audio program
         * img : garvirel/attachment/audio/program/playlist/3_1.png
         * we_id : 5b0b2e141f0ed866018c17
         * play_times : 8
         * params : {"cid":"14"}
         */

        private String title;
        /**
         * The sample value contains a space, so exact matching must include it.
         */
        private String type;
        /**
         * The sample holds either a relative path or an empty string here, so code that loads the
         * image must handle an empty value and a path without a scheme.
         */
        private String img;
        private String we_id;
        private String play_times;
        /**
         * Nested object that is null when absent, so getParams().getCid() needs a null check
         * first.
         */
        private ParamsBean params;

        public String getImg() {
            return img;
        }

        public ParamsBean getParams() {
            return params;
        }

        public String getPlay_times() {
            return play_times;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getWe_id() {
            return we_id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        public void setPlay_times(String play_times) {
            this.play_times = play_times;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWe_id(String we_id) {
            this.we_id = we_id;
        }

        /**
         * Holds only cid, as text; the sample gives a number, so use equals for comparisons.
         */
        public static class ParamsBean {
            /**
             * cid : 14
             */

            private String cid;

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }
        }
    }
}
