package com.garvirel.android.modules.ke.app.model;

import android.text.TextUtils;

import com.garvirel.android.modules.main.db.DaoManager;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.framework.utils.MBAJsonUtils;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Unique;
import org.greenrobot.greendao.converter.PropertyConverter;

@Entity(nameInDb = "course_task", indexes = {
        @Index(value = "id", unique = true)
})
public class CourseTaskModel extends MBAMulModel {

    private boolean hasShow;//是否已经显示过这道题
    @Id(autoincrement = true)
    private Long pk;
    @Property//课程id
    private String courseId;
    @Unique
    @Property
    private String id;
    @Property
    private String title;
    @Property
    private String score;
    @Property//资料
    private String material;
    @Property//截止时间
    private String time;
    @Property//任务的类型
    private String type;
    @Property//答对的次数
    private int right;
    @Property
    private String shortAnswer;
    @Property //是否过期
    private String expire;

    @Convert(converter = AnswerConverter.class, columnType = String.class)
    private List<AnswersBean> answers;

    @Generated(hash = 655459025)
    public CourseTaskModel(Long pk, String courseId, String id, String title,
                           String score, String material, String time, String type, int right,
                           String shortAnswer, String expire, List<AnswersBean> answers) {
        this.pk = pk;
        this.courseId = courseId;
        this.id = id;
        this.title = title;
        this.score = score;
        this.material = material;
        this.time = time;
        this.type = type;
        this.right = right;
        this.shortAnswer = shortAnswer;
        this.expire = expire;
        this.answers = answers;
    }

    @Generated(hash = 1210058578)
    public CourseTaskModel() {
    }

    public static void deleteTaskByCourseId(String courseId) {
        DaoManager.getCourseTaskDao().deleteTaskByCourseId(courseId);
    }

    public static void deleteTaskById(String id) {
        DaoManager.getCourseTaskDao().deleteTaskById(id);
    }

    public static CourseTaskModel queryTask(String taskId) {
        return DaoManager.getCourseTaskDao().queryModel(taskId);
    }

    public static List<CourseTaskModel> queryTasksByCouseseId(String courseId) {
        return DaoManager.getCourseTaskDao().queryTaskByCourseId(courseId);
    }

    public static CourseTaskModel queryTasksById(String id) {
        return DaoManager.getCourseTaskDao().queryTaskById(id);
    }

    public static void saveTask(CourseTaskModel task) {
        DaoManager.getCourseTaskDao().insertModel(task);
    }

    public List<AnswersBean> getAnswers() {
        return answers;
    }

    public void setAnswers(List<AnswersBean> answers) {
        this.answers = answers;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getExpire() {
        return this.expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public boolean isHasShow() {
        return hasShow;
    }

    public void setHasShow(boolean hasShow) {
        this.hasShow = hasShow;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaterial() {
        return this.material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public Long getPk() {
        return this.pk;
    }

    public void setPk(Long pk) {
        this.pk = pk;
    }

    public int getRight() {
        return this.right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public String getScore() {
        return this.score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getShortAnswer() {
        return this.shortAnswer;
    }

    public void setShortAnswer(String shortAnswer) {
        this.shortAnswer = shortAnswer;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class AnswersBean {

        private String id;
        private String content;
        private int isright;
        private String type;
        private boolean isChoose;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsright() {
            return isright;
        }

        public void setIsright(int isright) {
            this.isright = isright;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }
    }

    public static class AnswerConverter implements PropertyConverter<List<AnswersBean>, String> {

        @Override
        public List<AnswersBean> convertToEntityProperty(String databaseValue) {
            if (TextUtils.isEmpty(databaseValue)) {
                return null;
            }
            return MBAJsonUtils.jsonToList(databaseValue, AnswersBean.class);
        }

        @Override
        public String convertToDatabaseValue(List<AnswersBean> entityProperty) {
            return MBAJsonUtils.objectToString(entityProperty == null ? Collections.emptyList() : entityProperty);
        }
    }

}
