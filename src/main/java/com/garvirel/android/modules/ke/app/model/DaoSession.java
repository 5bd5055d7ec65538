/*
 * Holds the sixteen DAOs of one session, built from the DaoConfig map that DaoMaster fills. The
 * constructor clones each master config, gives the clone an identity scope of the requested type,
 * creates the DAO on that clone with this session, and registers the DAO under its entity class.
 * The clones are the session's state: their identity scopes cache loaded entities and clear
 * empties them. The getters return the same DAO objects for the whole life of the session. Two
 * sessions from one master therefore share the database but not their cached entities.
 */
package com.garvirel.android.modules.ke.app.model;

import com.garvirel.android.modules.main.app.model.HistoryModel;
import com.garvirel.android.modules.main.app.model.HistoryModelDao;
import com.garvirel.android.modules.main.app.model.LogRecommendModel;
import com.garvirel.android.modules.main.app.model.LogRecommendModelDao;
import com.garvirel.android.modules.main.app.model.VoteModel;
import com.garvirel.android.modules.main.app.model.VoteModelDao;
import com.garvirel.android.modules.news.app.model.NewsInfoModel;
import com.garvirel.android.modules.news.app.model.NewsInfoModelDao;
import com.garvirel.android.modules.study.model.StudyConfigModel;
import com.garvirel.android.modules.study.model.StudyConfigModelDao;
import com.garvirel.android.modules.study.model.StudyPlanModel;
import com.garvirel.android.modules.study.model.StudyPlanModelDao;
import com.garvirel.android.modules.wiki.app.model.MyNoteModel;
import com.garvirel.android.modules.wiki.app.model.MyNoteModelDao;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModel;
import com.garvirel.android.modules.wiki.app.model.WebPageInfoModelDao;
import com.garvirel.android.modules.wiki.app.model.WikiAudioReadListModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioReadListModelDao;
import com.garvirel.android.modules.wiki.app.model.WikiLocation;
import com.garvirel.android.modules.wiki.app.model.WikiLocationDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are private clones of the master's configs. The identity scope set on each belongs to
     * this session only, and clear acts on these.
     */
    private final DaoConfig courseTaskModelDaoConfig;
    private final DaoConfig downloadDetailModelDaoConfig;
    private final DaoConfig keDownloadModelDaoConfig;
    private final DaoConfig keTaskQuestionModelDaoConfig;
    private final DaoConfig localProgressModelDaoConfig;
    private final DaoConfig playPositionModelDaoConfig;
    private final DaoConfig historyModelDaoConfig;
    private final DaoConfig logRecommendModelDaoConfig;
    private final DaoConfig voteModelDaoConfig;
    private final DaoConfig newsInfoModelDaoConfig;
    private final DaoConfig studyConfigModelDaoConfig;
    private final DaoConfig studyPlanModelDaoConfig;
    private final DaoConfig myNoteModelDaoConfig;
    private final DaoConfig webPageInfoModelDaoConfig;
    private final DaoConfig wikiAudioReadListModelDaoConfig;
    private final DaoConfig wikiLocationDaoConfig;

    /**
     * These are created once in the constructor and never replaced, so each getter returns the
     * same instance on every call.
     */
    private final CourseTaskModelDao courseTaskModelDao;
    private final DownloadDetailModelDao downloadDetailModelDao;
    private final KeDownloadModelDao keDownloadModelDao;
    private final KeTaskQuestionModelDao keTaskQuestionModelDao;
    private final LocalProgressModelDao localProgressModelDao;
    private final PlayPositionModelDao playPositionModelDao;
    private final HistoryModelDao historyModelDao;
    private final LogRecommendModelDao logRecommendModelDao;
    private final VoteModelDao voteModelDao;
    private final NewsInfoModelDao newsInfoModelDao;
    private final StudyConfigModelDao studyConfigModelDao;
    private final StudyPlanModelDao studyPlanModelDao;
    private final MyNoteModelDao myNoteModelDao;
    private final WebPageInfoModelDao webPageInfoModelDao;
    private final WikiAudioReadListModelDao wikiAudioReadListModelDao;
    private final WikiLocationDao wikiLocationDao;

    /**
     * daoConfigMap must hold an entry for each of the sixteen DAO classes. If one is missing, get
     * returns null and the clone call throws a NullPointerException. The map built by DaoMaster's
     * constructor holds exactly these.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // super(db) stores the database that every DAO of this session reads and writes through.
        super(db);

        // Cloning keeps the master's config untouched. Calling initIdentityScope on the shared
        // config itself would let every session from that master share one cache.
        courseTaskModelDaoConfig = daoConfigMap.get(CourseTaskModelDao.class).clone();
        // With IdentityScopeType.Session, an entity loaded twice by the same key comes back as the
        // same object; with None, each load builds a new one.
        courseTaskModelDaoConfig.initIdentityScope(type);

        downloadDetailModelDaoConfig = daoConfigMap.get(DownloadDetailModelDao.class).clone();
        downloadDetailModelDaoConfig.initIdentityScope(type);

        keDownloadModelDaoConfig = daoConfigMap.get(KeDownloadModelDao.class).clone();
        keDownloadModelDaoConfig.initIdentityScope(type);

        keTaskQuestionModelDaoConfig = daoConfigMap.get(KeTaskQuestionModelDao.class).clone();
        keTaskQuestionModelDaoConfig.initIdentityScope(type);

        localProgressModelDaoConfig = daoConfigMap.get(LocalProgressModelDao.class).clone();
        localProgressModelDaoConfig.initIdentityScope(type);

        playPositionModelDaoConfig = daoConfigMap.get(PlayPositionModelDao.class).clone();
        playPositionModelDaoConfig.initIdentityScope(type);

        historyModelDaoConfig = daoConfigMap.get(HistoryModelDao.class).clone();
        historyModelDaoConfig.initIdentityScope(type);

        logRecommendModelDaoConfig = daoConfigMap.get(LogRecommendModelDao.class).clone();
        logRecommendModelDaoConfig.initIdentityScope(type);

        // VoteModelDao here is the imported main-module class. DaoMaster registers the same class
        // under its full name, so this lookup finds its config.
        voteModelDaoConfig = daoConfigMap.get(VoteModelDao.class).clone();
        voteModelDaoConfig.initIdentityScope(type);

        newsInfoModelDaoConfig = daoConfigMap.get(NewsInfoModelDao.class).clone();
        newsInfoModelDaoConfig.initIdentityScope(type);

        studyConfigModelDaoConfig = daoConfigMap.get(StudyConfigModelDao.class).clone();
        studyConfigModelDaoConfig.initIdentityScope(type);

        studyPlanModelDaoConfig = daoConfigMap.get(StudyPlanModelDao.class).clone();
        studyPlanModelDaoConfig.initIdentityScope(type);

        myNoteModelDaoConfig = daoConfigMap.get(MyNoteModelDao.class).clone();
        myNoteModelDaoConfig.initIdentityScope(type);

        webPageInfoModelDaoConfig = daoConfigMap.get(WebPageInfoModelDao.class).clone();
        webPageInfoModelDaoConfig.initIdentityScope(type);

        wikiAudioReadListModelDaoConfig = daoConfigMap.get(WikiAudioReadListModelDao.class).clone();
        wikiAudioReadListModelDaoConfig.initIdentityScope(type);

        wikiLocationDaoConfig = daoConfigMap.get(WikiLocationDao.class).clone();
        wikiLocationDaoConfig.initIdentityScope(type);

        // Each DAO reads its identity scope from its config at construction. The configs must
        // therefore be initialised above before any DAO is built, or a DAO would start without the
        // chosen cache.
        courseTaskModelDao = new CourseTaskModelDao(courseTaskModelDaoConfig, this);
        downloadDetailModelDao = new DownloadDetailModelDao(downloadDetailModelDaoConfig, this);
        keDownloadModelDao = new KeDownloadModelDao(keDownloadModelDaoConfig, this);
        keTaskQuestionModelDao = new KeTaskQuestionModelDao(keTaskQuestionModelDaoConfig, this);
        localProgressModelDao = new LocalProgressModelDao(localProgressModelDaoConfig, this);
        playPositionModelDao = new PlayPositionModelDao(playPositionModelDaoConfig, this);
        historyModelDao = new HistoryModelDao(historyModelDaoConfig, this);
        logRecommendModelDao = new LogRecommendModelDao(logRecommendModelDaoConfig, this);
        voteModelDao = new VoteModelDao(voteModelDaoConfig, this);
        newsInfoModelDao = new NewsInfoModelDao(newsInfoModelDaoConfig, this);
        studyConfigModelDao = new StudyConfigModelDao(studyConfigModelDaoConfig, this);
        studyPlanModelDao = new StudyPlanModelDao(studyPlanModelDaoConfig, this);
        myNoteModelDao = new MyNoteModelDao(myNoteModelDaoConfig, this);
        webPageInfoModelDao = new WebPageInfoModelDao(webPageInfoModelDaoConfig, this);
        wikiAudioReadListModelDao = new WikiAudioReadListModelDao(wikiAudioReadListModelDaoConfig, this);
        wikiLocationDao = new WikiLocationDao(wikiLocationDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic calls, such as insert(entity)
        // or load(SomeModel.class, key), reach the right table. The entity classes of the first
        // six come from this package, which is why they need no import.
        registerDao(CourseTaskModel.class, courseTaskModelDao);
        registerDao(DownloadDetailModel.class, downloadDetailModelDao);
        registerDao(KeDownloadModel.class, keDownloadModelDao);
        registerDao(KeTaskQuestionModel.class, keTaskQuestionModelDao);
        registerDao(LocalProgressModel.class, localProgressModelDao);
        registerDao(PlayPositionModel.class, playPositionModelDao);
        registerDao(HistoryModel.class, historyModelDao);
        registerDao(LogRecommendModel.class, logRecommendModelDao);
        registerDao(VoteModel.class, voteModelDao);
        registerDao(NewsInfoModel.class, newsInfoModelDao);
        registerDao(StudyConfigModel.class, studyConfigModelDao);
        registerDao(StudyPlanModel.class, studyPlanModelDao);
        registerDao(MyNoteModel.class, myNoteModelDao);
        registerDao(WebPageInfoModel.class, webPageInfoModelDao);
        registerDao(WikiAudioReadListModel.class, wikiAudioReadListModelDao);
        registerDao(WikiLocation.class, wikiLocationDao);
    }
    
    /**
     * Empties every identity scope, so later loads read rows from the database again instead of
     * returning cached objects. Entities callers already hold are not refreshed.
     */
    public void clear() {
        courseTaskModelDaoConfig.clearIdentityScope();
        downloadDetailModelDaoConfig.clearIdentityScope();
        keDownloadModelDaoConfig.clearIdentityScope();
        keTaskQuestionModelDaoConfig.clearIdentityScope();
        localProgressModelDaoConfig.clearIdentityScope();
        playPositionModelDaoConfig.clearIdentityScope();
        historyModelDaoConfig.clearIdentityScope();
        logRecommendModelDaoConfig.clearIdentityScope();
        voteModelDaoConfig.clearIdentityScope();
        newsInfoModelDaoConfig.clearIdentityScope();
        studyConfigModelDaoConfig.clearIdentityScope();
        studyPlanModelDaoConfig.clearIdentityScope();
        myNoteModelDaoConfig.clearIdentityScope();
        webPageInfoModelDaoConfig.clearIdentityScope();
        wikiAudioReadListModelDaoConfig.clearIdentityScope();
        wikiLocationDaoConfig.clearIdentityScope();
    }

    /**
     * The getters hand out the session-bound DAOs. Queries made through them both use and fill
     * this session's cache.
     */
    public CourseTaskModelDao getCourseTaskModelDao() {
        return courseTaskModelDao;
    }

    public DownloadDetailModelDao getDownloadDetailModelDao() {
        return downloadDetailModelDao;
    }

    public KeDownloadModelDao getKeDownloadModelDao() {
        return keDownloadModelDao;
    }

    public KeTaskQuestionModelDao getKeTaskQuestionModelDao() {
        return keTaskQuestionModelDao;
    }

    public LocalProgressModelDao getLocalProgressModelDao() {
        return localProgressModelDao;
    }

    public PlayPositionModelDao getPlayPositionModelDao() {
        return playPositionModelDao;
    }

    public HistoryModelDao getHistoryModelDao() {
        return historyModelDao;
    }

    public LogRecommendModelDao getLogRecommendModelDao() {
        return logRecommendModelDao;
    }

    public NewsInfoModelDao getNewsInfoModelDao() {
        return newsInfoModelDao;
    }

    public VoteModelDao getVoteModelDao() {
        return voteModelDao;
    }

    public StudyConfigModelDao getStudyConfigModelDao() {
        return studyConfigModelDao;
    }

    public StudyPlanModelDao getStudyPlanModelDao() {
        return studyPlanModelDao;
    }

    public MyNoteModelDao getMyNoteModelDao() {
        return myNoteModelDao;
    }

    public WebPageInfoModelDao getWebPageInfoModelDao() {
        return webPageInfoModelDao;
    }

    public WikiAudioReadListModelDao getWikiAudioReadListModelDao() {
        return wikiAudioReadListModelDao;
    }

    public WikiLocationDao getWikiLocationDao() {
        return wikiLocationDao;
    }

}
