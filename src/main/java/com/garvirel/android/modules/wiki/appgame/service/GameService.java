/*
 * Declares the asynchronous calls of the game module: question lookup and audit, user info and
 * question lists, the rush game, rankings, messages, collecting, reporting and question creation.
 * Every method returns void and delivers its result through an MBAUICallback typed with the value
 * it yields, so callers must act on results inside the callback. The rush calls other than
 * action_rushStart take a rush_id string, while action_rushStart takes no arguments besides the
 * callback.
 */
package com.garvirel.android.modules.wiki.appgame.service;

import com.garvirel.android.modules.wiki.appgame.model.AuditQuestionModel;
import com.garvirel.android.modules.wiki.appgame.model.AuditResultModel;
import com.garvirel.android.modules.wiki.appgame.model.CategoryBean;
import com.garvirel.android.modules.wiki.appgame.model.CollectQuestionModel;
import com.garvirel.android.modules.wiki.appgame.model.CreatQuestionModel;
import com.garvirel.android.modules.wiki.appgame.model.GameConfigModel;
import com.garvirel.android.modules.wiki.appgame.model.GameRankingModel;
import com.garvirel.android.modules.wiki.appgame.model.GameRushQuestionModel;
import com.garvirel.android.modules.wiki.appgame.model.GameRushScoreModel;
import com.garvirel.android.modules.wiki.appgame.model.GameRushStartModel;
import com.garvirel.android.modules.wiki.appgame.model.GameUserInfoModel;
import com.garvirel.android.modules.wiki.appgame.model.GameUserMessageModel;
import com.garvirel.android.modules.wiki.appgame.model.QuestionCreateModel;
import com.garvirel.android.modules.wiki.appgame.model.QuestionInfoSetModel;
import com.garvirel.android.modules.wiki.appgame.model.RushSubmitResultModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.http.MBAHttpCachePolicy;

import java.util.List;

public interface GameService {

    void action_question(String question_id, MBAUICallback<AuditQuestionModel> callback);

    void action_categoryGet(MBAUICallback<CategoryBean> callback);

    void action_auditQuestion(String questionId, MBAUICallback<AuditQuestionModel> callback);

    /**
     * is_true_answer is a Boolean here but a String in action_rushSubmit, so the two calls take
     * differently typed answers.
     */
    void action_auditSubmit(String opt, String question_id, Boolean is_true_answer, String category, String remark, MBAUICallback<AuditResultModel> callback);

    void action_userInfo(MBAUICallback<GameUserInfoModel> callback);

    /**
     * offset and limit page through the results, as they also do in action_usercollectquestion and
     * action_rushranking.
     */
    void action_userCreateQuestion(String type, int offset, int limit, MBAUICallback<CreatQuestionModel> callback);

    void action_usercollectquestion(String done, int offset, int limit, MBAUICallback<CollectQuestionModel> callback);

    /**
     * The only action that takes an MBAHttpCachePolicy, which lets the caller choose the cache
     * behaviour for the config request.
     */
    void action_config(MBAHttpCachePolicy cachePolicy, MBAUICallback<GameConfigModel> callback);

    void action_rushStart(MBAUICallback<GameRushStartModel> callback);

    void action_rushGetQuesiton(String rush_id, MBAUICallback<GameRushQuestionModel> callback);

    void action_rushSubmit(String rush_id, String question_id, String pos, String is_true_answer, String play_detail, MBAUICallback<RushSubmitResultModel> callback);

    void action_rushResult(String rush_id, MBAUICallback<GameRushScoreModel> callback);

    void action_rushranking(int offset, int limit, String rush_id, MBAUICallback<GameRankingModel> callback);

    /**
     * The result arrives as a plain String rather than a model, as it also does for
     * action_questioncollect.
     */
    void action_getrankradio(String radio, MBAUICallback<String> callback);

    /**
     * The GameUserMessageModel it yields offers handleSevicesAfterData, which sets read flags
     * against the locally stored read list.
     */
    void action_usermessage(String maxid, MBAUICallback<GameUserMessageModel> callback);

    void action_questioncollect(String done, String question_id, MBAUICallback<String> callback);

    /**
     * report, questionwrongdelete and questionCategorySet pass only a Boolean to the callback.
     */
    void action_report(String type, String question_id, String remark, MBAUICallback<Boolean> callback);

    void action_questionwrongdelete(String question_id, MBAUICallback<Boolean> callback);

    void action_questionCategorySet(String question_id, List<CategoryBean> categoryBeanList, MBAUICallback<Boolean> callback);

    /**
     * categoryList is a list of strings here, while action_questionCategorySet takes CategoryBean
     * objects.
     */
    void action_quesionCreate(String question, String answer, List<String> categoryList, MBAUICallback<QuestionCreateModel> callback);

    /**
     * wikis uses QuestionCreateModel.WikiBean, the same type that action_wikiSearchWithTitle
     * yields, and the result is a QuestionInfoSetModel.
     */
    void action_quesionInfoSet(String question_id, List<QuestionCreateModel.WikiBean> wikis, String remark,MBAUICallback<QuestionInfoSetModel> callback);

    void action_wikiSearchWithTitle(String keyword,MBAUICallback<QuestionCreateModel.WikiBean> callback);

}
