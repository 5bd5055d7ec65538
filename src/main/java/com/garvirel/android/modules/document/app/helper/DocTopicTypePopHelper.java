/*
 * Shows a bottom popup for picking a document category from a tree up to three levels deep, with a
 * tab strip showing the chosen path and a list showing one level at a time. A caller builds it
 * with with(activity), hands over the current path through setList (which starts the network
 * load), registers a save listener and calls show. When the load succeeds, initData puts a leading
 * entry with an empty id at the front of every level, keeps the tree in allList and restores the
 * selection from the path. After that, list clicks extend or trim tabList and tab taps switch
 * which level the list shows, with currentIndex as the shared state between them. Save passes
 * tabList to the listener.
 */
package com.garvirel.android.modules.document.app.helper;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.adapter.DocTopicTypeAdapter;
import com.garvirel.android.modules.document.app.model.DocTopicTypeModel;
import com.garvirel.android.modules.document.app.service.DocServiceImpl;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.TabModel;
import com.flyco.tablayout.CommonTabLayout;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 文档书库聚合分类
 */

public class DocTopicTypePopHelper implements View.OnClickListener, PopupWindow.OnDismissListener, OnTabSelectListener {

    /**
     * Values for currentIndex, the level the list shows: TYPE is the top level, TYPE1 the children
     * of a top-level item, TYPE2 the level below that.
     */
    private static final int TYPE = 0;
    private static final int TYPE1 = 1;
    private static final int TYPE2 = 2;

    private PopupWindow popuWindow;
    private Activity activity;
    private ArrayList<CustomTabEntity> mTabEntities;
    private CommonTabLayout tabLayout;
    private RecyclerView recyclerView;
    private ImageView ivClose;
    private TextView tvSave;
    private DocTopicTypeAdapter adapter;
    /**
     * The chosen path, one entry per level from the top. After setList it is the caller's own list
     * object, so clicks change the caller's list in place.
     */
    private List<DocTopicTypeModel.Children> tabList = new ArrayList<>();
    /**
     * Top level of the loaded tree, with its leading empty-id entry. Every tree walk and selection
     * reset starts here.
     */
    private List<DocTopicTypeModel.Children> allList = new ArrayList<>();
    /**
     * Item from the last list click. It is read again in setTabTitle.
     */
    private DocTopicTypeModel.Children clickModel;
    private boolean isNeedChange;

    private OnCatalogClickListener listener;

    /**
     * Callback for the Save button. It receives the same tabList object the popup edits.
     */
    public  interface OnCatalogClickListener{

        /**
         * 保存
         */
        void save(List<DocTopicTypeModel.Children> list);
    }


    /**
     * Private so that instances come only from with(). The layout, adapter and listeners are ready
     * before setList or show is called.
     */
    private DocTopicTypePopHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        LayoutInflater inflater = activity.getLayoutInflater();
        View customView = inflater.inflate(R.layout.layout_doc_topic_type, null);
        // The last argument makes the popup focusable, so it takes key and touch input while it is
        // shown.
        popuWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //测量内容尺寸
        customView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 设置点击其他区域关闭弹窗
        popuWindow.setOutsideTouchable(true);
        // Gives the window a background to go with setOutsideTouchable, so a tap outside the
        // content closes the popup.
        popuWindow.setBackgroundDrawable(new BitmapDrawable());
        popuWindow.setAnimationStyle(R.style.popup_window_anim);

        tabLayout =  customView.findViewById(R.id.tabLayout);

