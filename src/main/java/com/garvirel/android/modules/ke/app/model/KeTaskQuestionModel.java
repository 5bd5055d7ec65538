/*
 * Maps one homework question to the greenDAO table ke_task and offers static shortcuts that pass
 * straight to the DAO from DaoManager.getKeTaskDao() for saving, querying and deleting by course
 * id or question id. Scalar fields map to their own columns, while the short-answer object and the
 * two answer lists are each stored as one string column by the nested converters, which turn them
 * to and from text with MBAJsonUtils. greenDAO runs these converters whenever it writes or loads a
 * row, so the in-memory objects and the stored text stay in step only through them.
 */
package com.garvirel.android.modules.ke.app.model;

import android.text.TextUtils;

import com.garvirel.android.modules.main.db.DaoManager;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.utils.MBAJsonUtils;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.converter.PropertyConverter;

@Entity(nameInDb = "ke_task")
public class KeTaskQuestionModel extends MBAMulModel {

    /**
     * Surrogate row key: leave it null on a new object so greenDAO assigns the next value on
     * insert; the question's own id is a separate column.
     */
    @Id(autoincrement = true)
    private Long pk;
    /**
     * course_id
     */
    private String courseId;
//id; 题目 id
    @Property(nameInDb = "id")
    private String id;
    //     title; 题目标题
    private String title;
    //score; 题目总分
    private String score;
    //material; 题目要求标题
    private String material;
    //time; 开始时间
    private String time;
    //type; 题目类型
    private String type;
    //right; 标记是否已回答题目
    private String right;
    //deadline; 截止时间
    private String deadline;
    //expire; 标记是否过期
    private String expire;

    //short_answer; 参考答案
    private String shortAnswer;

    //user_short_answers; 用户提交简答题的答案
    @Convert(columnType = String.class, converter = ShortAnswerConverter.class)
    private ShortAnswerEntity user_short_answers;


    /**
     * Stored as one string column; a null list is written as a serialized empty list, not as NULL
     * (see UserAnswerConverter).
     */
    @Convert(columnType = String.class, converter = UserAnswerConverter.class)
    private List<String> user_answers;

    /**
     * Answer options kept in one string column through AnswerConverter.
     */
    @Convert(columnType = String.class, converter = AnswerConverter.class)
    private List<KeTaskAnswer> answers;

