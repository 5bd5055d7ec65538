/*
 * Holds data about one class in mutable properties with plain getters and setters. These cover
 * class details, member-related fields such as role, state, ids and profile text, a topic, display
 * fields and a list of groups. Two methods derive values from the stored fields.
 * getGroupListString joins the names in user_group into one string. hasNewApply compares
 * is_new_member with a fixed string from StringFog.decrypt. The nested ClassTopic and ShowFields
 * types are static, so they can be built on their own and passed in through setClass_topic and
 * setShowFields.
 */
package com.garvirel.android.modules.keclass.model;

import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.framework.app.model.MBAMulModel;
import com.garvirel.passport.model.AdModel;

import java.util.List;

/**
 * Cloneable is implemented so that the clone override can call super.clone. If no superclass
 * overrides clone, Object.clone copies field by field. The copy then shares user_group,
 * showFields, class_topic and class_assistant_landpage with the source, so changing one of those
 * lists through either object is seen by both.
 */
public class ClassInfoModel extends MBAMulModel implements Cloneable {
	private String member_role;
	private String member_state;
	/**
	 * Boxed Integer, so unlike class_topic_count it is null when never set. Unboxing it into an
	 * int in that case throws NullPointerException.
	 */
	private Integer openinfo;
	private String not_join_group;

	private String class_name;
	/**
	 * Primitive int, so it reads 0 when never set rather than null.
	 */
	private int class_topic_count;
	private String classId;
	private String class_key;
	/**
	 * Quotas, member counts, dates and amounts are kept as Strings. A caller must parse them and
	 * handle null or non-numeric text itself.
	 */
	private String class_member_quota;
	private String member_id;
	private String class_members;
	private String class_member_quota_date;
	private String class_contact;
	private String mobile;
	private String class_amount;
	private ClassTopic class_topic;
	private String user_name;
	private String user_id;
	private String user_avatar;
	private String nickname;
	private String tc_status;
	/**
	 * Entries are the static ShowFields type below. The list is null until setShowFields is
	 * called.
	 */
	private List<ShowFields> showFields;
	private String class_logo_url;
	private String name;
	private String company;
	private String job;
	private String group_name;
	private String group_id;
	private AdModel class_assistant_landpage;
	/**
	 * getGroupListString iterates this list directly, so it must be non-null when that method is
	 * called.
	 */
	private List<GroupListModel> user_group;
	/**
	 * hasNewApply reads this field. A null here compares unequal to any non-null string, so
	 * hasNewApply returns false in that case.
	 */
	private String is_new_member;

	private String fee_range;

	private String ke_class_introduce_url;

	private String member_num;

	@Override
	public Object clone() throws CloneNotSupportedException {
		// The declared return type is Object, so callers must cast the result back to
		// ClassInfoModel. CloneNotSupportedException is passed on to the caller, not caught here.
		return super.clone();
	}

	public String getClassId() {
		return classId;
	}

	public String getClass_amount() {
		return class_amount;
	}

	public AdModel getClass_assistant_landpage() {
		return class_assistant_landpage;
	}

	public String getClass_contact() {
		return class_contact;
	}

	public String getClass_key() {
		return class_key;
	}

	public String getClass_logo_url() {
		return class_logo_url;
	}

	public String getClass_member_quota() {
		return class_member_quota;
	}

	public String getClass_member_quota_date() {
		return class_member_quota_date;
	}

	public String getClass_members() {
		return class_members;
	}

	public String getClass_name() {
		return class_name;
	}

	public ClassTopic getClass_topic() {
		return class_topic;
	}

	public int getClass_topic_count() {
		return class_topic_count;
	}

	public String getCompany() {
		return company;
	}

	public String getFee_range() {
		return fee_range;
	}

	// Joins the group names with a separator and drops the trailing one
	public String getGroupListString() {
		// Starting from an empty string means an empty user_group returns an empty string, and the
		// trim below is skipped.
		String result = "";
		for (GroupListModel m : user_group) {
			// Each iteration appends one name and then the separator, so every name is followed by
			// one copy of it. String.concat throws NullPointerException if getGroup_name returns
			// null, so each group needs a name.
			result = result.concat(m.getGroup_name()).concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
		}

		// The isEmpty check guards substring. On an empty result, length() - 1 would be -1, and
		// substring would throw StringIndexOutOfBoundsException. Exactly one character is removed
		// from the end.
		if (!TextUtils.isEmpty(result))
			result = result.substring(0, result.length() - 1);

		return result;
	}

