/*
 * Edits one note stored under a key passed in by the previous screen. initView reads the key and
 * the title, loads any saved MyNoteModel and fills the editor with it. Clicks on the save text,
 * the title row, the more button, the editor, and the share and delete items all go to onClick,
 * which tells them apart by view id. When the user goes back, the editor text is compared with the
 * stored content. If they differ, a dialog lets the user either save and leave or leave without
 * saving. Every save, query and delete uses noteKey, so that key links all reads and writes on
 * this screen.
 */
package com.garvirel.android.modules.wiki.app.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.view.MBAListItem;
import com.garvirel.android.modules.main.helper.FormatHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.model.MyNoteModel;
import com.garvirel.android.modules.wiki.helper.NotePopHelper;
import com.garvirel.android.modules.wiki.helper.WikiViewHelper;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;

/**
 * 功能：编辑笔记界面
 */

@Route(path = "/wiki/editnote")
public class EditMyNoteActivity extends MBABaseActivity implements View.OnClickListener {

    /**
     * tvRightText is the toolbar's right-hand text and acts as the save button. It is shown when
     * the editor is tapped and hidden after a successful save.
     */
    private TextView tvDate, tvRightText;
    private MBAListItem itemTitle;
    private EditText etNote;

    //笔记
    private MyNoteModel myNoteModel;

    //键盘
    private InputMethodManager imm;

    //由上个页面传递
    private String noteKey;
    /**
     * Starts as the passed title but is replaced by the decoded noteKey when a stored note exists
     * for that key.
     */
    private String noteTitle;

    @Override
    protected int layoutId() {
        return 2131493104;
    }

    @Override
    protected void initView() {

        tvRightText = ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{})).setRightText("", this);
        noteKey = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        noteTitle = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        itemTitle = findViewById(2131298256);
        itemTitle.setOnClickListener(this);

        etNote = findViewById(2131298248);
        tvDate = findViewById(2131298255);
        tvDate.setText(FormatHelper.getInstance().getCurrentDay());
        etNote.setOnClickListener(this);
        imm = (InputMethodManager) getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // queryModel returns null when no note is stored under the key; in that case the editor
        // starts empty and the passed title is shown.
        myNoteModel = MyNoteModel.queryModel(noteKey);
        tvRightText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));

        if (myNoteModel != null) {
            // For an existing note, the displayed title comes from decoding noteKey rather than
            // from the passed parameter, and it is also written into the loaded model in memory.
            noteTitle = MBAStringUtils.decode(noteKey);
            myNoteModel.setTitle(noteTitle);
            etNote.setText(myNoteModel.getContent());
            // Moves the cursor to the end of the loaded content; for example, 12 loaded characters
            // put the selection at index 12.
            etNote.setSelection(etNote.getText().length());
        }

        itemTitle.setContentText(noteTitle);
        // The cursor stays hidden until the editor itself is tapped, which onClick handles.
        etNote.setCursorVisible(false);

        findViewById(2131298249).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that the base activity already sees the flag while it is
        // being created.
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        String contentStr = etNote.getText().toString();
        // Queries storage again instead of using myNoteModel, so text saved earlier on this screen
        // counts as unchanged and lets the user leave without a prompt.
        MyNoteModel model = MyNoteModel.queryModel(noteKey);

        if (model != null) {
            if (TextUtils.equals(contentStr, model.getContent())) {

                finish();
            } else {

                showDialog();
            }
        } else {
            // With no stored note, an empty editor closes without asking, while any text, even
            // only whitespace, brings up the dialog.
            if (TextUtils.isEmpty(contentStr)) {

                finish();
            } else {
                showDialog();
            }
        }
    }

    private void showDialog() {
        final AskDialog dialog = AskDialog.with(context).setParams(StringFog.decrypt(new byte[]{}, new byte[]{}));
        dialog.setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        dialog.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contentStr = etNote.getText().toString();
                dialog.dismiss();

                // Whitespace-only text is not saved. The dialog is already dismissed and the
                // activity stays open, so the user can keep editing.
                if (TextUtils.isEmpty(contentStr.trim())) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }

                MyNoteModel.save(noteKey, contentStr);
                finish();
            }
        });

        // The left button discards the edits and closes the screen without saving.
        dialog.setOnleftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The editor text is read once here, and every branch below uses this snapshot.
        String contentStr = etNote.getText().toString();

        switch (v.getId()) {
            case 2131299095:                                      //保存
                // Save rejects text that is blank after trimming; it shows a toast and leaves the
                // editing state as it is.
                if (TextUtils.isEmpty(contentStr.trim())) {

                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                // After a save the screen leaves editing mode: the cursor is hidden, the save text
                // is hidden and the soft keyboard is closed.
                etNote.setCursorVisible(false);
                tvRightText.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(etNote.getWindowToken(), 0);
                MyNoteModel.save(noteKey, contentStr);
                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));

                break;
            case 2131298256:                                       //查看WIKI
                WikiViewHelper.skipToWikiWeb(noteKey);
                break;

            case 2131298249:                     //分享/删除
                // This check does not trim, so text made only of whitespace still opens the popup.
                if (TextUtils.isEmpty(contentStr)) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                // The popup sends its share and delete clicks back to this same onClick, where
                // they arrive as the share and delete cases below.
                NotePopHelper.with(context)
                        .setShareClickListener(this)
                        .setDeleteClickListener(this)
                        .show(findViewById(2131298033));
                break;

            case 2131298248:
                etNote.setCursorVisible(true);
                tvRightText.setVisibility(View.VISIBLE);
                break;

            case 2131299989:                      //分享
                // 系统分享面板
                Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), contentStr);
                intent.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
                startActivity(Intent.createChooser(intent, StringFog.decrypt(new byte[]{}, new byte[]{})));
                break;

            case 2131299537:                //删除
                // The stored note is deleted only if one exists. In either case a toast is shown
                // and the screen closes, so unsaved text is discarded without the back dialog.
                if (MyNoteModel.queryModel(noteKey) != null) {
                    MyNoteModel.delete(noteKey);
                }

                MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                finish();
                break;
            default:
                break;
        }

    }
}