    public KeTaskQuestionModel() {
    }
    /**
     * Takes every persisted field in declaration order; passing a null pk leaves the key for the
     * database to assign.
     */
    public KeTaskQuestionModel(Long pk, String courseId, String id, String title, String score, String material, String time, String type, String right, String deadline, String expire, String shortAnswer, ShortAnswerEntity user_short_answers, List<String> user_answers, List<KeTaskAnswer> answers) {
        this.pk=pk;
        this.courseId = courseId;
        this.id=id;
        this.title=title;
        this.score=score;
        this.material=material;
        this.time=time;
        this.type=type;
        this.right=right;
        this.deadline=deadline;
        this.expire=expire;
        this.shortAnswer=shortAnswer;
        this.user_short_answers=user_short_answers;
        this.user_answers=user_answers;
        this.answers=answers;
    }
    public List<KeTaskAnswer> getAnswers() {
        return this.answers;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public String getDeadline() {
        return this.deadline;
    }

    public String getExpire() {
        return this.expire;
    }

    public String getId() {
        return this.id;
    }

    public String getMaterial() {
        return this.material;
    }

    public Long getPk() {
        return this.pk;
    }

    public String getRight() {
        return this.right;
    }

    public String getScore() {
        return this.score;
    }

    public String getShortAnswer() {
        return this.shortAnswer;
    }

    public String getTime() {
        return this.time;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public List<String> getUser_answers() {
        return this.user_answers;
    }

    public ShortAnswerEntity getUser_short_answers() {
        return this.user_short_answers;
    }

    public void setAnswers(List<KeTaskAnswer> answers) {
        this.answers = answers;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setPk(Long pk) {
        this.pk = pk;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setShortAnswer(String shortAnswer) {
        this.shortAnswer = shortAnswer;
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

    public void setUser_answers(List<String> user_answers) {
        this.user_answers = user_answers;
    }

    public void setUser_short_answers(ShortAnswerEntity user_short_answers) {
        this.user_short_answers = user_short_answers;
    }

    private boolean hasShow;

    /**
     * 删除该课程的课后作业内容
     */
    public static void deleteTaskByCourseId(String courseId) {
        // Removes all stored questions whose course id matches, through the DAO.
        DaoManager.getKeTaskDao().deleteTaskByCourseId(courseId);
    }
    /**
     * Returns the list the DAO gives for this course id; queryTask below returns a single model
     * for the same kind of key.
     */
    public static List<KeTaskQuestionModel> queryTasksByCouseseId(String courseId){
        return DaoManager.getKeTaskDao().queryTaskByCourseId(courseId);
    }

    /**
     * 保存课后作业内容
     */
    public static void saveTask(KeTaskQuestionModel item) {
        // Inserts through the DAO's insertModel; whether an existing row with the same id is
        // replaced depends on that method.
        DaoManager.getKeTaskDao().insertModel(item);
    }


    /**
     * Looks up by course id but yields a single model through the DAO's queryModel; which row it
     * picks when a course has several questions is up to that method.
     */
    public static KeTaskQuestionModel queryTask(String courseId) {
        return DaoManager.getKeTaskDao().queryModel(courseId);
    }

    /**
     * Single-row lookup by the question's id column, not by pk.
     */
    public static KeTaskQuestionModel queryTasksById(String id) {
        return DaoManager.getKeTaskDao().queryTaskById(id);
    }

    public static void deleteTaskById(String id) {
        DaoManager.getKeTaskDao().deleteTaskById(id);
    }

    /**
     * On read, a null or empty column gives null rather than an empty entity; on write, a null
     * entity stays NULL, so null round-trips both ways.
     */
    public static class ShortAnswerConverter implements PropertyConverter<ShortAnswerEntity, String> {

        @Override
        public ShortAnswerEntity convertToEntityProperty(String databaseValue) {
            if (TextUtils.isEmpty(databaseValue)) {
                return null;
            }
            return MBAJsonUtils.jsonToModel(databaseValue, ShortAnswerEntity.class);
        }

        @Override
        public String convertToDatabaseValue(ShortAnswerEntity entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return MBAJsonUtils.objectToString(entityProperty);
        }
    }

    /**
     * Unlike ShortAnswerConverter, a null list is written as the serialized empty list instead of
     * NULL, while reading returns null only for a null or empty column; so a list saved as null
     * comes back as whatever jsonToList makes of that empty-list text, not as null.
     */
    public static class UserAnswerConverter implements PropertyConverter<List<String>, String> {

        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            if (TextUtils.isEmpty(databaseValue)) {
                return null;
            }
            // The element class is passed explicitly because the list's generic type is erased at
            // runtime.
            return MBAJsonUtils.jsonToList(databaseValue, String.class);
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            if (entityProperty == null) {
                entityProperty = Collections.emptyList();
            }
            return MBAJsonUtils.objectToString(entityProperty);
        }
    }
    /**
     * Same null handling as UserAnswerConverter, but elements are parsed back as KeTaskAnswer
     * objects, so each option's content, type, id and isright travel inside the one string column.
     */
    public static class AnswerConverter implements PropertyConverter<List<KeTaskAnswer>, String> {

        @Override
        public List<KeTaskAnswer> convertToEntityProperty(String databaseValue) {
            if (TextUtils.isEmpty(databaseValue)) {
                return null;
            }
            return MBAJsonUtils.jsonToList(databaseValue, KeTaskAnswer.class);
        }

        @Override
        public String convertToDatabaseValue(List<KeTaskAnswer> entityProperty) {
            if (entityProperty == null) {
                entityProperty = Collections.emptyList();
            }
            return MBAJsonUtils.objectToString(entityProperty);
        }
    }
}
