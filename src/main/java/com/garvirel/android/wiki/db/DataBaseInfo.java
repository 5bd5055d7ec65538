package com.garvirel.android.wiki.db;

/**
 * 数据库相关字段
 */
public class DataBaseInfo {

	/**
	 * 首页缓存
	 * 
	 * @ID _id:主键
	 * @title title:标题
	 * @content content:内容
	 * @image image:图片地址
	 * @font font:字体大小
	 * @time time:更新时间
	 * @id id:某一个ID号
	 * @type 类名称
	 * @offline 离线是否保存
	 * @path 离线是否保存到本地
	 */
	public static final class TableHomeCache {
		/**
		 * Each constant must match a column created in MySQLiteOpenHelper. type, path and offline
		 * exist only after update1 and update2 have added them, so reads of these columns fail on
		 * a table still at the onCreate schema.
		 */
		public static final String TABLE_NAME = "homeCache";
		/**
		 * This is the text column "id" created by onCreate, not the autoincrement primary key _id,
		 * so it is not unique by itself.
		 */
		public static final String COLUMN_ID = "id";
		public static final String COLUMN_TITLE = "title";
		public static final String COLUMN_CONTENT = "content";
		public static final String COLUMN_FONT = "font";
		public static final String COLUMN_TIME = "time";
		public static final String COLUMN_IMAGE = "image";
		public static final String COLUMN_TYPE = "type";
		public static final String COLUMN_OFFLINE = "offline";
		public static final String COLUMN_PATH = "path";
	}

	/**
	 * 主题缓存
	 * 
	 * @ID _id:主键
	 * @title title:标题
	 * @content content:内容
	 * @count count:浏览量
	 * @image image:图片地址
	 * @font font:字体大小
	 * @id id:某一个ID号
	 * @offline 离线是否保存
	 * @path 离线是否保存到本地
	 */
	public static final class TableThemeCache {
		/**
		 * path and offline are added by update2. count and time come from onCreate.
		 */
		public static final String TABLE_NAME = "themeCache";
		public static final String COLUMN_ID = "id";
		public static final String COLUMN_TITLE = "title";
		public static final String COLUMN_CONTENT = "content";
		public static final String COLUMN_FONT = "font";
		public static final String COLUMN_TIME = "time";
		public static final String COLUMN_IMAGE = "image";
		public static final String COLUMN_COUNT = "count";
		public static final String COLUMN_OFFLINE = "offline";
		public static final String COLUMN_PATH = "path";
	}

	/**
	 * 更多推荐缓存
	 * 
	 * @ID _id:主键
	 * @title title:标题
	 * @content content:内容
	 * @font font:字体大小
	 * @id id:某一个ID号
	 * @offline 离线是否保存
	 * @path 离线是否保存到本地
	 */
	public static final class TableMoreRecCache {
		/**
		 * The shared column names are plain strings and repeat across tables, so renaming one here
		 * affects only this table's queries.
		 */
		public static final String TABLE_NAME = "moreRecCache";
		public static final String COLUMN_ID = "id";
		public static final String COLUMN_TITLE = "title";
		public static final String COLUMN_CONTENT = "content";
		public static final String COLUMN_FONT = "font";
		public static final String COLUMN_TIME = "time";
		public static final String COLUMN_OFFLINE = "offline";
		public static final String COLUMN_PATH = "path";
	}

	/**
	 * 本周推荐缓存
	 * 
	 * @ID _id:主键
	 * @title title:标题
	 * @content content:内容
	 * @font font:字体大小
	 * @id id:某一个ID号
	 * @offline 离线是否保存
	 * @path 离线是否保存到本地
	 */
	public static final class TableThisWeekRecCache {
		public static final String TABLE_NAME = "thisWeekRecCache";
		public static final String COLUMN_ID = "id";
		public static final String COLUMN_TITLE = "title";
		public static final String COLUMN_CONTENT = "content";
		public static final String COLUMN_FONT = "font";
		public static final String COLUMN_TIME = "time";
		public static final String COLUMN_OFFLINE = "offline";
		public static final String COLUMN_PATH = "path";
	}

