/*
 * Shows the current user's own membership details inside a class, taking the class member model
 * from ClassInfoHelper. initView builds two lists: the personal data fields, loaded through
 * getMemberInfo, and the user's groups, loaded through getMemberGroupList. It also sets up a
 * switch whose state is sent to the server through setMemberInfo. Editing runs in two steps:
 * showEditDialog records the key in the shared field "field", and CreateDialog later reports only
 * the text to onConfirm, which uses that key to choose between KeService and PassportService.
 * Leaving the class goes through a confirmation dialog and then exitClass, except for the creator,
 * who gets the route dialog of showChangeCreateDialog instead.
 */
package com.garvirel.android.modules.keclass.controller;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.adapter.PersonalDataAdapter;
import com.garvirel.android.modules.keclass.adapter.PersonalGroupListAdapter;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.model.ClassInfoModel;
import com.garvirel.android.modules.keclass.model.GroupModel;
import com.garvirel.android.modules.keclass.pop.CreateDialog;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.view.MBAListItem;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;
import com.garvirel.passport.service.PassportService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Personal Info, user info in class
 */
@Route(path = "/keclass/grouppersonal")
public class ClassPersonalActivity extends MBABaseActivity implements View.OnClickListener, CreateDialog.ClickConfirmListener {


    /**
     * Rows declared here. Only the nickname and switch rows are looked up in initView.
     */
    private MBAListItem itemPersonName, itemPersonNickName, itemPersonMobile, itemPersonCompany, itemPersonPosition, itemPersonSwitch;

    private PersonalGroupListAdapter adapter;
    private PersonalDataAdapter personalDataAdapter;
    private RecyclerView recyclerView, personDatarecyclerView;
    private ClassInfoModel classInfoModel;
    private View llSectionList;
    /**
     * Key of the value being changed. showEditDialog or the switch listener set it, and onConfirm
     * and the setMemberInfo success callback read it, so it must be set before those run.
     */
    private String field;
    /**
     * Mirrors the switch's checked state and whether the personal data list is visible.
     */
    private boolean isOpen;
    /**
     * Null until getMemberInfo succeeds. Item clicks and onConfirm read from it by position and by
     * key.
     */
    List<ClassInfoModel.ShowFields> showFields;
    private int openinfo;

