/*
 * Static registry of the app's DAO objects. Each one is fetched once from BeanContext when this
 * class is first initialised and kept in a static final field, and every getter returns that same
 * reference. Callers reach the tables through these getters rather than constructing DAOs
 * themselves.
 */
package com.garvirel.android.modules.main.db;

import com.garvirel.framework.context.BeanContext;

/**
 * 增加数据库，请务必创建时增加获取数据库的Dao
 */
public class DaoManager {

    /**
     * These initialisers run in declaration order during class initialisation. If any
     * BeanContext.getBean call throws, the class fails to initialise and none of the getters can
     * be used.
     */
    private static final NewsInfoDAO newsInfoDAO = BeanContext.getBean(NewsInfoDAO.class);
    private static final HistoryDAO historyDao = BeanContext.getBean(HistoryDAO.class);
    private static final MyNotesDAO myNotesDao = BeanContext.getBean(MyNotesDAO.class);
    private static final WikiInfoDao wikiInfoDao = BeanContext.getBean(WikiInfoDao.class);
	private static final WikiLocaDao wikiLocaDao = BeanContext.getBean(WikiLocaDao.class);
	private static final CourseTaskDao courseTaskDao = BeanContext.getBean(CourseTaskDao.class);
	private static final PlayPositionDao playPositionDao = BeanContext.getBean(PlayPositionDao.class);
    private static final KeDownloadDao keDownloadDao = BeanContext.getBean(KeDownloadDao.class);
	private static final KeDownloadDetailDao downloadDetailDao = BeanContext.getBean(KeDownloadDetailDao.class);
	private static final LocalProgressDao localProgressDao = BeanContext.getBean(LocalProgressDao.class);
	private static final StudyConfigDao studyConfigDao = BeanContext.getBean(StudyConfigDao.class);
	private static final StudyPlanDao studyPlanDao = BeanContext.getBean(StudyPlanDao.class);
	private static final KeTaskDao keTaskDao = BeanContext.getBean(KeTaskDao.class);
    private static final WikiAudioReadListDao wikiAudioReadListDao = BeanContext.getBean(WikiAudioReadListDao.class);
    private static final LogRecommendDao logRecommendDao = BeanContext.getBean(LogRecommendDao.class);

	/**
	 * Getters return the cached field without another lookup. A new DAO needs both a field above
	 * and its own getter here.
	 */
	public static CourseTaskDao getCourseTaskDao() {
		return courseTaskDao;
	}

	public static PlayPositionDao getPlayPositionDao() {
		return playPositionDao;
	}

	/**
	 * The getter is named getDownloadDetailDao, but it returns the KeDownloadDetailDao field.
	 */
	public static KeDownloadDetailDao getDownloadDetailDao() {
		return downloadDetailDao;
	}

	public static LocalProgressDao getLocalProgressDao() {
		return localProgressDao;
	}

	public static StudyConfigDao getStudyConfigDao() {
		return studyConfigDao;
	}

	public static StudyPlanDao getStudyPlanDao() {
		return studyPlanDao;
	}

    public static HistoryDAO getHistoryDAO() {
        return historyDao;
    }

    public static MyNotesDAO getMyNotesDao() {
        return myNotesDao;
    }

    public static NewsInfoDAO getNewsInfoDAO() {
        return newsInfoDAO;
    }

    public static WikiInfoDao getWikiInfoDao() {
        return wikiInfoDao;
    }

	public static WikiLocaDao getWikiLocaDao() {
		return wikiLocaDao;
	}

    public static KeDownloadDao getKeDownloadDao() {
        return keDownloadDao;
    }

	public static KeTaskDao getKeTaskDao() {
		return keTaskDao;
	}

    public static WikiAudioReadListDao getWikiAudioReadListDao() {
        return wikiAudioReadListDao;
    }

    public static LogRecommendDao getLogRecommendDao() {
        return logRecommendDao;
    }
}