	/**
	 * 历史缓存
	 * 
	 * @ID _id:主键
	 * @title title:标题
	 * @font font:字体大小
	 * @time time:更新时间
	 * @id id:某一个ID号
	 * @offline 离线是否保存
	 * @path 离线是否保存到本地
	 */
	public static final class TableHistory {
		/**
		 * path and offline are added by update2. onCreate sizes title at VARCHAR(200) and time at
		 * VARCHAR(45), wider than in the cache tables, though SQLite does not enforce VARCHAR
		 * lengths.
		 */
		public static final String TABLE_NAME = "history";
		public static final String COLUMN_ID = "id";
		public static final String COLUMN_TITLE = "title";
		public static final String COLUMN_FONT = "font";
		public static final String COLUMN_TIME = "time";
		public static final String COLUMN_OFFLINE = "offline";
		public static final String COLUMN_PATH = "path";
	}

	/**
	 * 搜索历史缓存
	 * 
	 * @ID _id:主键
	 * @title title:标题
	 */
	public static final class TableSearchHistory {
		/**
		 * This table has only _id and title, so rows keep insertion order through _id and carry no
		 * time.
		 */
		public static final String TABLE_NAME = "search_history";
		public static final String COLUMN_TITLE = "title";
	}
	
	/**
	 * 笔记搜索历史缓存
	 * 
	 * @ID _id:主键
	 * @title title:标题
	 */
	public static final class TableNotesSearchHistory {
		/**
		 * The table is created in update6 with time and title, unlike search_history, which has no
		 * time column.
		 */
		public static final String TABLE_NAME = "notes_search_history";
		public static final String COLUMN_TITLE = "title";
		public static final String COLUMN_TIME = "time";
	}

	/**
	 * 收藏缓存
	 * 
	 * @ID _id:主键
	 * @id
	 * @title title:标题
	 * @path path:路径
	 * @font font:字体
	 * @offline 离线是否保存
	 * @label label:标签
	 * @user user:收藏成功用户
	 * @cancelFavorFail cancelFavorFail:取消收藏失败用户
	 * @favorFail favorFail:收藏失败用户
	 */
	public static final class TableFavorFroum {
		/**
		 * label, favorFail, cancelFavorFail and user are added by update2. update7 copies rows
		 * from this table into favoriteFroum.
		 */
		public static final String TABLE_NAME = "favorFroum";
		public static final String COLUMN_ID = "id";
		public static final String COLUMN_TITLE = "title";
		public static final String COLUMN_PATH = "path";
		public static final String COLUMN_FONT = "font";
		public static final String COLUMN_OFFLINE = "offline";
		public static final String COLUMN_LABEL = "label";
		public static final String COLUMN_FAVOR_FAIL = "favorFail";
		public static final String COLUMN_CANCEL_FAVOR_FAIL = "cancelFavorFail";
		public static final String COLUMN_USER = "user";
	}
	
	/**
	 * 收藏缓存
	 * 
	 * @ID key:主键
	 * @title title:标题
	 * @category category:类目
	 * @time time:更新时间
	 * @operationType operationType:操作类型
	 * @syncStatus syncStatus:同步状态
	 */
	public static final class TableFavoriteFroum {
		public static final String TABLE_NAME = "favoriteFroum";
		/**
		 * The key is stored in a column named "key", not "id", so code shared with the id-keyed
		 * tables cannot reuse this constant's value.
		 */
		public static final String COLUMN_ID = "key";
		public static final String COLUMN_TITLE = "title";
		public static final String COLUMN_CATEGORY = "category";
		public static final String COLUMN_TIME = "time";
		public static final String COLUMN_OPERATION_TYPE = "operationType";
		public static final String COLUMN_SYNC_STATUS = "syncStatus";
	}
	
