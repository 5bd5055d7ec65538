/*
 * Persists the course player's state as JSON strings and primitives in key-value stores reached
 * through MBASPUtil, under keys held in static fields. Course lists go in through saveCourseList,
 * which also derives the playable material list; the progress sync methods read the course list
 * back, edit it in memory and save it again, so the play list is rewritten too. Before saving,
 * material sources are overridden by matching wiki audio entries from the general store.
 * getNextPlayMaterial joins the stored study plan with the stored play list. Some getters turn
 * missing data into empty lists or blank models, while others pass null through.
 */
package com.garvirel.android.modules.ke.helper;

import android.text.TextUtils;
import android.widget.ImageView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.android.modules.ke.player.MBAPlayer;
import com.garvirel.android.modules.main.app.model.CurPlayProgressModel;
import com.garvirel.android.modules.study.model.RemotePlanModel;
import com.garvirel.android.modules.study.model.StudyMaterialModel;
import com.garvirel.android.modules.study.model.StudyTaskModel;
import com.garvirel.android.modules.wiki.app.model.WikiAudioMode;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBASPUtil;
import com.garvirel.framework.utils.MBAStringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only static methods over shared storage and no instance state, so every caller in the process
 * reads and writes the same records.
 */
public class KePlayDataHelper {

    /**
     * Key for the JSON list of playable materials, written by savePlayMaterialList and read by
     * getPlayMaterialList and getNextPlayMaterial.
     */
    private static final String MATERIAL_LIST = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Separate key for the audio material list, so writing it leaves the MATERIAL_LIST record
     * untouched.
     */
    private static final String MATERIAL_LIST_AUDIO = StringFog.decrypt(new byte[]{},
            new byte[]{});

    /**
     * Key for a raw string saved by saveCurKeInfo and parsed into the caller's chosen type on
     * read.
     */
    private static final String CUR_KE_INFO =  StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Key for the single current material as JSON; the wiki variant has its own key, so both can
     * be held at once.
     */
    private static final String CUR_PLAY_MATERIAL =  StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Key for the plain string that the deprecated video progress methods fall back to when given
     * an empty id.
     */
    private static final String CUR_PLAY_VEDIO_MATERIAL =  StringFog.decrypt(new byte[]{},
            new byte[]{});

    /**
     * Key for the full course list JSON that the progress sync methods read, edit and save back.
     */
    private static final String COURSE_LIST =  StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Int progress record, kept apart from the JSON progress stored under Cur_PLAY_PROGRESS.
     */
    private static final String KE_PLAY_PROGRESS =  StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Key for the JSON CurPlayProgressModel shared by both the current and the deprecated progress
     * methods.
     */
    private static final String Cur_PLAY_PROGRESS =  StringFog.decrypt(new byte[]{}, new byte[]{});

    private static final String Cur_PLAY_STATUS =  StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Key for the full wiki audio list written by saveAllWikiAudioList.
     */
    private static final String ALL_WIKI_LIST =  StringFog.decrypt(new byte[]{}, new byte[]{});

    private static final String CUR_PLAY_MATERIAL_WIKI =  StringFog.decrypt(new byte[]{},
            new byte[]{});

    /**
     * Key for the deprecated video progress record, separate from the general progress record.
     */
    @Deprecated
    private static final String CUR_VIDEO_PLAY_PROGRESS =  StringFog.decrypt(new byte[]{},
            new byte[]{});

    /**
     * Key for the raw detail string that getCurPlayCourseId parses either as a course or as a
     * column.
     */
    private static final String CUR_PLAY_DETAIL =  StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * 保存课程列表
     */
    public static void saveCourseList(List<ColumnListModel> courses) {
        // The whole list is stored first, so course data is saved even when no material has a
        // source and the play list below is left as it was.
        MBASPUtil.getKePlayInstance().setStringValue(COURSE_LIST, MBAJsonUtils.objectToString(courses));

        // Gathers materials with a non-empty source across all columns in order; entries without a
        // source stay in the course list but are left out of the play list. Each column's material
        // list must be non-null.
        List<MaterialListModel> mMaterialListModels = new ArrayList<>();
        //保存音频列表
        for (ColumnListModel columnListModel : courses) {
            List<MaterialListModel> courseMaterialList = columnListModel.getMaterial_list();
            for (MaterialListModel courseMaterialListBean : courseMaterialList) {
                if (!TextUtils.isEmpty(courseMaterialListBean.getSource())){
                    mMaterialListModels.add(courseMaterialListBean);
                }
            }
        }
        savePlayMaterialList(mMaterialListModels);
    }

