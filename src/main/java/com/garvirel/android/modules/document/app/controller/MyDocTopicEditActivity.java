/*
 * Loads one document topic by the id passed in the screen parameters, fills the title, summary and
 * category fields from it, and saves edits back through DocServiceImpl. The values loaded are kept
 * as origin fields, and isCanSave compares the current inputs against them. That check runs on
 * every text change and every category change, and it turns the toolbar submit label on or off.
 * Chosen categories live in typeList and topicTypeId, which only setTopicType writes. The category
 * popup gets a deep copy of typeList and changes nothing until its save callback runs.
 */
package com.garvirel.android.modules.document.app.controller;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.helper.DocTopicTypePopHelper;
import com.garvirel.android.modules.document.app.model.DocTopicModel;
import com.garvirel.android.modules.document.app.model.DocTopicTypeModel;
import com.garvirel.android.modules.document.app.service.DocServiceImpl;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/doc/topic/list/edit")
public class MyDocTopicEditActivity extends MBABaseActivity implements View.OnClickListener, TextWatcher{

    private TextView tvSubmit;
    private EditText edTitle;
    private EditText edSummary;
    private TextView tvSelect;
    private DocTopicModel model;
    /**
     * Id of the topic being edited, read from the screen parameters in initView and sent back
     * unchanged on save.
     */
    private String topicId;
    /**
     * Category id of the last entry in the chosen list. It stays null until setTopicType runs and
     * becomes "" when no entry has a category id.
     */
    private String topicTypeId;

    /**
     * Snapshot of the loaded values. isCanSave compares the inputs against these to decide whether
     * anything has changed.
     */
    private String originTitle = "";
    private String originSummary = "";
    private String originSelect = "";