	public String getGroup_id() {
		return group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public String getIs_new_member() {
		return is_new_member;
	}

	public String getJob() {
		return job;
	}

	public String getKe_class_introduce_url() {
		return ke_class_introduce_url;
	}

	public String getMember_id() {
		return member_id;
	}

	public String getMember_num() {
		return member_num;
	}

	public String getMember_role() {
		return member_role;
	}

	public String getMember_state() {
		return member_state;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getNot_join_group() {
		return not_join_group;
	}

	public Integer getOpeninfo() {
		return openinfo;
	}

	public List<ShowFields> getShowFields() {
		return showFields;
	}

	public String getTc_status() {
		return tc_status;
	}

	public String getUser_avatar() {
		return user_avatar;
	}

	public List<GroupListModel> getUser_group() {
		return user_group;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public boolean hasNewApply() {
		// TextUtils.equals treats two nulls as equal and a null against a non-null value as
		// unequal. The result therefore depends only on whether is_new_member holds the same text
		// as the decrypted constant.
		return TextUtils.equals(this.is_new_member, StringFog.decrypt(new byte[]{}, new byte[]{}));
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public void setClass_amount(String class_amount) {
		this.class_amount = class_amount;
	}

	public void setClass_assistant_landpage(AdModel class_assistant_landpage) {
		this.class_assistant_landpage = class_assistant_landpage;
	}

	public void setClass_contact(String class_contact) {
		this.class_contact = class_contact;
	}

	public void setClass_key(String class_key) {
		this.class_key = class_key;
	}

	public void setClass_logo_url(String class_logo_url) {
		this.class_logo_url = class_logo_url;
	}

	public void setClass_member_quota(String class_member_quota) {
		this.class_member_quota = class_member_quota;
	}

	public void setClass_member_quota_date(String class_member_quota_date) {
		this.class_member_quota_date = class_member_quota_date;
	}

	public void setClass_members(String class_members) {
		this.class_members = class_members;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	public void setClass_topic(ClassTopic class_topic) {
		this.class_topic = class_topic;
	}

	public void setClass_topic_count(int class_topic_count) {
		this.class_topic_count = class_topic_count;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setFee_range(String fee_range) {
		this.fee_range = fee_range;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public void setIs_new_member(String is_new_member) {
		this.is_new_member = is_new_member;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public void setKe_class_introduce_url(String ke_class_introduce_url) {
		this.ke_class_introduce_url = ke_class_introduce_url;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public void setMember_num(String member_num) {
		this.member_num = member_num;
	}

	public void setMember_role(String member_role) {
		this.member_role = member_role;
	}

	public void setMember_state(String member_state) {
		this.member_state = member_state;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setNot_join_group(String not_join_group) {
		this.not_join_group = not_join_group;
	}

	public void setOpeninfo(Integer openinfo) {
		this.openinfo = openinfo;
	}

	public void setShowFields(List<ShowFields> showFields) {
		this.showFields = showFields;
	}

	public void setTc_status(String tc_status) {
		this.tc_status = tc_status;
	}

	public void setUser_avatar(String user_avatar) {
		this.user_avatar = user_avatar;
	}

	public void setUser_group(List<GroupListModel> user_group) {
		this.user_group = user_group;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	/**
	 * Static nested type, so it can be created without a ClassInfoModel instance. Its three fields
	 * are Strings stored as given; the setters accept null.
	 */
	public static class ClassTopic {
		private String ct_id;
		private String ct_image_url;
		private String ct_title;

		public String getCt_id() {
			return ct_id;
		}

		public String getCt_image_url() {
			return ct_image_url;
		}

		public String getCt_title() {
			return ct_title;
		}

		public void setCt_id(String ct_id) {
			this.ct_id = ct_id;
		}

		public void setCt_image_url(String ct_image_url) {
			this.ct_image_url = ct_image_url;
		}

		public void setCt_title(String ct_title) {
			this.ct_title = ct_title;
		}
	}

	/**
	 * Static nested entry of the showFields list. It holds three Strings stored exactly as passed
	 * to the setters, with no null or format checks.
	 */
	public static class ShowFields {
		private String key;
		private String title;
		private String value;

		public String getKey() {
			return key;
		}

		public String getTitle() {
			return title;
		}

		public String getValue() {
			return value;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