    /**
     * Asks KeService to remove the user from this class. On success it shows a toast, sets result
     * code 4370 for the calling screen, opens a fixed route and finishes this activity.
     */
    private void exitClass() {
        BeanContext.getBean(KeService.class).exitClass(classInfoModel.getClassId(), new MBAUICallback<JSONObject>() {

            @Override
            public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                setResult(4370);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                finish();
            }

            @Override
            public void onFailure(int i, String s) {
                // Only error code 30009 opens the same dialog the creator gets, with the server's
                // message as its text. Any other code just shows the message as a toast.
                if (i == 30009) {
                    showChangeCreateDialog(s);
                } else {
                    MBAToast.show(s);
                }

            }
        });
    }

    private void getMemberInfo() {
        MBALoadingDialog.showProgressDialog(context);
        // The progress dialog shown above is hidden in both callbacks.
        BeanContext.getBean(KeService.class).getMemberInfo(classInfoModel.getClassId(), StringFog.decrypt(new byte[]{}, new byte[]{}), new MBAUICallback<ClassInfoModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, ClassInfoModel classInfoModel) {
                MBALoadingDialog.hideProgressDislog();
                // The callback's classInfoModel parameter shadows the activity field, so only the
                // show fields are taken from the response. The field itself is not replaced.
                showFields = new ArrayList<>();
                showFields.addAll(classInfoModel.getShowFields());
                personalDataAdapter.setDataList(showFields);
            }

            @Override
            public void onFailure(int i, String s) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(s);
            }
        });
    }

    /**
     * Sends a value under the current "field" key. The nickname edit uses it, and so does the
     * switch, which passes "1" or "0".
     */
    private void setMemberInfo(String nickName) {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).updatePersonInfo(classInfoModel.getClassId(), field, nickName, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean aBoolean, JSONObject jsonObject) {

                MBALoadingDialog.hideProgressDislog();
                // Only when the key matches this one fixed key does success show a toast and write
                // the new text into the nickname row. Other keys, such as the switch key, just
                // hide the progress dialog.
                if (field.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    //set NickName
                    itemPersonNickName.setMessageText(nickName);

                }
            }

            @Override
            public void onFailure(int i, String s) {
                MBAToast.show(s);
                MBALoadingDialog.hideProgressDislog();
            }
        });
    }


    /**
     * The right button closes the dialog and opens a fixed route, passing the class id under one
     * parameter key.
     */
    private void showChangeCreateDialog(String text) {
        final AskDialog askDialog = AskDialog.with(context);
        askDialog.setParams(text);
        askDialog.setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        askDialog.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDialog.dismiss();
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classInfoModel.getClassId());
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
            }
        }).show();
    }

    private void showEditDialog(String editText, String field, String content) {
        // Stored in the activity because CreateDialog passes only the entered text back to
        // onConfirm.
        this.field = field;
        CreateDialog.with(context).
                setTitle(editText).
                setHintContent(content).
                setClickConfirmListener(ClassPersonalActivity.this).
                show();
    }

    @SuppressLint({"WrongViewCast"})
    @Override
    protected void initView() {

        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));
        llSectionList = findViewById(R.id.ll_section_list);
        TextView txtSectionListName = llSectionList.findViewById(R.id.text_section_name);
        txtSectionListName.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Every later request takes the class id from this model, so ClassInfoHelper must hold it
        // before this screen opens.
        classInfoModel = ClassInfoHelper.getClassMemberInfoModel();
        personDatarecyclerView = findViewById(R.id.rcv_person_data);
        personDatarecyclerView.setLayoutManager(new LinearLayoutManager(context));
        personDatarecyclerView.addItemDecoration(new LineItemDivider());
        personalDataAdapter = new PersonalDataAdapter();
        personDatarecyclerView.setAdapter(personalDataAdapter);

        itemPersonSwitch = (MBAListItem) findViewById(R.id.im_person_switch);

        // An openinfo of exactly 1 starts the switch on with the data list visible. Any other
        // value starts it off with the list gone.
        if (classInfoModel.getOpeninfo() == 1) {
            itemPersonSwitch.setSwitchChecked(true);
            isOpen = true;
            personDatarecyclerView.setVisibility(View.VISIBLE);

        } else {
            itemPersonSwitch.setSwitchChecked(false);
            isOpen = false;
            personDatarecyclerView.setVisibility(View.GONE);
        }
        // Each click flips isOpen and updates the list and divider to match before sending. For
        // example, if isOpen is true, a click makes it false, hides the list and sends "0" under
        // the fixed switch key.
        itemPersonSwitch.setSwitchCheckListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemPersonSwitch.setSwitchChecked(!isOpen);
                isOpen = !isOpen;
                int openValue;
                if (isOpen) {
                    personDatarecyclerView.setVisibility(View.VISIBLE);
                    itemPersonSwitch.setDividerVisibility(true);
                    openValue = 1;
                } else {
                    personDatarecyclerView.setVisibility(View.GONE);
                    itemPersonSwitch.setDividerVisibility(false);
                    openValue = 0;
                }
                field = StringFog.decrypt(new byte[]{}, new byte[]{});
                setMemberInfo(openValue + "");
            }
        });
        personalDataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes into showFields, which is the same list handed to the adapter
                // in getMemberInfo.
                String content = showFields.get(position).getValue();
                String editText = StringFog.decrypt(new byte[]{}, new byte[]{}) + showFields.get(position).getTitle();
                String field = showFields.get(position).getKey();
                // The constant is on the left of equals, so a null key gives false instead of
                // throwing. Rows with this one key are never editable.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(field)){
                    return;
                }

                showEditDialog(editText, field, content);
            }
        });
        itemPersonNickName = (MBAListItem) findViewById(R.id.im_person_nickname);
        // If the model has no nickname, a fixed placeholder text is shown instead.
        if (classInfoModel != null && classInfoModel.getNickname() != null) {
            itemPersonNickName.setMessageText(classInfoModel.getNickname());
        } else {
            itemPersonNickName.setMessageText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        itemPersonNickName.setOnClickListener(this);
        TextView tvExitGroup = (TextView) findViewById(R.id.tv_exit_group);
        tvExitGroup.setOnClickListener(this);

        recyclerView = findViewById(R.id.rcv_section_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LineItemDivider());
        adapter = new PersonalGroupListAdapter();
        recyclerView.setAdapter(adapter);

        // The member info request and the group list request below are started one after the other
        // without waiting, so their callbacks may arrive in either order.
        getMemberInfo();

        BeanContext.getBean(KeService.class).getMemberGroupList(classInfoModel.getClassId(),classInfoModel.getUser_id(), new MBAUICallback<GroupModel>() {
            @Override
            public void onSuccess(Boolean aBoolean, List<GroupModel> groupModels) {

                adapter.setDataList(groupModels);
                // The section is made visible only here, so a null or empty group list leaves its
                // visibility unchanged.
                if (groupModels!=null && !groupModels.isEmpty()){
                    llSectionList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                MBAToast.show(s);
            }
        });

    }

    @Override
    protected int layoutId() {
        // Layout resource for this screen.
        return R.layout.activity_class_personal;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.im_person_nickname) {
            // The nickname row's current text is passed as the dialog's hint. Its fixed key sends
            // the confirmed text through setMemberInfo.
            showEditDialog(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), itemPersonNickName.getMessageText());

        } else if (i == R.id.tv_exit_group) {
            CustomEventUtil.setCustomEvent(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // A creator gets the route dialog and never reaches the exit confirmation.
            if (ClassInfoHelper.isCreater()) {
                showChangeCreateDialog(StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }

            final AskDialog askDialog = AskDialog.with(context);
            askDialog.setParams(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            askDialog.setOnRightClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askDialog.dismiss();
                    // The exit request is sent only after the user presses the right button.
                    exitClass();

                }
            }).show();

        }

    }

    @Override
    public void onConfirm(String text) {
        // One fixed key goes to the class service. Every other key goes to
        // PassportService.setUserInfo, with an empty string as the first argument.
        if (field.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            setMemberInfo(text);
        } else {
            BeanContext.getBean(PassportService.class).setUserInfo("", field, text, new MBAUICallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean, Boolean aBoolean2) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MBALoadingDialog.hideProgressDislog();
                    // Updates every entry with a matching key, including duplicates, so the local
                    // list shows the new value without reloading from the server.
                    for (int i = 0; i < showFields.size(); i++) {
                        if (field.equals(showFields.get(i).getKey())) {
                            showFields.get(i).setValue(text);
                        }
                    }
                    // Clears the adapter, refills it from showFields and notifies it, so the whole
                    // list is redrawn with the changed values.
                    personalDataAdapter.clear();
                    personalDataAdapter.addDataList(showFields);
                    personalDataAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(int i, String s) {

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are assigned before super.onCreate, so they are already set when the base
        // class's onCreate runs.
        isShowBottomFragment = false;
        isUseBaseLayout = false;
        super.onCreate(savedInstanceState);


    }
}