    /**
     * Chosen categories with every entry that had an empty category id removed.
     */
    private List<DocTopicTypeModel.Children> typeList = new ArrayList<>();

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Both edit texts share this watcher, so each edit to the title or summary rechecks whether
     * saving is allowed.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setSubmitStyle();
    }

    private void initData() {
        if (model == null) {
            return;
        }
        if(model.getInfo() == null){
            return;
        }
        originTitle = model.getInfo().getTitle();
        originSummary = model.getInfo().getSummary();
        // The categories are set before the text fields, so originSelect is ready when the setText
        // calls below fire onTextChanged and run isCanSave.
        if (model.getInfo().getTopic_categories() != null){
            setTopicType(model.getInfo().getTopic_categories(), true);
        }
        edTitle.setText(originTitle);
        edSummary.setText(originSummary);
        // Puts the cursor after the loaded title.
        edTitle.setSelection(originTitle.length());
    }

    private void loadData() {
        MBALoadingDialog.showProgressDialog(context);
        DocServiceImpl.getInstance().getTopicDetail(topicId, new MBAUICallback<DocTopicModel>() {
            @Override
            public void onSuccess(Boolean closeLoading, DocTopicModel data) {
                MBALoadingDialog.hideProgressDislog();
                model = data;
                initData();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMsg);
                // Closes the screen only when the error message matches one fixed text. For any
                // other error the screen stays open with empty fields.
                if(errorMsg != null && errorMsg.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    finish();
                }
            }
        });
    }

    private void setSubmitStyle() {
        if (isCanSave()) {
            tvSubmit.setTextColor(ContextCompat.getColor(context, R.color.main_color));
            tvSubmit.setEnabled(true);
        } else {
            tvSubmit.setTextColor(ContextCompat.getColor(context, R.color.disable_text));
            tvSubmit.setEnabled(false);
        }
    }

    /**
     * Joins the category names into tvSelect and records the id of the last kept entry. Entries
     * with an empty id are removed from the passed list itself. Example: [A(id 1), B(no id), C(id
     * 3)] removes B, joins A and C, and sets topicTypeId to 3.
     */
    private void setTopicType(List<DocTopicTypeModel.Children> list, boolean isOrigin){
        StringBuilder builder = new StringBuilder();
        String topicId = "";
        for(int i = 0; i < list.size(); i ++){
            if(TextUtils.isEmpty(list.get(i).getCategory_id())){
                // Stepping i back re-checks the element that moved into this index after the
                // removal.
                list.remove(i);
                i--;
                continue;
            }
            builder.append(list.get(i).getCategory_name()).append(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if(i == list.size() - 1){
                topicId = list.get(i).getCategory_id();
            }
        }
        String select = builder.toString();
        if(!TextUtils.isEmpty(select)){
            // Cuts the final character from the joined text.
            select = select.substring(0, select.length() - 1);
            tvSelect.setText(select);
        } else {
            tvSelect.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        // Only the first call, made from the loaded model, records the baseline that isCanSave
        // uses to spot a changed selection.
        if (isOrigin){
            originSelect = tvSelect.getText().toString();
        }
        setSubmitStyle();
        this.topicTypeId = topicId;
        typeList.clear();
        typeList.addAll(list);
    }

    private void showTopicType(){
        // The popup works on a copy, so choices it drops without saving leave typeList untouched.
        List<DocTopicTypeModel.Children> list = (List<DocTopicTypeModel.Children>) MBAStringUtils.deepCopy(typeList);
        DocTopicTypePopHelper.with(context).setList(list).show(findViewById(R.id.iv_right))
                .setOnCatalogClickListener(new DocTopicTypePopHelper.OnCatalogClickListener() {
                    @Override
                    public void save(List<DocTopicTypeModel.Children> chooseTypeList) {
                        if(chooseTypeList != null) {
                            setTopicType(chooseTypeList, false);
                        }
                    }
                });
    }

    private void submit() {
        String title = edTitle.getText().toString();
        if(TextUtils.isEmpty(title)){
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        String summary = edSummary.getText().toString();
        MBALoadingDialog.showProgressDialog(context);
        // topicTypeId can be null or "" here if no category was ever set or kept.
        DocServiceImpl.getInstance().saveDocTopicType(title, summary, topicTypeId,
                topicId, new MBAUICallback<NormalDataModel>() {
                    @Override
                    public void onSuccess(Boolean closeLoading, NormalDataModel data) {
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        MBALoadingDialog.hideProgressDislog();
                        MBAToast.show(errorMsg);
                    }
                });
    }

    @Override
    protected void initView() {
        // The returned right-side label is the submit button. It starts in the disabled colour,
        // and this activity handles its clicks.
        tvSubmit = ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), R.color.disable_text, this);
        topicId = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        edTitle = findViewById(R.id.ed_title);
        edSummary = findViewById(R.id.ed_content);
        tvSelect = findViewById(R.id.tv_right);
        tvSelect.setOnClickListener(this);
        // The watchers are attached before loadData, so filling the fields from the model also
        // refreshes the submit state.
        edTitle.addTextChangedListener(this);
        edSummary.addTextChangedListener(this);
        loadData();
    }

    /**
     * Requires a non-empty title, then returns true if the summary, the category text or the title
     * differs from the loaded value. Example: loaded summary "x" with the field now empty fails
     * the first summary check but passes the second, so the result is true.
     */
    public boolean isCanSave(){
        String title = edTitle.getText().toString();
        String summary = edSummary.getText().toString();
        if (TextUtils.isEmpty(title)){
            return false;
        }
        String select = tvSelect.getText().toString();
        if (!TextUtils.isEmpty(summary) && !summary.equals(originSummary)){
            return true;
        }
        if (!TextUtils.isEmpty(originSummary) && !originSummary.equals(summary)){
            return true;
        }
        if (!select.equals(originSelect) || !title.equals(originTitle)){
            return true;
        }
        return false;
    }

    @Override
    protected int layoutId() {
        return R.layout.document_edit_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_rightLabel:
                submit();
                break;
            case R.id.tv_right:
                showTopicType();
                break;
        }
    }
}
