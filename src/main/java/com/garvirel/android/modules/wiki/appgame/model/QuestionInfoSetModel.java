/*
 * Holds a question_id string and a list of CategoryBean entries, and is the model passed to the
 * callback of GameService.action_quesionInfoSet. In the sample above, each category carries ids,
 * names, a tag and a color string.
 */
package com.garvirel.android.modules.wiki.appgame.model;

import com.garvirel.framework.app.model.MBAModel;

import java.util.List;

public class QuestionInfoSetModel extends MBAModel {


    /**
     * question_id : 919
     * category : [{"cat_id":344,"cat_name":"商业故事","tag_id":654,"tag_name":"案例","color":"26c1c8"},{"cat_id":143,"cat_name":"课程","tag_id":195,"tag_name":"经济学","color":"2f2c4f"}]
     */

    private String question_id;
    private List<CategoryBean> category;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }
}