	/**
	 * 笔记对应的Column
	 * 
	 * @ID key:主键
	 * @title title:标题
	 * @content content:内容
	 * @time time:更新时间
	 * @operationType operationType:操作类型
	 * @syncStatus syncStatus:同步状态
	 */
	public static final class TableNoteFroum {
		public static final String TABLE_NAME = "noteFroum";
		/**
		 * This uses the same "key" column name as favoriteFroum. timeType exists only in this
		 * table.
		 */
		public static final String COLUMN_ID = "key";
		public static final String COLUMN_TITLE = "title";
		public static final String COLUMN_CONTENT = "content";
		public static final String COLUMN_TIME = "time";
		public static final String COLUMN_TIME_TYPE = "timeType";
		public static final String COLUMN_OPERATION_TYPE = "operationType";
		public static final String COLUMN_SYNC_STATUS = "syncStatus";
	}

	/**
	 * 评论缓存
	 * 
	 * @ID _id:主键
	 * @id:评论的ID值
	 * @cid:文章或者回复的ID值
	 * @user:用户
	 * @time:评论时间
	 * @content content:内容
	 * @font:字体
	 */
	public static final class TableArticleCommentsCache {
		public static final String TABLE_NAME = "commentsCache";
		/**
		 * id and cid are both VARCHAR(50) text. toUser and parent are VARCHAR(20), as created in
		 * update4.
		 */
		public static final String COLUMN_ID = "id";
		public static final String COLUMN_CID = "cid";
		public static final String COLUMN_CONTENT = "content";
		public static final String COLUMN_USER = "user";
		public static final String COLUMN_FONT = "font";
		public static final String COLUMN_TIME = "time";
		public static final String COLUMN_TOUSER = "toUser";
		public static final String COLUMN_PARENT = "parent";
	}

	/**
	 * 查看缓存
	 * 
	 * @ID _id:主键
	 * @id:某一个ID号
	 * @title:标题
	 * @path:路径
	 * @time:时间
	 * @font font:字体
	 * @content content:内容
	 * @offline:是否离线保存
	 */
	public static final class TableLookCache {
		public static final String TABLE_NAME = "lookCache";
		public static final String COLUMN_ID = "id";
		public static final String COLUMN_TITLE = "title";
		public static final String COLUMN_PATH = "path";
		public static final String COLUMN_TIME = "time";
		public static final String COLUMN_FONT = "font";
		public static final String COLUMN_CONTENT = "content";
		public static final String COLUMN_OFFLINE = "offline";
	}

	/**
	 * 
	 * 收藏论坛
	 * 
	 */
	public static final class TableWebviewFroum {
		/**
		 * The table is created in update3 with id, user and location only.
		 */
		public static final String TABLE_NAME = "webviewFroum";
		public static final String COLUMN_ID = "id";
		public static final String COLUMN_USER = "user";
		public static final String COLUMN_LOCATION = "location";
	}
	
	/**
	 * 资讯收藏论坛
	 * 
	 * @ID id:资讯ID
	 * @title title:标题
	 * @time time:更新时间
	 * @operationType operationType:操作类型
	 * @syncStatus syncStatus:同步状态
	 */
	public static final class TableNewsFavorFroum {
		public static final String TABLE_NAME = "newsFavorFroum";
		/**
		 * id is a text column beside the _id primary key, so nothing in the schema stops the same
		 * id from being stored twice.
		 */
		public static final String COLUMN_ID = "id";
		public static final String COLUMN_USERNAME = "userName";
		public static final String COLUMN_TITLE = "title";
		public static final String COLUMN_IMAGE_ORIGINAL_URL = "ImageOriginalUrl";
		public static final String COLUMN_IMAGE_THUMB_URL = "ImageThumbUrl";
		public static final String COLUMN_VOTES = "votes";
		public static final String COLUMN_COMMENTS = "comments";
		public static final String COLUMN_TIME = "time";
		public static final String COLUMN_CONTENT = "content";
		public static final String COLUMN_OPERATION_TYPE = "operationType";
		public static final String COLUMN_SYNC_STATUS = "syncStatus";
	}
	
	/**
	 * The table is created in update8 with no time or sync columns. Each row links a userName to a
	 * comment_id and an article_id.
	 */
	public static final class TableNewsVoteFroum {
		public static final String TABLE_NAME = "newsVoteFroum";
		public static final String COLUMN_USERNAME = "userName";
		public static final String COLUMN_COMMENT_ID = "comment_id";
		public static final String COLUMN_ARTICLE_ID = "article_id";
	}
}