    /**
     * 获取课程列表
     */
    public static List<ColumnListModel> getCourseList() {
        List<ColumnListModel> courseList = MBAJsonUtils.jsonToList(MBASPUtil.getKePlayInstance().getStringValue(COURSE_LIST), ColumnListModel.class);
        // When jsonToList gives null an immutable empty list is returned, so callers can loop
        // without a null check but must not add to it.
        return  courseList == null ? Collections.<ColumnListModel>emptyList() :courseList;
    }

    /**
     * 保存播放材料列表
     */
    public static void savePlayMaterialList(List<MaterialListModel> list) {
        // A null or empty list returns before any write, so the previously stored list stays in
        // place.
        if (list ==null || list.size() == 0 ){
            return;
        }
        // Reads the wiki audio list from the general store, not the player store; the cast
        // requires it to have been saved as an ArrayList.
        List<WikiAudioMode>  wikiaudiolist= (ArrayList<WikiAudioMode>) MBASPUtil.getInstance().getObject(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        List<MaterialListModel> listAllNew = new ArrayList<>();
        if (wikiaudiolist != null) {
            // For each material, the first wiki entry whose AId equals the material id replaces
            // its source; e.g. material id "12" with a wiki entry AId "12" takes that entry's URL.
            // Materials are changed in place, so the caller's objects see the new source too.
            for (int i = 0; i < list.size(); i++) {
                MaterialListModel mat = list.get(i);
                for (int j = 0; j < wikiaudiolist.size(); j++) {
                    WikiAudioMode wiki = wikiaudiolist.get(j);
                    if (wiki.getAId().equals(mat.getId())) {
                        mat.setSource(wiki.getUrl());
                        break;
                    }
                }
                listAllNew.add(mat);
            }
            // Without a wiki list the input is saved unchanged.
            list = listAllNew;
        }
        MBASPUtil.getKePlayInstance().setStringValue(MATERIAL_LIST, MBAJsonUtils.objectToString(list));
    }

    /**
     * 保存播放材料列表
     */
    public static void savePlayAudioMaterialList(List<MaterialListModel> list) {

        // Same override-then-save steps as savePlayMaterialList, but written under the audio key.
        if (list ==null || list.size() == 0 ){
            return;
        }
        List<WikiAudioMode>  wikiaudiolist= (ArrayList<WikiAudioMode>)MBASPUtil.getInstance().getObject
                (StringFog.decrypt(new byte[]{}, new byte[]{}));
        List<MaterialListModel> listAllNew = new ArrayList<>();
        if(wikiaudiolist != null) {
            for (int i = 0; i < list.size(); i++) {
                MaterialListModel mat = list.get(i);
                for (int j = 0; j < wikiaudiolist.size(); j++) {
                    WikiAudioMode wiki = wikiaudiolist.get(j);
                    if (wiki.getAId().equals(mat.getId())) {
                        mat.setSource(wiki.getUrl());
                        break;
                    }
                }
                listAllNew.add(mat);
            }
            list = listAllNew;
        }
        MBASPUtil.getKePlayInstance().setStringValue(MATERIAL_LIST_AUDIO, MBAJsonUtils.objectToString(list));
    }

    /**
     * 获取播放材料列表
     */
    public static List<MaterialListModel> getPlayMaterialList() {
        List<MaterialListModel> mList = MBAJsonUtils.jsonToList(MBASPUtil.getKePlayInstance().getStringValue(MATERIAL_LIST), MaterialListModel.class);
        // Same null-to-empty handling as getPlayMaterialList, so the result can be looped over but
        // not added to.
        return mList == null ? Collections.<MaterialListModel>emptyList() : mList;
    }

    /**
     * 获取播放材料列表Audio
     */
    public static List<MaterialListModel> getPlayMaterialListAudio() {
        List<MaterialListModel> mList = MBAJsonUtils.jsonToList(MBASPUtil.getKePlayInstance().getStringValue(MATERIAL_LIST_AUDIO), MaterialListModel.class);
        return mList == null ? Collections.<MaterialListModel>emptyList() : mList;
    }

    /**
     * 保存当前正在播放的课程详情
     */
    public static void saveCurPlayCourse(String courseStr) {
        // Stored as given with no parsing; getCurPlayCourseId parses it later.
        MBASPUtil.getKePlayInstance().setStringValue(CUR_PLAY_DETAIL, courseStr);
    }

    /**
     * 获取当前正在播放的课程详情
     */
    public static String getCurPlayCourse() {
        return MBASPUtil.getKePlayInstance().getStringValue(CUR_PLAY_DETAIL);
    }

    /**
     * 获取当前正在播放的列表Id
     *
     */
    public static String getCurPlayCourseId(String tabType) {
        // tabType picks how the stored detail is parsed: one fixed value reads it as CourseBean
        // and returns the course id, another as CourseColumnBean and returns the column id. Any
        // other value, or a detail that yields no bean or no data, returns null. tabType must be
        // non-null because equals is called on it.
        String curCourseDetail = KePlayDataHelper.getCurPlayCourse();
        if (tabType.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            CourseBean courseBean = MBAJsonUtils.jsonToModel(curCourseDetail, CourseBean.class);
            if (courseBean != null && courseBean.getData()!=null) {
                return courseBean.getData().getCourse_detail().getId();
            }
        }else if (tabType.equals(StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
            CourseColumnBean courseColumnBean = MBAJsonUtils.jsonToModel(curCourseDetail, CourseColumnBean.class);
            if (courseColumnBean != null && courseColumnBean.getData()!=null) {
                return courseColumnBean.getData().getColumn_detail().getId();
            }
        }
        return null;
    }

    /**
     * 保存当前正在播放的材料
     */
    public static void saveCurPlayMaterial(MaterialListModel material) {
        // A null material is ignored and the existing stored entry is kept.
        if (material == null) {
            return;
        }
        MBASPUtil.getKePlayInstance().setStringValue(CUR_PLAY_MATERIAL, MBAJsonUtils.objectToString(material));
    }

    /**
     * 保存当前正在播放的材料
     */
    public static void saveCurPlayMaterialDorect(List<ColumnListModel> courses,String curMaterialId ) {
        // Searches all columns in order and saves the first material whose id matches;
        // TextUtils.equals treats two nulls as equal.
        for (ColumnListModel column : courses) {
            List<MaterialListModel> courseMaterialList = column.getMaterial_list();
            for (MaterialListModel courseBean : courseMaterialList) {
                if (TextUtils.equals(courseBean.getId(), curMaterialId)) {
                    KePlayDataHelper.saveCurPlayMaterial(courseBean);
                    return;
                }
            }
        }
        // With no match the first material of the first column is saved, so courses and its first
        // material list must be non-empty or get(0) throws.
        KePlayDataHelper.saveCurPlayMaterial(courses.get(0).getMaterial_list().get(0));
    }

    /**
     * 获取当前正在播放的材料
     */
    public static MaterialListModel getCurPlayMaterial() {
        MaterialListModel curPlayMaterial = MBAJsonUtils.jsonToModel(MBASPUtil.getKePlayInstance().getStringValue(CUR_PLAY_MATERIAL), MaterialListModel.class);
        // Returns a new blank model instead of null, so callers can read fields directly, though
        // those fields may then be null.
        return curPlayMaterial == null ? new MaterialListModel() : curPlayMaterial;
    }

    /**
     * 保存当前正在播放的材料
     */
    public static void saveCurPlayMaterialWiki(MaterialListModel materialWiki) {
        // A null entry is ignored so the previous wiki material stays stored.
        if (materialWiki == null) {
            return;
        }
        MBASPUtil.getKePlayInstance().setStringValue(CUR_PLAY_MATERIAL_WIKI, MBAJsonUtils.objectToString(materialWiki));
    }


    /**
     * 获取当前正在播放的材料
     */
    public static MaterialListModel getCurPlayMaterialWiki() {
        MaterialListModel curPlayMaterial = MBAJsonUtils.jsonToModel(MBASPUtil.getKePlayInstance().getStringValue(CUR_PLAY_MATERIAL_WIKI),  MaterialListModel.class);
        // Same blank-model fallback as getCurPlayMaterial.
        return curPlayMaterial == null ? new MaterialListModel(): curPlayMaterial;
    }

    /**
     * Builds a fresh player material from a wiki entry: AId becomes the id, url the source and
     * time the total_time, while media type and play type are set to fixed values; the remaining
     * fields are copied across by name.
     */
    public static MaterialListModel convertWikiMaterial(WikiAudioMode wikiMaterial) {
        MaterialListModel materialListModel = new MaterialListModel();
        materialListModel.setId(wikiMaterial.getAId());
        materialListModel.setMedia_type(StringFog.decrypt(new byte[]{}, new byte[]{}));
        materialListModel.setSource(wikiMaterial.getUrl());
        materialListModel.setDraft_url(wikiMaterial.getDraft_url());
        materialListModel.setPage_name(wikiMaterial.getPage_name());
        materialListModel.setTitle(wikiMaterial.getTitle());

        materialListModel.setTotal_time(wikiMaterial.getTime());
        materialListModel.setPlayType(StringFog.decrypt(new byte[]{}, new byte[]{}));

        materialListModel.setTeacherAvatar(wikiMaterial.getTeacherAvatar());
        materialListModel.setTeacherName(wikiMaterial.getTeacherName());
        materialListModel.setTeacherId(wikiMaterial.getTeacherId());
        materialListModel.setTeacherIntro(wikiMaterial.getTeacherIntro());
        materialListModel.setH5_url(wikiMaterial.getH5_url());
        materialListModel.setImage(wikiMaterial.getImage());
        materialListModel.setShare_description(wikiMaterial.getShare_description());
        materialListModel.setTeacherImg(wikiMaterial.getTeacherImg());
        materialListModel.setAudition(wikiMaterial.getAudition());
        return materialListModel;
    }

    /**
     * One converted model per entry in input order; listBeen must be non-null.
     */
    public static List<MaterialListModel> convertWikiMaterial(List<WikiAudioMode> listBeen) {
        List<MaterialListModel> models = new ArrayList<>();
        for (WikiAudioMode matrialBean : listBeen) {
            models.add(convertWikiMaterial(matrialBean));
        }
        return models;
    }

    /**
     * 保存当前正在播放的材料的播放进度
     */
    public static void saveCurPlayProgress(String materialId, long progress) {

        // Returns without saving when the id is null or empty.
        if (TextUtils.isEmpty(materialId) && TextUtils.isEmpty(materialId)) {
            return;
        }
        //只保留分隔符之前的部分作为id
        String separator = StringFog.decrypt(new byte[]{},
                new byte[]{});
        // String.split treats the separator as a regular expression; when the id contains it only
        // the text before the first match is kept, so an id of the form A<separator>B is stored as
        // A.
        String[] ids = materialId.contains(separator) ?
                materialId.split(separator) : null;
        if (ids != null) {
            materialId = ids[0];
        }
        // Only one progress record exists, so saving here replaces the progress of whatever
        // material was saved before.
        CurPlayProgressModel model = new CurPlayProgressModel(materialId, progress);
        String modelStr = MBAJsonUtils.objectToString(model);
        MBASPUtil.getKePlayInstance().setStringValue(Cur_PLAY_PROGRESS, modelStr);
    }

    /**
     * 保存当前正在播放的材料的播放进度
     */
    @Deprecated
    public static void saveCurProgress(String materialId, long progress) {
        // Writes the same record as saveCurPlayProgress but without the empty check or the id
        // trimming.
        CurPlayProgressModel model = new CurPlayProgressModel(materialId, progress);
        String modelStr = MBAJsonUtils.objectToString(model);
        MBASPUtil.getKePlayInstance().setStringValue(Cur_PLAY_PROGRESS, modelStr);
    }

    /**
     * 保存当前正在播放的视频材料的播放进度
     */
    @Deprecated
    public static void saveCurVideoProgress(String materialId, long progress) {
        // An empty id falls back to the value saved by saveCurVideoMatrialUrl; if that is empty
        // too, nothing is stored.
        if (TextUtils.isEmpty(materialId)) {
            materialId = getCurVideoMatrialUrl();
            if (TextUtils.isEmpty(materialId)) {
                return;
            }
        }
        //只保留分隔符之前的部分作为id
        String separator = StringFog.decrypt(new byte[]{},
                new byte[]{});
        String[] ids = materialId.contains(separator) ?
                materialId.split(separator) : null;
        if (ids != null) {
            materialId = ids[0];
        }
        CurPlayProgressModel model = new CurPlayProgressModel(materialId, progress);
        String modelStr = MBAJsonUtils.objectToString(model);
        MBASPUtil.getKePlayInstance().setStringValue(CUR_VIDEO_PLAY_PROGRESS, modelStr);
    }

    @Deprecated
    public static void saveCurVideoMatrialUrl(String courseId) {
        MBASPUtil.getKePlayInstance().setStringValue(CUR_PLAY_VEDIO_MATERIAL, courseId);
    }

    @Deprecated
    public static String getCurVideoMatrialUrl() {
        return MBASPUtil.getKePlayInstance().getStringValue(CUR_PLAY_VEDIO_MATERIAL);
    }

    /**
     * 获取当前正在播放的材料的播放进度
     */
    public static CurPlayProgressModel getCurPlayProgress() {
        // May return null when nothing parsable is stored, for example after clearCurPlayProgress;
        // unlike the material getters there is no default model.
        CurPlayProgressModel curPlayProgressModel = MBAJsonUtils.jsonToModel(MBASPUtil.getKePlayInstance().getStringValue(Cur_PLAY_PROGRESS), CurPlayProgressModel.class);
        return curPlayProgressModel;

    }

    /**
     * 清除当前正在播放的材料的播放进度
     */
    public static void clearCurPlayProgress() {
        // Clears by overwriting the shared progress record with an empty string, which also clears
        // what getCurProgress reads.
        MBASPUtil.getKePlayInstance().setStringValue(Cur_PLAY_PROGRESS, "");
    }

    /**
     * 获取当前正在播放的材料的播放进度
     */
    @Deprecated
    public static CurPlayProgressModel getCurProgress() {
        // Reads the same record as getCurPlayProgress.
        CurPlayProgressModel curPlayProgressModel = MBAJsonUtils.jsonToModel(MBASPUtil.getKePlayInstance().getStringValue(Cur_PLAY_PROGRESS), CurPlayProgressModel.class);
        return curPlayProgressModel;

    }

    /**
     * 清除当前正在播放的材料的播放进度
     */
    @Deprecated
    public static void clearCurProgress() {
        MBASPUtil.getKePlayInstance().setStringValue(Cur_PLAY_PROGRESS, "");
    }

    /**
     * 获取当前正在播放的视频材料的播放进度
     */
    @Deprecated
    public static CurPlayProgressModel getCurVideoProgressModel() {
        // Reads only the deprecated video record, so progress saved by saveCurPlayProgress is
        // never returned here.
        CurPlayProgressModel curPlayProgressModel = MBAJsonUtils.jsonToModel(MBASPUtil.getKePlayInstance().getStringValue(CUR_VIDEO_PLAY_PROGRESS), CurPlayProgressModel.class);
        return curPlayProgressModel;
    }

    /**
     * Stored verbatim; getCurKeInfo parses it into whatever class the caller passes, so that class
     * must match what was saved.
     */
    public static void saveCurKeInfo(String curPlayKe) {
        MBASPUtil.getKePlayInstance().setStringValue(CUR_KE_INFO, curPlayKe);
    }

    public static <T> T getCurKeInfo(Class<T> tClass) {
        String curKeInfo = MBASPUtil.getKePlayInstance().getStringValue(CUR_KE_INFO);
        T t = MBAJsonUtils.jsonToModel(curKeInfo, tClass);
        return t;
    }

    public static void saveProgress(int progress) {
        // Int record, separate from the JSON progress model.
        MBASPUtil.getKePlayInstance().setIntVale(KE_PLAY_PROGRESS, progress);
    }

    public static int getProgress() {
        int progress = MBASPUtil.getKePlayInstance().getIntVale(KE_PLAY_PROGRESS);
        return progress;
    }

    /**
     * 保存当前正在播放的状态
     */
    public static void savePlayStatus(int status) {
        MBASPUtil.getKePlayInstance().setIntVale(Cur_PLAY_STATUS, status);
    }

    /**
     * 获取当前正在播放的状态
     */
    public static int getPlayStatus() {
        // Falls back to 4 when no status has been saved.
        int status = MBASPUtil.getKePlayInstance().getIntVale(Cur_PLAY_STATUS, 4);
        return status;
    }

    public static void saveAllWikiAudioList(List<WikiAudioMode> wikiAudioModes) {
        //保存全量的 wiki 音频列表
        if (wikiAudioModes == null || wikiAudioModes.size()==0){
            return;
        }
        MBASPUtil.getKePlayInstance().setStringValue(ALL_WIKI_LIST, MBAJsonUtils.objectToString(wikiAudioModes));
    }

    public static List<WikiAudioMode> getAllWikiAudioList() {
        List<WikiAudioMode> allWikiAudioList = MBAJsonUtils.jsonToList(MBASPUtil.getKePlayInstance().getStringValue(ALL_WIKI_LIST), WikiAudioMode.class);
        // May be null, unlike getCourseList, so callers must check.
        return allWikiAudioList ;
    }

    /**
     * 返回学习计划中的下一个学习材料
     * @param showByMaterialAddress 当前的学习材料
     * @return 下一个学习材料，当前已是最后一个时返回其本身
     */
    public static MaterialListModel getNextPlayMaterial(MaterialListModel showByMaterialAddress) {
        // Needs the single plan saved by savePlanModel; without one the result is null.
        // showByMaterialAddress must be non-null.
        RemotePlanModel remotePlanModel = KePlayDataHelper.getPlanModel();
        if (remotePlanModel ==null){
            return null;
        }
        List<StudyMaterialModel> plan_materials =  remotePlanModel.getPlan_material();
        StudyMaterialModel nextPlayMaterialBean =null;
        // Finds the first plan entry whose material id equals the current id. If it is the last
        // entry the current material itself is returned; if none matches the result is null. E.g.
        // plan [a, b, c] with current b picks c, and current c returns c.
        for (int i = 0; i < plan_materials.size(); i++) {
            //找到第一个 （学习材料）item配置单元
            StudyMaterialModel planItemBean = plan_materials.get(i);
            if (TextUtils.equals(planItemBean.getMaterial_id(), showByMaterialAddress .getId())){
                //是最后的  返回本身
                if (i == plan_materials.size()-1 ){
                    return showByMaterialAddress;
                }
                nextPlayMaterialBean = plan_materials.get(i+1);
                break;
            }
        }
        if ( nextPlayMaterialBean==null){
            return null;
        }
        //查找下一个material_id 在课程中有的
        if (TextUtils.equals(nextPlayMaterialBean.getItem_type(), StringFog.decrypt(new byte[]{}, new byte[]{}))){
            if (!TextUtils.equals(nextPlayMaterialBean.getItem_id(), showByMaterialAddress.getColumnId())){
                return null;
            }
        }else {
            if (!TextUtils.equals(nextPlayMaterialBean.getItem_id(), showByMaterialAddress.getCourseId())){
                return null;
            }
        }
        // The next material is looked up in the stored play list, so an entry left out for lacking
        // a source yields null.
        List<MaterialListModel> playMaterialList = getPlayMaterialList();
        for (int i = 0; i < playMaterialList.size(); i++) {
            MaterialListModel materialListModel = playMaterialList.get(i);
            if (TextUtils.equals(materialListModel.getId(), nextPlayMaterialBean.getMaterial_id())){
                return materialListModel;
            }
        }
        return null;
    }

    /**
     *  用户听了  材料id   和   收听的进度   来  更新 收听进度和 比率
     * @param newMaterialId 正在播放的材料id
     * @param process   收听的进度 , 秒
     */
    public static void synoLocalColumnListProgress(String newMaterialId, int process) {
        // Updates every material with that id across all columns, then saves the whole list, which
        // also rebuilds the play list.
        List<ColumnListModel> courseList = KePlayDataHelper.getCourseList() ;
        for (int i = 0; i < courseList.size(); i++) {
            List<MaterialListModel> materialList = courseList.get(i).getMaterial_list();
            for (int j = 0; j < materialList.size(); j++) {
                MaterialListModel material = materialList.get(j);
                    if (TextUtils.equals(material.getId(),newMaterialId)){
                        String material_time = material.getTotal_time();
                    if (TextUtils.isEmpty(material_time) ){
                        // An empty total time returns at once without saving, so no change from
                        // this call is stored.
                        return ;
                    }
                    // total_time must be a decimal integer string or parseInt throws
                    // NumberFormatException.
                    int time = Integer.parseInt(material_time);
                    int myTime = material.getListen_time();
                    int radio = material.getRadio();
                        // Adds the new seconds plus one to the listened time and caps it at the
                        // total; e.g. total 300, listened 100, process 49 gives 150.
                        myTime = myTime+process+1;  //用户听了的时间
                        if (myTime>time){
                            myTime=time;
                        }
                    // Integer percent rounded down, skipped when the total is 0 so nothing divides
                    // by zero: 150 of 300 gives 50, 299 of 300 gives 99.
                    if (time != 0) {
                        radio = (myTime * 100) / time;
                    }
                    material.setListen_time(myTime);
                    material.setRadio(radio);
                    material.setIs_listen(1);
                }
            }
        }
        KePlayDataHelper.saveCourseList(courseList);
    }
    /**
     * Marks every material with that id as listened, leaving time and ratio alone, then saves
     * through saveCourseList.
     */
    public static void synoLocalColumnListListen(String newMaterialId) {
        List<ColumnListModel> courseList = KePlayDataHelper.getCourseList() ;
        for (int i = 0; i < courseList.size(); i++) {
            List<MaterialListModel> materialList = courseList.get(i).getMaterial_list();
            for (int j = 0; j < materialList.size(); j++) {
                MaterialListModel material = materialList.get(j);
                if (TextUtils.equals(material.getId(),newMaterialId)){
                    material.setIs_listen(1);
                }
            }
        }
        KePlayDataHelper.saveCourseList(courseList);
    }

    /**
     * A null key is stored as an empty string.
     */
    public static void savePreviewListenPersonKey(String personKey) {
        MBASPUtil.getKePlayInstance().setStringValue(StringFog.decrypt(new byte[]{}, new byte[]{})
                ,personKey ==null? "":personKey);
    }
    public static String getPreviewListenPersonKey() {
        return MBASPUtil.getKePlayInstance().getStringValue(StringFog.decrypt(new byte[]{},
                new byte[]{}));
    }

    public static void clearPreviewListenPersonKey() {
        MBASPUtil.getKePlayInstance().setStringValue(StringFog.decrypt(new byte[]{},
                new byte[]{}),"")
               ;
    }

    /**
     * 根据播放位置显示对应的音频配图，返回该配图的时间点
     */
    public static String showAudioImages(ImageView iv, long currentPosition) {
        // getCurPlayMaterial returns a blank model when nothing is stored, so that case ends with
        // a null ware list and the empty-string return below.
        MaterialListModel curPlayMaterial = KePlayDataHelper.getCurPlayMaterial();
        if (curPlayMaterial == null) {
            return "";
        }
        List<MaterialListModel.MaterialWareBean> materialWareBeen = curPlayMaterial.getMaterial_ware();
        // Integer division drops the milliseconds before the float conversion: 65400 ms becomes
        // 65.0.
        float currentPosition2 = (float) (currentPosition / 1000);

        if (materialWareBeen != null) {
            // Walks from the last picture backwards and takes the first whose time minus one
            // second is below the position; with pictures at "0" and "60" and a position of 65 s,
            // 65 > 59 picks the second. Each time must parse as a float or parseFloat throws.
            for (int i = materialWareBeen.size() - 1; i >= 0; i--) {
                //倒序查找第一张时间点不晚于当前位置的配图
                float time = Float.parseFloat(materialWareBeen.get(i).getTime()) - 1;
                if (currentPosition2 > time) {
                    String time1 = materialWareBeen.get(i).getTime();
                    ImageLoader.load(materialWareBeen.get(i).getPicture())
                            .placeholder(R.drawable.ic_mini_card_audio) //默认图
                            .into(iv);
                    return time1;
                }
            }
        }
        // No match, or no pictures, returns an empty string without touching the view.
        return "";
    }

    /**
     * 保存当前材料id及其播放速度
     */
    public static void savePlaySpeed(String newMaterialId,  float playSpeed) {
            // Id and speed go under two keys so getPlaySpeed can tell which material the speed
            // belongs to.
            MBASPUtil.getKePlayInstance().setStringValue(StringFog.decrypt(new byte[]{}, new byte[]{}),newMaterialId);
            MBASPUtil.getKePlayInstance().setFloatVale(StringFog.decrypt(new byte[]{}, new byte[]{}), playSpeed);
    }

    public static float getPlaySpeed(String newMaterialId) {
        // Speed defaults to 1 when none is stored. A non-empty id different from the stored one
        // resets the speed to 1.0 and records that id; e.g. stored "a" at 1.5, asking for "b"
        // gives 1.0, and asking for "a" afterwards also gives 1.0. An empty id returns whatever
        // speed is stored.
        float playSpeed = MBASPUtil.getKePlayInstance().getFloatVale(StringFog.decrypt(new byte[]{}, new byte[]{}), 1);
        String materialId = MBASPUtil.getKePlayInstance().getStringValue(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (!MBAStringUtils.isEmpty(newMaterialId) && !TextUtils.equals(newMaterialId, materialId)){
                savePlaySpeed(newMaterialId, 1.0f);
                return 1.0f;
        }
        return playSpeed;
    }

    public static void saveOriginPlayTime(float originPlayTime) {
        MBASPUtil.getKePlayInstance().setFloatVale(StringFog.decrypt(new byte[]{}, new byte[]{}), originPlayTime);
    }


    public static float getOriginPlayTime() {
        // Falls back to 0 when nothing has been saved.
        float originPlayTime = MBASPUtil.getKePlayInstance().getFloatVale(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
        return originPlayTime;
    }

    public static void recordPlayTime(long curPostition) {
        MBASPUtil.getKePlayInstance().setLongVale(StringFog.decrypt(new byte[]{}, new byte[]{}), curPostition);
    }

    public static long getPlayTimeRecord() {
        // Falls back to 0 when nothing has been recorded.
        long playTimeRecord = MBASPUtil.getKePlayInstance().getLongVale(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
        return playTimeRecord;
    }

    public static void clearPlaySpeedRecord() {
        // Does nothing while MBAPlayer reports playing; otherwise blanks the stored id and resets
        // the speed to 1.0, so the next getPlaySpeed with a non-empty id records that id and
        // returns 1.0.
        if (MBAPlayer.get().isPlaying()){
            return;
        }
        MBASPUtil.getKePlayInstance().setStringValue(StringFog.decrypt(new byte[]{}, new byte[]{})
                ,"");
        MBASPUtil.getKePlayInstance().setFloatVale(StringFog.decrypt(new byte[]{}, new byte[]{})
                , 1.0f);
    }

    /**
     * The plan list and the single plan use separate keys; getNextPlayMaterial reads only the
     * single plan.
     */
    public static void saveAllPlanModelList(List<RemotePlanModel> planModelList){
        String planModelString = MBAJsonUtils.objectToString(planModelList);
        MBASPUtil.getKePlayInstance().setStringValue(StringFog.decrypt(new byte[]{}, new byte[]{}), planModelString);
    }
    public static void savePlanModel(RemotePlanModel   planModel){
        String planModelString = MBAJsonUtils.objectToString(planModel);
        MBASPUtil.getKePlayInstance().setStringValue(StringFog.decrypt(new byte[]{},
                new byte[]{}), planModelString);
    }
    public static List<RemotePlanModel> getAllPlanModelList(){
        List<RemotePlanModel> planModelList = MBAJsonUtils.jsonToList(MBASPUtil.getKePlayInstance().getStringValue(StringFog.decrypt(new byte[]{}, new byte[]{})),
                RemotePlanModel.class);
        return  planModelList;
    }
    public static RemotePlanModel getPlanModel(){
        RemotePlanModel remotePlanModel = MBAJsonUtils.jsonToModel(MBASPUtil.getKePlayInstance().getStringValue(StringFog.decrypt(new byte[]{},
                new byte[]{})),
                RemotePlanModel.class);
        return remotePlanModel;
    }
    /**
     * Accepts any object, but getBeforeTaskInfo reads the JSON back as StudyTaskModel.
     */
    public static void setBeforeTaskInfo(Object beforeTaskInfo){
        String beforeTaskInfoString = MBAJsonUtils.objectToString(beforeTaskInfo);
        MBASPUtil.getKePlayInstance().setStringValue(StringFog.decrypt(new byte[]{}, new byte[]{}),  beforeTaskInfoString);
    }

    public static StudyTaskModel getBeforeTaskInfo(){
        StudyTaskModel studyTaskModel = MBAJsonUtils.jsonToModel(MBASPUtil.getKePlayInstance().getStringValue(StringFog.decrypt(new byte[]{}, new byte[]{})), StudyTaskModel.class);
        return  studyTaskModel;
    }
    /**
     * Same as setBeforeTaskInfo but under its own key, read back by getAfterTaskInfo.
     */
    public static void setAfterTaskInfo(Object afterTaskInfo){
        String beforeTaskInfoString = MBAJsonUtils.objectToString(afterTaskInfo);
        MBASPUtil.getKePlayInstance().setStringValue(StringFog.decrypt(new byte[]{}, new byte[]{}), beforeTaskInfoString);
    }

    public static StudyTaskModel getAfterTaskInfo(){
        StudyTaskModel studyTaskModel = MBAJsonUtils.jsonToModel(MBASPUtil.getKePlayInstance().getStringValue(StringFog.decrypt(new byte[]{}, new byte[]{})),
                StudyTaskModel.class);
        return  studyTaskModel;
    }

    public static void setCanCheckIsBindWX(boolean b) {
        MBASPUtil.getKePlayInstance().setBooleanValue(StringFog.decrypt(new byte[]{}, new byte[]{}), b);
    }

    public static boolean getCanCheckIsBindWX() {
        return MBASPUtil.getKePlayInstance().getBooleanValue(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Kept in the general store from getInstance rather than the player store; the getter falls
     * back to 0.
     */
    public static void enableDownloadFlag(int integer) {
        MBASPUtil.getInstance().setIntVale(StringFog.decrypt(new byte[]{}, new byte[]{}), integer);
    }
    public static int getEnableDownloadFlag( ) {
        return MBASPUtil.getInstance().getIntVale(StringFog.decrypt(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * Returns the first stored column whose id equals the current material's course id, or null.
     * Because a blank model is used when no material is stored, a null course id matches only a
     * column whose id is also null.
     */
    public static ColumnListModel getDownLoadCourse( ) {
        MaterialListModel curPlayMaterial = getCurPlayMaterial();

        List<ColumnListModel> courseList = getCourseList();
        ColumnListModel downLoadColumn = null;
        String courseId = curPlayMaterial.getCourseId();
        for (int i = 0; i < courseList.size(); i++) {
            if (TextUtils.equals(courseList.get(i).getId(), courseId)){
                downLoadColumn = courseList.get(i);
                break;
            }
        }
        return downLoadColumn;
    }
}
