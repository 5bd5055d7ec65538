/*
 * Keeps wiki favorites, keyed by an encoded article key, in a local table through DaoManager's
 * notes DAO and syncs them with the server through WikiService. Local writes always come first:
 * save stores the row and delete only marks it through type, both leaving isSyno false. Then, for
 * each reply item whose errorno is 0, the row is flagged synced or removed. The two batch methods
 * resend every row still unsynced, and queryAllNotes pulls server pages into the same table. The
 * class serves both as the DAO row and as the parsed reply item.
 */
package com.garvirel.android.modules.wiki.app.model;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.db.DaoManager;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.framework.app.model.MBAModel;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBASPUtil;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * MBA百科收藏(本地)
 *
 */
public class MyNoteModel extends MBAModel {
    /**
     * errorno : 0（成功）
     */

    private String status;
    /**
     * Checked per reply item in every upload callback; an item whose value is not 0 leaves its row
     * untouched and still unsynced.
     */
    private int errorno;
    private String error;
    /**
     * Database row id, set through the full constructor or set_id; the static helpers look rows up
     * by key instead.
     */
    private Long _id;
    private String title;
    private String time;
    private String content;
    /**
     * Encoded article key used as the lookup for every by-key helper; titles and uploaded keys use
     * its MBAStringUtils.decode form.
     */
    private String key;
    /**
     * Filled from server pages; queryAllNotes hard-deletes the row when this equals a fixed marker
     * string.
     */
    private String isdelete;
    /**
     * Set to a fixed value whenever either insertModel rewrites an existing row.
     */
    private String timetype;
    /**
     * Selection flag with two accessor pairs (getIsChoose/isChoose and setIsChoose/setChoose); the
     * sync logic here never reads it.
     */
    private boolean isChoose;
    /**
     * Overwritten with fixed values by both insert helpers and by deleteModel(key, false), which
     * records a pending removal this way while keeping the row.
     */
    private String type;
    //是否已同步server
    private boolean isSyno;

    /**
     * Sets every stored column but none of the reply fields (status, errorno, error).
     */
    public MyNoteModel(Long _id, String title, String time, String content,
                       String key, String isdelete, String timetype, boolean isChoose, String type, boolean isSyno) {
        this._id = _id;
        this.title = title;
        this.time = time;
        this.content = content;
        this.key = key;
        this.isdelete = isdelete;
        this.timetype = timetype;
        this.isChoose = isChoose;
        this.type = type;
        this.isSyno = isSyno;
    }

    //修改收藏本地
    public static void updateModel(MyNoteModel model) {
        DaoManager.getMyNotesDao().updateModel(model);
    }

    //删除收藏本地
    public static void deleteModel(MyNoteModel model) {
        DaoManager.getMyNotesDao().deleteModel(model);
    }

    //删除收藏=>本地+网络
    public static void delete(final String key){
        // Soft delete first: the row stays, now unsynced, so a removal the server never
        // acknowledges is still there for deleteNotesForunSynDeleteArray to resend. Unlike save,
        // no login check is made before sending.
        deleteModel(key,false);

        WikiService wikiService = BeanContext.getBean(WikiService.class);
        List<MyNoteModel> remoteData = new ArrayList<>();
        // One-item request list carrying only the key; content is left null.
        MyNoteModel model = new MyNoteModel();
        model.setKey(key);
        remoteData.add(model);

        // This action is passed as the request argument, while the JSON item gets its own
        // separately decoded action string.
        String action = StringFog.decrypt(new byte[]{}, new byte[]{});
        wikiService.action_articleNote(
                null,
                jsonStringForNote(remoteData, StringFog.decrypt(new byte[]{}, new byte[]{})),
                action,
                new MBAUICallback<MyNoteModel>() {
                    @Override
                    public void onSuccess(Boolean isCache, List<MyNoteModel> data) {
                        for (MyNoteModel model : data) {
                            // Only accepted items are hard-deleted locally; the others keep their
                            // soft-deleted, unsynced row.
                            if (model.getErrorno() == 0) {
                                deleteModel(model.getKey(),true);
                            }
                        }
                    }

                    // Failure is ignored, so the soft-deleted row waits for a later batch upload.
                    @Override
                    public void onFailure(int code, String msg) {

                    }
                }
        );
    }

    //删除全部收藏本地
    public static void deleteAll() {
        // Local only; no WikiService call is made here.
        DaoManager.getMyNotesDao().deleteAll();
    }

