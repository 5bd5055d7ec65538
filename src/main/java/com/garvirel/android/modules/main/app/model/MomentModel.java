/*
 * Holds one post for a feed: author details, counts, an upvote flag, scope, status, images, share
 * data, topics, content and time. Two static nested classes carry the parts. UserVips has four int
 * membership flags, and Topic has an image, id, title, url, a type string and an AdModel landing
 * target. Comment rows reuse UserVips from here. Every accessor just stores or returns, and
 * nothing is computed.
 */
package com.garvirel.android.modules.main.app.model;

import com.garvirel.passport.model.AdModel;

import java.util.List;

public class MomentModel {
	/**
	 * 所在城市
	 */
	private String moment_city;
	/**
	 * 点赞数
	 */
	private Integer moment_upvotes;
	/**
	 * 是否点赞
	 */
	private Integer is_upvote;
	/**
	 * 发布人id
	 */
	private String moment_user;
	/**
	 * 发布人头像
	 */
	private String moment_user_avatar;
	/**
	 * 评论数
	 */
	private Integer moment_comments;
	/**
	 * 发布人昵称
	 */
	private String moment_user_nickname;
	/**
	 * VIP信息
	 */
	private UserVips user_vips;

	/**
	 * 可见范围：公开或者私有
	 */
	private String moment_scope;
	/**
	 * 发布状态
	 */
	private Integer permission;
	/**
	 * 动态图片，url数组
	 */
	private List<String> moment_img;
	/**
	 * 动态分享标题
	 */
	private String share_title;
	/**
	 * 发布人等级
	 */
	private int user_learning_level;
	/**
	 * 分享数
	 */
	private Integer moment_shares;
	/**
	 * 动态id
	 */
	private String moment_id;
	/**
	 * 动态分享链接
	 */
	private String share_url;
	/**
	 * 动态分享描述
	 */
	private String share_desc;
	/**
	 * 动态分享图片
	 */
	private String share_img;
	/**
	 * 动态标签
	 */
	private List<Topic> moment_topics;
	/**
	 * 动态内容
	 */
	private String moment_content;
	/**
	 * 发布时间
	 */
	private String moment_createtime;

	/**
	 * Nullable Integer like the other counts and flags here. Unboxing an unset value throws
	 * NullPointerException, so getIs_upvote() == 1 fails on a post where the flag was never set.
	 */
	public Integer getIs_upvote() {
		return is_upvote;
	}

	public String getMoment_city() {
		return moment_city;
	}

	/**
	 * The comment, share and upvote counts are Integer wrappers, while the learning level is a
	 * primitive int, so only the level is sure to be non-null (0 by default).
	 */
	public Integer getMoment_comments() {
		return moment_comments;
	}

	public String getMoment_content() {
		return moment_content;
	}

	public String getMoment_createtime() {
		return moment_createtime;
	}

	public String getMoment_id() {
		return moment_id;
	}

	/**
	 * Returns the stored list itself. It is null when never set, so a loop over it needs a null
	 * check, while an empty list simply yields no images.
	 */
	public List<String> getMoment_img() {
		return moment_img;
	}

	public String getMoment_scope() {
		return moment_scope;
	}

	public Integer getMoment_shares() {
		return moment_shares;
	}

	/**
	 * The returned list is the model's own, so removing a topic from it removes it from the post.
	 */
	public List<Topic> getMoment_topics() {
		return moment_topics;
	}

	public Integer getMoment_upvotes() {
		return moment_upvotes;
	}

	public String getMoment_user() {
		return moment_user;
	}

	public String getMoment_user_avatar() {
		return moment_user_avatar;
	}

	public String getMoment_user_nickname() {
		return moment_user_nickname;
	}

	/**
	 * Held as an Integer, so null is possible alongside any status code; no set of allowed values
	 * is enforced here.
	 */
	public Integer getPermission() {
		return permission;
	}

	public String getShare_desc() {
		return share_desc;
	}

	public String getShare_img() {
		return share_img;
	}

	public String getShare_title() {
		return share_title;
	}

	public String getShare_url() {
		return share_url;
	}

	/**
	 * Primitive int, so an absent level reads 0.
	 */
	public int getUser_learning_level() {
		return user_learning_level;
	}

	public UserVips getUser_vips() {
		return user_vips;
	}

