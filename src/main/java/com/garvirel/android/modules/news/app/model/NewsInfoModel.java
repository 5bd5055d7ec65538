/*
 * Represents one news article as a mutable bean and offers static helpers that each fetch the
 * news-info DAO from DaoManager and pass a model, a list or a flag straight to it. A model is
 * filled either through the no-argument constructor plus setters or through the eleven-argument
 * constructor, then handed to the insert or update helpers. Four nested static classes carry
 * author fields, image entries, related topic articles and recommendation entries. Several boolean
 * flags have two accessor pairs that read and write the same field, so either naming style works.
 */
package com.garvirel.android.modules.news.app.model;

import com.garvirel.android.modules.main.app.model.SearchModel1;
import com.garvirel.android.modules.main.db.DaoManager;
import com.garvirel.framework.app.model.MBAModel;
import com.garvirel.framework.app.model.MBAMulModel;

import java.util.List;

public class NewsInfoModel extends MBAMulModel implements Cloneable {

    /**
     * Forwards to the DAO with no filter; the class keeps no static cache, so there is nothing
     * local to reset afterwards.
     */
    public static void deleteAll() {
        DaoManager.getNewsInfoDAO().deleteAll();
    }

    /**
     * The String flag goes unchanged to queryModel, and whatever the DAO returns comes back with
     * no null check here.
     */
    public static NewsInfoModel findModel(String flag) {
        return DaoManager.getNewsInfoDAO().queryModel(flag);
    }

    /**
     * The list is handed over whole with no null or empty check, so how those cases behave is
     * decided by the DAO.
     */
    public static void insertList(List<NewsInfoModel> list) {
        DaoManager.getNewsInfoDAO().insertList(list);

    }

    public static void insertModel(NewsInfoModel model) {
        DaoManager.getNewsInfoDAO().insertModel(model);
    }

    public static List<NewsInfoModel> queryList() {
        return DaoManager.getNewsInfoDAO().queryList();
    }

    /**
     * Forwards the int flag unchanged to the DAO's queryCollectList and returns that list as is.
     */
    public static List<NewsInfoModel> querySellectList(int flag) {
        return DaoManager.getNewsInfoDAO().queryCollectList(flag);
    }

    /**
     * Passes this same instance to the DAO; _id is a boxed Long and may still be null if it was
     * never set, since nothing here checks it.
     */
    public static void updateModel(NewsInfoModel model) {
        DaoManager.getNewsInfoDAO().updateModel(model);
    }

    /**
     * Boxed so it can be null before a stored key is assigned; it is separate from the String id
     * below, and neither is derived from the other.
     */
    private Long _id;
    private String id;
    private String title;
    private String show_title;
    private String summary;
    private String imagethumb;
    private String imageoriginal;
    private String img;
    /**
     * Booleans start false unless set; the long constructor sets isCollect, isZan, isSyno and
     * isShowTip, but it leaves isChoose false.
     */
    private boolean isCollect;
    private boolean isZan;
    private boolean isSyno;
    private String audio_url;
    private String statement;
    private String content_url_app;
    private String original;
    private String category;
    private String category_id;
    private String source;
    private String source_domain;
    private String content;
    private String key;
    private String tags;
    private String lastmodify;
    private String content_url;
    private String content_preview;
    /**
     * Typed with SearchModel1.DocBean rather than the nested Doc_recommendEntity, so
     * recommendation entries are built and read through that other class.
     */
    private List<SearchModel1.DocBean> doc_recommend;
    /**
     * Counts such as comments, favorites and votes are held as text, so arithmetic on them needs
     * parsing first and can fail on empty or non-numeric values.
     */
    private String comments;
    private String favorites;
    private String createtime;
    private String publishtime;
    private String avatar;
    private String user_name;
    private String created_at;
    private String votes;
    private boolean isChoose;
    private boolean isShowTip;
    private List<ImagesBean> images;
    private String article_image;
    private List<TopicsArticlesBean> topics_articles;
    private AuthorBean author;

    /**
     * Sets only eleven fields; every other reference stays null and isChoose stays false, so a
     * model made this way has no content, category, images or author until setters fill them.
     */
    public NewsInfoModel(Long _id, String id, String title, String summary, String imagethumb, String imageoriginal,
            boolean isCollect, boolean isZan, boolean isSyno, String audio_url, boolean isShowTip) {
        this._id = _id;
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.imagethumb = imagethumb;
        this.imageoriginal = imageoriginal;
        this.isCollect = isCollect;
        this.isZan = isZan;
        this.isSyno = isSyno;
        this.audio_url = audio_url;
        this.isShowTip = isShowTip;
    }

    /**
     * Leaves every field at its default, with null references and false booleans; callers fill it
     * through the setters.
     */
    public NewsInfoModel() {
    }