        ivClose = customView.findViewById(R.id.iv_close);
        tvSave = customView.findViewById(R.id.tv_save);
        mTabEntities = new ArrayList<>();
        // A tab tap goes to onTabSelect, which changes the level the list shows without changing
        // tabList.
        tabLayout.setOnTabSelectListener(this);
        initAdapter(customView);
        initListener();
    }

    /**
     * Click handling first trims tabList back to the level being picked, then appends the clicked
     * item. It then either goes one level down or, for a leaf, stays on the same level and only
     * rebuilds the tabs.
     */
    private void initAdapter(View customView) {
        recyclerView = customView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DocTopicTypeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position refers to whatever list the adapter shows right now, which may be
                // any of the three levels.
                clickModel = adapter.getDataList().get(position);

                // currentIndex is the level of the item just clicked. It moves down a level only
                // when that item has children, so a leaf click leaves the level unchanged.
                switch (currentIndex){
                    case TYPE:

                        if(clickModel.getCategory_childrens()!=null&&clickModel.getCategory_childrens().size()>0){
                            currentIndex = TYPE1;
                        }

                        // A top-level pick starts a new path, so the whole old path is dropped and
                        // every selection flag in the tree is reset.
                        tabList.clear();
                        setSelectNo(true,true,true);

                        break;
                    case TYPE1:
                        if(clickModel.getCategory_childrens()!=null&&clickModel.getCategory_childrens().size()>0){
                            currentIndex = TYPE2;
                        }

                        // A second-level pick keeps only the top-level entry. This expects tabList
                        // to already hold that entry, from an earlier click or from setList.
                        DocTopicTypeModel.Children children1 = tabList.get(0);
                        tabList.clear();
                        tabList.add(children1);

                        //清除2 3的选中状态
                        setSelectNo(false,true,true);
                        break;
                    case TYPE2:

                        //选择终点
                        if(tabList.size()==3){
                            tabList.remove(2);
                        }
                        setSelectNo(false,false,true);
                        break;
                }

                //选中状态
                for (DocTopicTypeModel.Children child : adapter.getDataList()) {
                    if(child.getCategory_id().equals(clickModel.getCategory_id())){
                        child.setSelect(true);
                    }else {
                        child.setSelect(false);
                    }
                }

                // The tabs are rebuilt from scratch each time. setTabTitle only appends, so this
                // clear stops old tabs from piling up.
                mTabEntities.clear();
                tabList.add(clickModel);


                // An item with children opens its level and adds an extra trailing tab for the
                // level not chosen yet. A leaf only refreshes the flags, and its name becomes the
                // last tab.
                if(clickModel.getCategory_childrens()!=null&&clickModel.getCategory_childrens().size()>0){
                    adapter.setDataList(clickModel.getCategory_childrens());

                    setTabTitle(false);
                }else {
                    //刷新
                    adapter.notifyDataSetChanged();
                    setTabTitle(true);
                }
            }
        });
    }

    /**
     * 设置选中状态 - false 全部设置为没选中
     */
    private void setSelectNo(boolean cat1,boolean cat2,boolean cat3) {
        // Each flag clears the selection on one level: cat1 the top, cat2 the second and cat3 the
        // third. A false flag keeps that level's flags as they are. Null items and null child
        // lists are skipped at every depth.
        for (DocTopicTypeModel.Children child1 : allList) {
            if(child1==null){
                continue;
            }
            if(cat1){
                child1.setSelect(false);
            }
            //二级
            if(child1.getCategory_childrens()==null){
                continue;
            }
            for (DocTopicTypeModel.Children child2 : child1.getCategory_childrens()) {
                if(child2==null){
                    continue;
                }
                if(cat2){
                    child2.setSelect(false);
                }

                if(child2.getCategory_childrens()==null){
                    continue;
                }

                for (DocTopicTypeModel.Children child3 : child2.getCategory_childrens()) {
                    if(child3==null){
                        continue;

                    }
                    if(cat3){
                        child3.setSelect(false);
                    }
                }
            }
        }
    }

    private int currentIndex = TYPE;//当前     0 一级  1 二级  2 三级


    /**
     * 初始数据
     */
    private void initData(List<DocTopicTypeModel.Children> list) {


        // The first pass goes over third-level lists. It puts an empty-id entry at index 0 of each
        // one and, where the path's second entry matches by id but has no children, swaps in the
        // loaded node.
        for (int j = 0; j < list.size(); j++) {
            if(list.get(j)==null){
                continue;
            }
            if(list.get(j).getCategory_childrens() == null){
                continue;
            }
            List<DocTopicTypeModel.Children> threeList = list.get(j).getCategory_childrens();
            for (int m = 0; m < threeList.size(); m++) {

                if(threeList.get(m)==null){
                    continue;
                }
                //四层
                if(threeList.get(m).getCategory_childrens() == null){
                    continue;
                }

                // This list is changed in place, so the inserted entry becomes part of the model
                // that allList later holds.
                List<DocTopicTypeModel.Children> fourList = threeList.get(m).getCategory_childrens();

                //重新拼接四层，添加全部
                fourList.add(0,new DocTopicTypeModel.Children(StringFog.decrypt(new byte[]{},
                        new byte[]{}),""));
                //对三层状态做更新
                if(tabList.size()>1 && threeList.get(m).getCategory_id().equals(tabList.get(1).getCategory_id())){
                    // The path given to setList can hold nodes without child lists. Swapping in
                    // the loaded node lets later tree walks and setTabTitle see its children.
                    if(fourList.size()>0 && tabList.get(1).getCategory_childrens()==null){
                        tabList.set(1,threeList.get(m));
                    }
                }
            }
        }

        // The second pass does the same one level up. It runs after the first pass so that the
        // third-level inserts go only into the real nested lists.
        for (int j = 0; j < list.size(); j++) {
            if(list.get(j)==null){
                continue;
            }

            if(list.get(j).getCategory_childrens() == null){
                continue;
            }
            List<DocTopicTypeModel.Children> threeList = list.get(j).getCategory_childrens();
            //插入全部数据，重新赋值
            threeList.add(0,new DocTopicTypeModel.Children(StringFog.decrypt(new byte[]{},
                    new byte[]{}),""));

            // The path's top entry is swapped for the loaded node when their ids match, for the
            // same reason as above.
            if(tabList.size()>0 && list.get(j).getCategory_id().equals(tabList.get(0).getCategory_id())){
                if(threeList.size()>0 && tabList.get(0).getCategory_childrens()==null){
                    tabList.set(0,list.get(j));
                }
            }
        }


        //首位插入数据
        list.add(0,new DocTopicTypeModel.Children(StringFog.decrypt(new byte[]{},
                new byte[]{}),""));

        // The leading top-level entry is added before copying, so allList[0] is that entry and the
        // real categories follow it.
        allList.addAll(list);

        //默认展示
        if(tabList.size()>0){
            //最后选中的分类还有子分类
            if(tabList.get(tabList.size()-1).getCategory_childrens()!=null){
                setTabTitle(false);
            }else {
                setTabTitle(true);
            }
        }else {
            setTabTitle(false);
        }


        // Restores the saved path: it looks for the deepest matching node, marks it and its
        // parents as selected, then shows its level. For a path [A, B, C] it finds C under B,
        // marks C, B and A, shows B's children and sets TYPE2.
        if(tabList.size()>0){
            for (DocTopicTypeModel.Children child1 : list) {
                if(child1==null){
                    continue;
                }

                if(child1.getCategory_childrens()!=null){
                    //第二层
                    for (DocTopicTypeModel.Children child2 : child1.getCategory_childrens()) {
                        if(child2==null){
                            continue;
                        }
                        if(child2.getCategory_childrens()!=null){

                            //三层
                            for (DocTopicTypeModel.Children child3 : child2.getCategory_childrens()) {
                                if(child3==null){
                                    continue;
                                }
                                // The third-level check runs before the second-level check for the
                                // same item, so a full path is matched at its deepest entry first.
                                if(tabList.size()>2 && tabList.get(2).getCategory_id().equals(child3.getCategory_id())){
                                    child3.setSelect(true);
                                    child2.setSelect(true);
                                    child1.setSelect(true);
                                    currentIndex = TYPE2;
                                    adapter.setDataList(child2.getCategory_childrens());
                                    return;
                                }

                            }

                        }

                        // A second-level match shows that node's children if it has any, and its
                        // siblings under the top-level parent otherwise.
                        if(tabList.size()>1 && tabList.get(1).getCategory_id().equals(child2.getCategory_id())){
                            child2.setSelect(true);
                            child1.setSelect(true);

                            //二级确认分类
                            if(child2.getCategory_childrens()!=null){
                                adapter.setDataList(child2.getCategory_childrens());

                                currentIndex = TYPE2;
                            }else {
                                adapter.setDataList(child1.getCategory_childrens());

                                currentIndex = TYPE1;
                            }
                            return;
                        }
                    }
                }

                //一层
                if(tabList.size()>0 && tabList.get(0).getCategory_id().equals(child1.getCategory_id())){
                    child1.setSelect(true);

                    adapter.setDataList(list);

                    //一级确认分类
                    if(child1.getCategory_childrens()!=null){
                        adapter.setDataList(child1.getCategory_childrens());

                        currentIndex = TYPE1;
                    }else {
                        adapter.setDataList(list);

                        currentIndex = TYPE;
                    }
                    return;
                }
            }
        }

        // This is reached when the path is empty or no id matched, so the list opens on the top
        // level.
        adapter.setDataList(allList);
    }


    private void initListener() {
        ivClose.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        popuWindow.setOnDismissListener(this);


        //设置recyclerview的高度为屏幕的2/5
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        // Sets the list height to two fifths of the screen height, in integer pixels. For example,
        // 2000 * 2 / 5 = 800.
        layoutParams.height = MBADimension.getScreenHight()*2/5;
        recyclerView.setLayoutParams(layoutParams);

        tvSave.setText(StringFog.decrypt(new byte[]{},
                new byte[]{}));
    }

    private void loadData(){

        // The progress dialog is hidden on both success and failure, so the popup never waits with
        // the dialog still up.
        MBALoadingDialog.showProgressDialog(activity);

        DocServiceImpl.getInstance().getDocTopicType(new MBAUICallback<DocTopicTypeModel.Children>() {
            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(msg);
            }

            @Override
            public void onSuccess(Boolean aBoolean, List<DocTopicTypeModel.Children> data) {
                MBALoadingDialog.hideProgressDislog();
                initData(data);
            }
        });

    }

    /**
     * Each call makes a new popup with a fresh inflated layout and an empty tree.
     */
    public static DocTopicTypePopHelper with(Activity activity) {
        return new DocTopicTypePopHelper(activity);
    }

    public void dismiss() {
        if (popuWindow != null && popuWindow.isShowing()) {
            popuWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_save:
                // Passes the live tabList rather than a copy. setOnCatalogClickListener must have
                // been called before Save can be used.
                listener.save(tabList);
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss() {
        WikiPlayHelper.with(activity).cancelBackground();//关闭弹窗的时候 去掉背景阴影
    }


    @Override
    public void onTabSelect(int position) {
        // Positions inside tabList stand for chosen entries. A position past the end is the extra
        // trailing tab that setTabTitle(false) adds.
        if(tabList.size()-1>= position){

            String id = tabList.get(position).getCategory_id();
            // Leading entries have empty ids, and tapping such a tab leaves the list as it is.
            if(TextUtils.isEmpty(id)){
               return;
            }

            for (DocTopicTypeModel.Children child1 : allList) {
                if(child1==null){
                    continue;
                }

                // The id is looked up through the tree. The level where it is found decides the
                // list shown: a match on the second level shows that item with its siblings under
                // the same parent.
                if(child1.getCategory_id().equals(id)){
                    currentIndex = TYPE;
                    adapter.setDataList(allList);
                   return;
                }

                if(child1.getCategory_childrens()==null){
                    continue;
                }
                //第二层
                for (DocTopicTypeModel.Children child2 : child1.getCategory_childrens()) {
                    if(child2==null){

                        continue;
                    }
                    if(child2.getCategory_id().equals(id)){
                        currentIndex = TYPE1;
                        adapter.setDataList(child1.getCategory_childrens());
                        return;
                    }

                    if(child2.getCategory_childrens()==null){
                        continue;
                    }

                    //三层
                    for (DocTopicTypeModel.Children child3 : child2.getCategory_childrens()) {
                        if(child3==null){
                            continue;
                        }
                        if(child3.getCategory_id().equals(id)){
                            currentIndex = TYPE2;
                            adapter.setDataList(child2.getCategory_childrens());
                            return;
                        }
                    }
                }
            }
        }else {

            // For the trailing tab, the list is taken from the selection flags. If the selected
            // second-level node has children, its children are shown at TYPE2. Otherwise the list
            // falls back to the selected top-level node's children at TYPE1.
            for (DocTopicTypeModel.Children child1 : allList) {
                if(child1==null||!child1.isSelect()||child1.getCategory_childrens()==null){
                    continue;
                }
                //第二层
                for (DocTopicTypeModel.Children child2 : child1.getCategory_childrens()) {
                    if(child2==null){
                        continue;
                    }

                    //最后一层
                    if(child2.getCategory_childrens()!=null&&child2.isSelect()){
                        currentIndex = TYPE2;
                        adapter.setDataList(child2.getCategory_childrens());
                        return;
                    }else {
                        // This does not return, so the loop goes on and a selected second-level
                        // node with children found later still wins.
                        currentIndex = TYPE1;
                        adapter.setDataList(child1.getCategory_childrens());
                    }
                }

            }

        }

    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * 初始化
     */
    public DocTopicTypePopHelper setList(List<DocTopicTypeModel.Children> list) {
        // Only stores the path and starts the load. The list and tabs are filled when initData
        // runs in the success callback.
        this.tabList = list;

        loadData();
        return this;
    }


    public DocTopicTypePopHelper show(View anchor) {
        WikiPlayHelper.with(activity).addBackground();//打开弹窗的时候 添加背景阴影
        // The popup is shown at the bottom of the anchor's window. The shade added before it is
        // removed in onDismiss.
        popuWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        return this;
    }

    private void setTabTitle(boolean same){
        isNeedChange = false;
        // Adds one tab per non-null path entry, after whatever mTabEntities already holds. Callers
        // clear it first when the tabs must be rebuilt.
        for (int i = 0; i < tabList.size(); i++) {
            if(tabList.get(i)!=null){

                if(clickModel!=null&&clickModel.getCategory_childrens()==null&&
                        !tabList.get(i).getCategory_name().equals(clickModel.getCategory_name())){
                    isNeedChange = true;
                }
                mTabEntities.add(new TabModel(tabList.get(i).getCategory_name(), 0, 0));
            }
        }

            // When same is false, the extra trailing tab is added. Its index equals
            // tabList.size(), which onTabSelect treats as the level not chosen yet.
            if(!same){
                //增加全部
                mTabEntities.add(new TabModel(StringFog.decrypt(new byte[]{},
                        new byte[]{}), 0, 0));
            }

        tabLayout.setTabData(mTabEntities);


        // The last tab is selected after a 100 ms delay on a Handler bound to the calling thread's
        // looper. For a path of two with the extra tab, that is index 2.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.setCurrentTab(mTabEntities.size()-1);
            }
        },100);
    }

    /**
     * Must be set before the user taps Save, because onClick calls this listener without a null
     * check.
     */
    public void setOnCatalogClickListener(OnCatalogClickListener listener){
        this.listener = listener;
    }


}