    //上传未同步的数据,成功后删除本地
    public static void deleteNotesForunSynDeleteArray(){
        //查询未同步
        List<MyNoteModel> list = DaoManager.getMyNotesDao().queryNoSynoList();
        // Nothing unsynced means no request; otherwise every row the query returns goes out with
        // the same action, whatever its type.
        if(list.size() <= 0)
            return;
        //添加网络通讯数组
        String noteContent = jsonStringForNote(list, StringFog.decrypt(new byte[]{}, new byte[]{}));
        BeanContext.getBean(WikiService.class).action_articleNote(null, noteContent,
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                new MBAUICallback<MyNoteModel>() {
                    @Override
                    public void onSuccess(Boolean isCache, List<MyNoteModel> data) {
                        for (MyNoteModel model : data) {
                            if(model.getErrorno() == 0) {
                                // Marks the row synced and then removes it, so an accepted item
                                // ends up gone from the table.
                                updateModel(model.getKey(), true);
                                deleteModel(model.getKey(),true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                }
        );
    }

    //获取收藏的jsonstring
    private static String jsonStringForNote(List<MyNoteModel> list, String action){
        // Each element becomes one JSON object with four entries: the decoded key, the raw
        // content, the shared action and a send time in whole seconds. An empty list gives an
        // empty array.
        JSONArray array = new JSONArray();
        for (MyNoteModel model : list) {
            JSONObject object = new JSONObject();
            object.put(StringFog.decrypt(new byte[]{}, new byte[]{}), MBAStringUtils.decode(model.getKey()));
            object.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getContent());
            object.put(StringFog.decrypt(new byte[]{}, new byte[]{}), action);
            // Integer division truncates the milliseconds, e.g. 12345678 ms becomes "12345". The
            // clock is read per item, so items in one batch may differ by a second.
            object.put(StringFog.decrypt(new byte[]{}, new byte[]{}), (System.currentTimeMillis()/1000)+"");
            array.add(object);
        }
        return array.toString();
    }

    //获取所有本地收藏
    public static List<MyNoteModel> queryAllLocalNotes() {
        return DaoManager.getMyNotesDao().queryLocalList();
    }

    //获取本地收藏指定key的MyNoteModel (没有为null)
    public static MyNoteModel queryModel(String key) {
        // The by-key helpers below treat a null here as no row and then do nothing.
        return DaoManager.getMyNotesDao().queryModel(key);
    }

    //查询本地收藏keyword的MyNoteModel集合
    public static List<MyNoteModel> queryWithKeyword(String keyword) {
        return DaoManager.getMyNotesDao().queryWithKeyword(keyword);
    }

    //获取网络数据集合List,存入数据库
    public static void queryAllNotes(final int offset, final int num, final MBAUICallback<MyNoteModel> callback) {
        // Four request parameters: one fixed pair, the page size, the offset and a value read from
        // MBASPUtil preferences.
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), num);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), offset);
        String stringValue = MBASPUtil.getInstance().getStringValue(StringFog.decrypt(new byte[]{}, new byte[]{}));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), stringValue);

        BeanContext.getBean(WikiService.class).action_myNotes(params, new MBAUICallback<MyNoteModel>() {
            @Override
            public void onSuccess(Boolean isCache, List<MyNoteModel> data) {
                for (MyNoteModel model : data) {
                    //存入数据库
                    insertModel(model.key, model.content, model.time);
                    //标记已同步
                    updateModel(model.key, true);
                    // Order matters: insertModel resets isSyno to false, updateModel then marks
                    // the row synced, and a server item whose isdelete equals the marker is
                    // finally hard-deleted.
                    if (model.getIsdelete().equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
                        deleteModel(model.key, true);
                }
                //判断是否为分页
                if (data.size() >= 20  && (offset / 20) <= 40) {
                    //获取下一页
                    queryAllNotes(offset + num, 20, callback);
                }else{
                    // Paging: a page of at least 20 items fetches the next one at offset + num
                    // with size 20 while offset / 20 <= 40. Starting at offset 0 with num 20 and
                    // every page full, offsets 0 to 800 recurse and the page at 820 stops, 42
                    // requests in all. Only that last page reaches the caller; the earlier pages
                    // are only written to the database.
                    callback.onSuccess(isCache, data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure on any page is passed on, even after earlier pages were already
                // stored.
                callback.onFailure(code,msg);
            }
        });
    }

    //新增所有数据(参数:key+content+time(网络))
    private static void insertModel(String key, String content, String time) {
        if(TextUtils.isEmpty(key)){
            return;
        }
        //数据库是否有相同key的数据
        MyNoteModel note = queryModel(key);
        // A new row gets the decoded key as title and the local current time, not the server time;
        // an existing row takes the server time instead.
        if (note == null) {
            note = new MyNoteModel();
            note.setKey(key);
            note.setTitle(MBAStringUtils.decode(key));
            note.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
            //存入当前标准时间
            note.setTime(FormatHelper.getInstance().getCurrentTime());
        }else {
            note.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
            note.setTimetype(StringFog.decrypt(new byte[]{}, new byte[]{}));
            //网络返回标准时间
            note.setTime(time);
        }
        // Both branches end unsynced; queryAllNotes sets the flag to true right after this call.
        note.setContent(content);
        note.setIsSyno(false);
        DaoManager.getMyNotesDao().insertModel(note);
    }

    //新增单条本地数据(参数:key+content 本地)
    private static void insertModel(String key, String content) {
        if(TextUtils.isEmpty(key)){
            return;
        }
        //数据库是否有相同key的数据
        MyNoteModel note = queryModel(key);
        // Same as the server variant, but an existing row keeps its old time and a new one gets
        // the local current time as a string.
        if(note == null){
            note = new MyNoteModel();
            note.setKey(key);
            note.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
            note.setTitle(MBAStringUtils.decode(key));
            note.setTime(""+ FormatHelper.getInstance().getCurrentTime());
        }else {
            note.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
            note.setTimetype(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        note.setContent(content);
        // The false flag lets uploadAllNoteForunSynAddArray pick the row up if the request made in
        // save never succeeds.
        note.setIsSyno(false);
        DaoManager.getMyNotesDao().insertModel(note);
    }

    //根据key修改本地isSyno
    private static void updateModel(String key, Boolean isSynchronized) {
        // An empty key, or a key with no row, makes this a silent no-op.
        if(TextUtils.isEmpty(key)){
            return;
        }
        MyNoteModel model = queryModel(key);
        if (model == null) {
            return;
        }
        model.setIsSyno(isSynchronized);
        DaoManager.getMyNotesDao().updateModel(model);
    }

    //本地Notes修改按key判断是否网络修改删除 true 网络修改删除
    private static void deleteModel(String key, Boolean isORsave) {
        if(TextUtils.isEmpty(key)){
            return;
        }
        MyNoteModel model = queryModel(key);
        if (model == null) {
            return;
        }
        // true removes the row outright once the server has accepted; false keeps it with a fixed
        // type and isSyno false as a pending removal.
        if (isORsave) {
            DaoManager.getMyNotesDao().deleteModel(model);
        } else {
            model.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
            model.setIsSyno(false);
            DaoManager.getMyNotesDao().updateModel(model);
        }
    }

    //插入后同步（参数key，content）
    public static void save(final String key, final String content){
        //保存本地数据
        insertModel(key, content);
        //登录状态判断
        if(!MBAAccountHelper.isLogin()){
            // A logged-out save stays local and unsynced until a later batch upload.
            return;
        }
        WikiService wikiService = BeanContext.getBean(WikiService.class);
        List<MyNoteModel> notesList = new ArrayList<>();
        MyNoteModel model = new MyNoteModel();
        model.setKey(key);
        model.setContent(content);
        notesList.add(model);
        // The same action string names the request and is written into the JSON item.
        String action = StringFog.decrypt(new byte[]{}, new byte[]{});
        wikiService.action_articleNote(
                null,
                jsonStringForNote(notesList, action),
                action,
                new MBAUICallback<MyNoteModel>() {
                    @Override
                    public void onSuccess(Boolean isCache, List<MyNoteModel> data) {
                        for (MyNoteModel model : data) {
                            // Items with a nonzero errorno stay unsynced, and failure is ignored,
                            // leaving them for uploadAllNoteForunSynAddArray.
                            if(model.getErrorno() == 0) {
                                updateModel(model.getKey(), true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                }
        );
    }

    //上传数据库内未同步(isSyno=false)的数据
    public static void uploadAllNoteForunSynAddArray(){
        //查询未同步isSyno=false
        List<MyNoteModel> list = DaoManager.getMyNotesDao().queryNoSynoList();
        if(list.size() <= 0)
            return;
        //添加网络通讯数组
        String action = StringFog.decrypt(new byte[]{}, new byte[]{});
        // Unlike deleteNotesForunSynDeleteArray, an accepted item is only marked synced and kept.
        String noteContent = jsonStringForNote(list, action);
        BeanContext.getBean(WikiService.class).action_articleNote(null, noteContent, action,
                new MBAUICallback<MyNoteModel>() {
                    @Override
                    public void onSuccess(Boolean isCache, List<MyNoteModel> data) {
                        for (MyNoteModel model : data) {
                            //标记已同步
                            if(model.getErrorno() == 0) {
                                updateModel(model.getKey(), true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                }
        );
    }

    public String getContent() {
        return content;
    }

    public String getError() {
        return error;
    }

    public int getErrorno() {
        return errorno;
    }

    public boolean getIsChoose() {
        return isChoose;
    }

    public boolean getIsSyno() {
        return isSyno;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public String getKey() {
        return key;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getTimetype() {
        return timetype;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public Long get_id() {
        return _id;
    }

    /**
     * Reads the same field as getIsChoose.
     */
    public boolean isChoose() {
        return isChoose;
    }

    /**
     * No-arg constructor used by the static helpers to build rows and request items field by
     * field.
     */
    public MyNoteModel() {
    }


    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorno(int errorno) {
        this.errorno = errorno;
    }

    public void setIsChoose(boolean ischoose) {
        this.isChoose = ischoose;
    }

    public void setIsSyno(boolean isSyno) {
        this.isSyno = isSyno;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimetype(String timetype) {
        this.timetype = timetype;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void set_id(Long id) {
        this._id = id;
    }
}