    public String getArticle_image() {
        return article_image;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCategory() {
        return category;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public String getContent_preview() {
        return content_preview;
    }

    public String getContent_url() {
        return content_url;
    }

    public String getContent_url_app() {
        return content_url_app;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCreatetime() {
        return createtime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes by the caller also change this model;
     * getImages and getTopics_articles behave the same way.
     */
    public List<SearchModel1.DocBean> getDoc_recommend() {
        return doc_recommend;
    }

    public String getFavorites() {
        return favorites;
    }

    public String getId() {
        return id;
    }

    public String getImageoriginal() {
        return imageoriginal;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public String getImagethumb() {
        return imagethumb;
    }

    public String getImg() {
        return img;
    }

    /**
     * getIsChoose and isChoose below read the same field, as do the other getIs/is pairs, so both
     * naming styles always agree.
     */
    public boolean getIsChoose() {
        return isChoose;
    }

    public boolean getIsCollect() {
        return isCollect;
    }

    public boolean getIsShowTip() {
        return isShowTip;
    }

    public boolean getIsSyno() {
        return isSyno;
    }

    public boolean getIsZan() {
        return isZan;
    }

    public String getKey() {
        return key;
    }

    public String getLastmodify() {
        return lastmodify;
    }

    public String getOriginal() {
        return original;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public String getShow_title() {
        return show_title;
    }

    public String getSource() {
        return source;
    }

    public String getSource_domain() {
        return source_domain;
    }

    public String getStatement() {
        return statement;
    }

    public String getSummary() {
        return summary;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public List<TopicsArticlesBean> getTopics_articles() {
        return topics_articles;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getVotes() {
        return votes;
    }

    public Long get_id() {
        return _id;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public boolean isShowTip() {
        return isShowTip;
    }

    public boolean isSyno() {
        return isSyno;
    }

    public boolean isZan() {
        return isZan;
    }

    public void setArticle_image(String article_image) {
        this.article_image = article_image;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    /**
     * setChoose and setIsChoose both write isChoose, and the same pairing exists for collect,
     * showTip, syno and zan, so a value set through either one is seen by both getters.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_preview(String content_preview) {
        this.content_preview = content_preview;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public void setContent_url_app(String content_url_app) {
        this.content_url_app = content_url_app;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDoc_recommend(List<SearchModel1.DocBean> doc_recommend) {
        this.doc_recommend = doc_recommend;
    }

    public void setFavorites(String favorites) {
        this.favorites = favorites;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageoriginal(String imageoriginal) {
        this.imageoriginal = imageoriginal;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public void setImagethumb(String imagethumb) {
        this.imagethumb = imagethumb;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsShowTip(boolean isShowTip) {
        this.isShowTip = isShowTip;
    }

    public void setIsSyno(boolean isSyno) {
        this.isSyno = isSyno;
    }

    public void setIsZan(boolean isZan) {
        this.isZan = isZan;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLastmodify(String lastmodify) {
        this.lastmodify = lastmodify;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public void setShowTip(boolean showTip) {
        isShowTip = showTip;
    }

    public void setShow_title(String show_title) {
        this.show_title = show_title;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSource_domain(String source_domain) {
        this.source_domain = source_domain;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSyno(boolean syno) {
        isSyno = syno;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopics_articles(List<TopicsArticlesBean> topics_articles) {
        this.topics_articles = topics_articles;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public void setZan(boolean zan) {
        isZan = zan;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Three plain text fields with no defaults; the outer model holds at most one instance, and
     * that instance may be null.
     */
    public static class AuthorBean {
        private String author_avatar;
        private String author_intro;
        private String author_name;

        public String getAuthor_avatar() {
            return author_avatar;
        }

        public String getAuthor_intro() {
            return author_intro;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public void setAuthor_avatar(String author_avatar) {
            this.author_avatar = author_avatar;
        }

        public void setAuthor_intro(String author_intro) {
            this.author_intro = author_intro;
        }

        public void setAuthor_name(String author_name) {
            this.author_name = author_name;
        }
    }

    /**
     * Its numeric-looking values, such as download count, page count and score, are kept as
     * strings, and nothing in this class converts or checks them.
     */
    public static class Doc_recommendEntity {
        private String downloadCount;
        private String file_type;
        private String key;
        private String pageCount;
        private String score;
        private String title;

        public String getDownloadCount() {
            return downloadCount;
        }

        public String getFile_type() {
            return file_type;
        }

        public String getKey() {
            return key;
        }

        public String getPageCount() {
            return pageCount;
        }

        public String getScore() {
            return score;
        }

        public String getTitle() {
            return title;
        }

        public void setDownloadCount(String downloadCount) {
            this.downloadCount = downloadCount;
        }

        public void setFile_type(String file_type) {
            this.file_type = file_type;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setPageCount(String pageCount) {
            this.pageCount = pageCount;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Unlike the outer model, id here is a primitive int, so an unset id reads as 0 rather than
     * null; this class extends MBAModel rather than MBAMulModel.
     */
    public static class TopicsArticlesBean extends MBAModel {
        private int id;
        private String title;
        private String summary;
        private String publishtime;
        private String imagethumb;

        public int getId() {
            return id;
        }

        public String getImagethumb() {
            return imagethumb;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImagethumb(String imagethumb) {
            this.imagethumb = imagethumb;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Pairs one image URL with its alt text; both stay null until set.
     */
    public static class ImagesBean {
        private String url;
        private String alt;

        public String getAlt() {
            return alt;
        }

        public String getUrl() {
            return url;
        }

        public void setAlt(String alt) {
            this.alt = alt;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
