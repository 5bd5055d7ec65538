/*
 * Keeps a list of user messages plus an unread count, and remembers which messages were read by
 * storing them as one JSON string in MBASPUtil preferences. handleSevicesAfterData compares the
 * current messages with that stored read list by msgid, sets each bean's read flag and recomputes
 * unReadCount. saveReadMessageArray adds a newly opened message to the stored list. Both go
 * through getReadMessageArray, which filters stored entries by comparing the current time with
 * FormatHelper.calculateTime of their endtime. setSaveListObject and getSaveListObject do the JSON
 * conversion through MBAJsonUtils.
 */
package com.garvirel.android.modules.wiki.appgame.model;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.framework.app.model.MBAModel;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBASPUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GameUserMessageModel extends MBAModel {

    /**
     * 未读消息条数
     */
    private int unReadCount;
    /**
     * 消息列表
     */
    private List<MessagesBean> messages;

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessagesBean> messages) {
        this.messages = messages;
    }

    /**
     * Needs messages to be set first, since it iterates that list. A message counts as read when
     * any stored entry has an equal msgid. Example: five messages, two of whose ids are stored,
     * give countRead 2 and unReadCount 3. The same bean objects go into finalArray, so the read
     * flags also change on beans held through the old list.
     */
    public void handleSevicesAfterData() {
        //处理消息,本地读过的设置为读过
        List<MessagesBean> readArray = GameUserMessageModel.getReadMessageArray();
        List<GameUserMessageModel.MessagesBean> finalArray = new ArrayList<>();
        int countRead = 0;
        for (MessagesBean bean : messages) {
            Boolean isread = false;
            for (MessagesBean aread : readArray) {
                if (aread.getMsgid().equals(bean.getMsgid())) {
                    isread = true;
                    countRead++;
                    break;
                }
            }
            bean.setRead(isread);
            finalArray.add(bean);
        }
        int unrRead = 0;
        // countRead grows at most once per message, so when every message is found it equals the
        // size and unReadCount stays 0.
        if (finalArray.size() > countRead) {
            unrRead = finalArray.size() - countRead;
        }
        unReadCount = unrRead;
        messages = finalArray;
    }

    /**
     * Loads the stored read list and keeps a bean only when the current time in milliseconds minus
     * FormatHelper.calculateTime(endtime) is zero or less. A bean whose endtime makes that call
     * throw is left out, because the catch skips the add. An empty stored string yields an empty
     * list, and then nothing is written back.
     */
    public static List<MessagesBean> getReadMessageArray() {
        List<MessagesBean> readArray = new ArrayList<MessagesBean>();
        readArray = GameUserMessageModel.getSaveListObject(StringFog.decrypt(new byte[]{}, new byte[]{}));
        List<MessagesBean> newReadArray = new ArrayList<>();
        for (MessagesBean bean : readArray) {

            try {
                double days = (new Date().getTime() - FormatHelper.getInstance().calculateTime(bean.getEndtime()));
                if (days <= 0) {
                    newReadArray.add(bean);
                }
            } catch (Exception e) {
            }
            // Writes the kept beans back under the key, so later reads start from the filtered
            // list. This runs inside the loop, once per stored bean, whenever at least one bean
            // has been kept so far.
            if (newReadArray.size() > 0) {
                GameUserMessageModel.setSaveListObject(StringFog.decrypt(new byte[]{}, new byte[]{}), newReadArray);
            }
        }
        return newReadArray;
    }

    /**
     * Expects the bean's read flag to be set, as handleSevicesAfterData does, because the Boolean
     * is unboxed in the check below. Since the list comes from getReadMessageArray, saving also
     * persists its filtering.
     */
    public static void saveReadMessageArray(GameUserMessageModel.MessagesBean bean) {
        //已读过的返回
        if (bean.getRead()) {
            return;
        }
        //查找有没有
        Boolean hava = false;
        List<MessagesBean> readArray = GameUserMessageModel.getReadMessageArray();
        if (readArray.size() > 0) {
            for (MessagesBean aread : readArray) {
                if (aread.getMsgid().equals(bean.getMsgid())) {
                    hava = true;
                    break;
                }
            }
        }
        //没有则添加并保存
        if (!hava) {
            // The flag is set before adding, so the caller's bean reads as true and a second call
            // for it returns at the read check.
            bean.setRead(true);
            readArray.add(bean);
            GameUserMessageModel.setSaveListObject(StringFog.decrypt(new byte[]{}, new byte[]{}), readArray);
        }
    }

    /**
     * Replaces whatever was stored under the key with the JSON from MBAJsonUtils.objectToString.
     */
    private static void setSaveListObject(String key, Object array) {
        String objectString = MBAJsonUtils.objectToString(array);
        MBASPUtil.getInstance().setStringValue(key, objectString);
    }

    /**
     * Returns a new empty list when the stored string is empty; otherwise MBAJsonUtils.jsonToList
     * parses it into MessagesBean objects.
     */
    private static List<MessagesBean> getSaveListObject(String key) {
        String array_str = MBASPUtil.getInstance().getStringValue(key);
        List<MessagesBean> array = new ArrayList<MessagesBean>();
        if (!array_str.isEmpty()) {
            array = (List<MessagesBean>) MBAJsonUtils
                    .jsonToList(array_str, MessagesBean.class);
        }
        return array;
    }

    public static class MessagesBean {

        /**
         * content : 123
         * msgid : 1492336100.9848.6072
         * time : 1492336100
         * from : uchome
         * endtime : 1492539545
         */

        private String content;
        /**
         * The only field used to match a message against the stored read list.
         */
        private String msgid;
        private String time;
        private String from;
        /**
         * Read by getReadMessageArray through FormatHelper.calculateTime to decide whether a
         * stored read entry is kept.
         */
        private String endtime;
        //本地参数
        private Boolean isRead;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMsgid() {
            return msgid;
        }

        public void setMsgid(String msgid) {
            this.msgid = msgid;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public Boolean getRead() {
            return isRead;
        }

        public void setRead(Boolean read) {
            isRead = read;
        }
    }
}