	public void setIs_upvote(Integer is_upvote) {
		this.is_upvote = is_upvote;
	}

	public void setMoment_city(String moment_city) {
		this.moment_city = moment_city;
	}

	public void setMoment_comments(Integer moment_comments) {
		this.moment_comments = moment_comments;
	}

	public void setMoment_content(String moment_content) {
		this.moment_content = moment_content;
	}

	public void setMoment_createtime(String moment_createtime) {
		this.moment_createtime = moment_createtime;
	}

	public void setMoment_id(String moment_id) {
		this.moment_id = moment_id;
	}

	/**
	 * Stores the given list by reference, without copying or a null check.
	 */
	public void setMoment_img(List<String> moment_img) {
		this.moment_img = moment_img;
	}

	public void setMoment_scope(String moment_scope) {
		this.moment_scope = moment_scope;
	}

	public void setMoment_shares(Integer moment_shares) {
		this.moment_shares = moment_shares;
	}

	public void setMoment_topics(List<Topic> moment_topics) {
		this.moment_topics = moment_topics;
	}

	public void setMoment_upvotes(Integer moment_upvotes) {
		this.moment_upvotes = moment_upvotes;
	}

	public void setMoment_user(String moment_user) {
		this.moment_user = moment_user;
	}

	public void setMoment_user_avatar(String moment_user_avatar) {
		this.moment_user_avatar = moment_user_avatar;
	}

	public void setMoment_user_nickname(String moment_user_nickname) {
		this.moment_user_nickname = moment_user_nickname;
	}

	public void setPermission(Integer permission) {
		this.permission = permission;
	}

	public void setShare_desc(String share_desc) {
		this.share_desc = share_desc;
	}

	public void setShare_img(String share_img) {
		this.share_img = share_img;
	}

	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public void setUser_learning_level(int user_learning_level) {
		this.user_learning_level = user_learning_level;
	}

	public void setUser_vips(UserVips user_vips) {
		this.user_vips = user_vips;
	}

	/**
	 * Static nested class, so it can be created as new MomentModel.UserVips() without a post;
	 * comment rows hold this type too.
	 */
	public static class UserVips {
		/**
		 * 百科直播
		 */
		private int wikiaudio_vip;
		/**
		 * 精品书库
		 */
		private int doc_vip;
		/**
		 * 百科视频
		 */
		private int wiki_vip;
		/**
		 * 课堂
		 */
		private int ketang_vip;

		/**
		 * Each flag is an int defaulting to 0. No method combines them, so working out whether a
		 * user holds any membership is up to the caller.
		 */
		public int getDoc_vip() {
			return doc_vip;
		}

		public int getKetang_vip() {
			return ketang_vip;
		}

		public int getWiki_vip() {
			return wiki_vip;
		}

		public int getWikiaudio_vip() {
			return wikiaudio_vip;
		}

		public void setDoc_vip(int doc_vip) {
			this.doc_vip = doc_vip;
		}

		public void setKetang_vip(int ketang_vip) {
			this.ketang_vip = ketang_vip;
		}

		public void setWiki_vip(int wiki_vip) {
			this.wiki_vip = wiki_vip;
		}

		public void setWikiaudio_vip(int wikiaudio_vip) {
			this.wikiaudio_vip = wikiaudio_vip;
		}
	}

	/**
	 * Static nested topic entry; a post holds a list of these in moment_topics.
	 */
	public static class Topic {

        /**
         * 图片url
         */
        private String image;
        /**
         * item_id and url have no comment and no checks, and both are null until set.
         */
        private String item_id;
        /**
         * 标题
         */
        private String title;
        private String url;
        /**
         * 标签：根据标签做不同的跳转，比如百科专题、行业专辑等
		 */
        private String item_type;
        /**
		 *landpage 用于存储跳转参数
		 */
        private AdModel landpage;

        public String getImage() {
            return image;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getItem_type() {
            return item_type;
        }

        /**
         * Returns the stored AdModel by reference; it is null when the topic has no landing target
         * set.
         */
        public AdModel getLandpage() {
            return landpage;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        /**
         * Any text is accepted. This class only stores the type, and no method here branches on
         * it.
         */
        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public void setLandpage(AdModel landpage) {
            this.landpage = landpage;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
