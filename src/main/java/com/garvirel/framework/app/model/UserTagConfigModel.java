/*
 * Describes one tag question: title and type strings, a flat option list, a per-row count, and a
 * two-level option list. Selection and expand state live in the same objects as the data. An
 * instance shared between views therefore shares that state too.
 */
package com.garvirel.framework.app.model;

import java.util.List;

public class UserTagConfigModel {
    private String   tag_answer_type;
    private String   tag_option_type;
    private List<String>   tag_options;
    /**
     * An int, so it reads 0 when absent; nothing here checks that it is positive.
     */
    private int   tag_rowhasnum;
    private String   tag_title;
    private String   tag_type;
    /**
     * Question-level flag, separate from the isSelect on each two-level entry; setting one leaves
     * the other unchanged.
     */
    private boolean isSelect;//是否选中
    private List<Tag_options_twoEntity> tag_options_two;

    /**
     * Parent label with child strings, plus UI state: whether the parent is selected, whether it
     * is expanded, and which child was clicked.
     */
    public static class Tag_options_twoEntity extends MBAMulModel
    {
        private String option_parent;
        /**
         * Null until set, so reading the children of an entry that has none needs a null check.
         */
        private List<String>   option_children;
        private boolean isSelect;//是否选中
        private boolean isClickParentDown;//父项是否被点击展开
        /**
         * Starts at -1 to mean no child has been clicked, a value below every valid index of
         * option_children; check for it before indexing.
         */
        private int clickChildPosition = -1;

        public int getClickChildPosition() {
            return clickChildPosition;
        }

        public void setClickChildPosition(int clickChildPosition) {
            this.clickChildPosition = clickChildPosition;
        }

        public boolean isClickParentDown() {
            return isClickParentDown;
        }

        public void setClickParentDown(boolean clickParentDown) {
            isClickParentDown = clickParentDown;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setOption_parent(String option_parent) {
            this.option_parent = option_parent;
        }

        public String getOption_parent() {
            return option_parent;
        }

        public void setOption_children(List<String> option_children) {
            this.option_children = option_children;
        }

        public List<String> getOption_children() {
            return option_children;
        }
    }

    public void setTag_answer_type(String tag_answer_type) {
        this.tag_answer_type = tag_answer_type;
    }
    public String getTag_answer_type() {
        return tag_answer_type;
    }

    public void setTag_option_type(String tag_option_type) {
        this.tag_option_type = tag_option_type;
    }
    public String getTag_option_type() {
        return tag_option_type;
    }

    public void setTag_options(List<String> tag_options) {
        this.tag_options = tag_options;
    }
    public List<String> getTag_options() {
        return tag_options;
    }

    public void setTag_rowhasnum(int tag_rowhasnum) {
        this.tag_rowhasnum = tag_rowhasnum;
    }
    public int getTag_rowhasnum() {
        return tag_rowhasnum;
    }

    public void setTag_title(String tag_title) {
        this.tag_title = tag_title;
    }
    public String getTag_title() {
        return tag_title;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }
    public String getTag_type() {
        return tag_type;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setTag_options_two(List<Tag_options_twoEntity> tag_options_two) {
        this.tag_options_two = tag_options_two;
    }

    public List<Tag_options_twoEntity> getTag_options_two() {
        return tag_options_two;
    }
}
