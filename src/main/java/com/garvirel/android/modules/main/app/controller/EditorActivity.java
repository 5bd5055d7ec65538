/*
 * Runs a rich-text editing screen made of a RichEditor body, a title field and a toolbar of
 * checkboxes, alignment radio buttons and two grids for heading size and text colour. Toolbar
 * input flows into the editor through the checked-change and item-click handlers. The editor's
 * decoration callback flows the other way, unticking and re-ticking the controls to match the
 * formatting at the cursor, and the isStateChanging flag stops those programmatic changes from
 * being sent back as commands. Soft-keyboard events size and toggle the font panel, and focus
 * listeners record whether the title or the body holds focus. initView looks up every view and
 * wires the handlers, so they assume it has already run.
 */
package com.garvirel.android.modules.main.app.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.EditorColorAdapter;
import com.garvirel.android.modules.main.app.adapter.EditorFontAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.helper.ImagePickHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.interfaces.SoftKeyBoardListener;
import com.garvirel.android.modules.main.app.model.SectionModel;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.main.view.DrawableCenterCheckBox;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAImageUtil;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBALog;
import com.garvirel.framework.utils.MBAViewUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;
import com.garvirel.android.modules.main.app.helper.PickPhotoHelper;

/**
 * Reached through the ARouter path in the annotation; the activity itself receives radio-group,
 * checkbox, click, keyboard and editor decoration callbacks.
 */
@Route(path = "/editor/content")
public class EditorActivity extends MBABaseActivity implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener, RichEditor.OnDecorationStateListener {

    private RichEditor editor;
    private RadioGroup radioGroup;

    private LinearLayout llControl;
    private LinearLayout llControlFont;
    private RecyclerView recyclerViewFont;
    private RecyclerView recyclerViewColor;

    private EditorFontAdapter adapterFontSize;
    private EditorColorAdapter adapterColor;

    private ImageView ivImg;
    private DrawableCenterCheckBox cbBold;
    private DrawableCenterCheckBox cbItalic;
    private DrawableCenterCheckBox cbUnderline;
    private DrawableCenterCheckBox cbScribing;
    private DrawableCenterCheckBox cbMark;
    private CheckBox cbFont;

    private EditText etTitle;

    /**
     * Record which of the title field and editor body holds focus; each focus listener clears the
     * other flag when its own view gains focus, and keyBoardShow reads edEditorFocus to decide
     * whether to reveal the control panels.
     */
    private boolean edTitleFocus;
    private boolean edEditorFocus;
    /**
     * True only while onStateChangeListener mirrors the editor's state into the checkboxes, so the
     * checked-change callbacks those setChecked calls fire are ignored.
     */
    private boolean isStateChanging;

    /**
     * Last keyboard height applied to the font panel; starting at 0 means the first nonzero height
     * reported by keyBoardShow always resizes the panel.
     */
    private int softKeyboardHeight = 0;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked alignment button to the matching editor command; only the left case
        // calls focusEditor first. Calls to radioGroup.check from onStateChangeListener also
        // arrive here, because this handler does not read isStateChanging.
        switch (checkedId) {
            case R.id.rb_le:
                editor.focusEditor();
                editor.setAlignLeft();
                break;
            case R.id.rb_center:
                editor.setAlignCenter();
                break;
            case R.id.rb_ri:
                editor.setAlignRight();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The style calls below take no on/off argument, so without this guard each box ticked by
        // onStateChangeListener would flip its style again in the editor.
        if (isStateChanging) return;
        switch (buttonView.getId()) {
            case R.id.cb_font:
                // Checking the font box shows the font panel and hides the keyboard; unchecking
                // brings the keyboard back on the editor. keyBoardHide keeps the panel visible
                // while this box is checked.
                if (isChecked) {
                    llControlFont.setVisibility(View.VISIBLE);
                    MBAViewUtil.hideSoftInput(context);
                } else {
                    MBAViewUtil.showSoftInput(context, editor);
                }
                break;
            case R.id.cb_bold:
                // Each style command is preceded by focusEditor so the editor holds focus when the
                // command runs.
                editor.focusEditor();
                editor.setBold();
                break;
            case R.id.cb_italic:
                editor.focusEditor();
                editor.setItalic();
                break;
            case R.id.cb_under:
                editor.focusEditor();
                editor.setUnderline();
                break;
            case R.id.cb_scribing:
                editor.focusEditor();
                editor.setStrikeThrough();
                break;
            case R.id.cb_color:
                // The highlight box sets the text background to the accent colour when checked and
                // to white when unchecked; onStateChangeListener never resets this box.
                if (isChecked) {
                    editor.setTextBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
                } else {
                    editor.setTextBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }
                break;
        }
    }

    /**
     * Loads the starting HTML and selects heading level 6, which matches the sixth font item that
     * initTextFont marks as selected (position 5 + 1).
     */
    private void initEditor() {
        String htmlText = StringFog.decrypt(new byte[]{}, new byte[]{});
        editor.setHtml(htmlText);
        editor.setHeading(6);
    }

    private void initListener() {
        cbFont.setOnCheckedChangeListener(this);
        cbBold.setOnCheckedChangeListener(this);
        cbItalic.setOnCheckedChangeListener(this);
        cbUnderline.setOnCheckedChangeListener(this);
        cbScribing.setOnCheckedChangeListener(this);
        cbMark.setOnCheckedChangeListener(this);
        ivImg.setOnClickListener(this);

        SoftKeyBoardListener listen = new SoftKeyBoardListener(context);
        listen.setListener(this);

        editor.setOnDecorationChangeListener(this);
        // Passing null still makes these panels clickable, so taps on their empty areas are
        // consumed by the panel and do not reach the views beneath.
        llControl.setOnClickListener(null);
        llControlFont.setOnClickListener(null);
        findViewById(R.id.ll_text_edit_control).setOnClickListener(null);

        editor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //监听编辑框焦点变化
                edEditorFocus = hasFocus;
                if (edEditorFocus) {
                    edTitleFocus = false;
                }
                // Both control panels follow the editor's focus: they are visible while it is
                // focused and gone otherwise.
                if (hasFocus) {
                    llControl.setVisibility(View.VISIBLE);
                    llControlFont.setVisibility(View.VISIBLE);
                } else {
                    llControl.setVisibility(View.GONE);
                    llControlFont.setVisibility(View.GONE);
                }
            }
        });

        etTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Mirrors the editor listener; losing title focus leaves edEditorFocus as it was.
                edTitleFocus = hasFocus;
                if (edTitleFocus) {
                    edEditorFocus = false;
                }
            }
        });
    }

    /**
     * Builds the colour grid from six entries with the first pre-selected, all in one row because
     * the span count equals the list size of 6. A click parses the entry's getDate value as a
     * colour, applies it as the text colour and moves the selection mark.
     */
    private void initTextColor() {
        adapterColor = new EditorColorAdapter();
        List<SectionModel> colorList = new ArrayList<>();
        colorList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), true));
        colorList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{})));
        colorList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{})));
        colorList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{})));
        colorList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{})));
        colorList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{})));
        recyclerViewColor.setLayoutManager(new GridLayoutManager(context, colorList.size()));
        recyclerViewColor.setAdapter(adapterColor);
        adapterColor.setDataList(colorList);
        adapterColor.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                SectionModel model = adapterColor.getDataList().get(position);
                // Color.parseColor throws IllegalArgumentException when the entry text is not a
                // colour string it accepts.
                editor.setTextColor(Color.parseColor(model.getDate()));

                // Selection is matched by value rather than by position, so entries with equal
                // values are marked together.
                for (SectionModel sectionModel : adapterColor.getDataList()) {
                    if (model.getDate().equals(sectionModel.getDate())) {
                        sectionModel.setSelect(true);
                    } else {
                        sectionModel.setSelect(false);
                    }
                }

                // The whole grid is redrawn so the previously selected cell loses its mark.
                adapterColor.notifyDataSetChanged();
            }
        });
    }

    /**
     * Marks only the item at index checkedId as selected and clears the rest, then redraws; an
     * index outside 0 to 5 leaves every item unselected. For example, onStateChangeListener passes
     * 2 for H3, which selects the third item.
     */
    private void setFontSizeStyle(int checkedId) {

        for (int i = 0; i < adapterFontSize.getDataList().size(); i++) {
            SectionModel model = adapterFontSize.getDataList().get(i);
            if (i == checkedId) {
                model.setSelect(true);
            } else {
                model.setSelect(false);
            }
        }
        adapterFontSize.notifyDataSetChanged();
    }

    /**
     * Fills a three-column grid with six items, so they lay out in two rows, with the last one
     * pre-selected. Position p maps to heading p + 1: tapping position 0 applies heading 1 and
     * position 5 applies heading 6, matching the indexes used for H1 to H6 in
     * onStateChangeListener.
     */
    public void initTextFont() {
        adapterFontSize = new EditorFontAdapter();
        recyclerViewFont.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerViewFont.setAdapter(adapterFontSize);

        List<SectionModel> fontList = new ArrayList<>();
        fontList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{})));
        fontList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{})));
        fontList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{})));
        fontList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{})));
        fontList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{})));
        fontList.add(new SectionModel(StringFog.decrypt(new byte[]{}, new byte[]{}), true));

        adapterFontSize.setDataList(fontList);

        adapterFontSize.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                editor.setHeading(position + 1);
                setFontSizeStyle(position);
            }
        });
    }

    /**
     * Looks up the views, sets up a toolbar whose right-hand action only reads the editor HTML and
     * logs it, then runs the init steps. initTextFont runs before initListener registers the
     * decoration callback, so adapterFontSize already exists whenever onStateChangeListener calls
     * setFontSizeStyle.
     */
    @Override
    protected void initView() {
        editor = findViewById(R.id.editor);
        radioGroup = findViewById(R.id.rg_group_ri);

        llControl = findViewById(R.id.ll_control);
        llControlFont = findViewById(R.id.ll_control_font);
        recyclerViewFont = findViewById(R.id.recycler_view_font);
        recyclerViewColor = findViewById(R.id.recycler_view_color);

        ivImg = findViewById(R.id.iv_img);
        cbBold = findViewById(R.id.cb_bold);
        cbItalic = findViewById(R.id.cb_italic);
        cbUnderline = findViewById(R.id.cb_under);
        cbScribing = findViewById(R.id.cb_scribing);
        cbMark = findViewById(R.id.cb_color);
        cbFont = findViewById(R.id.cb_font);
        etTitle = findViewById(R.id.et_title);

        radioGroup.setOnCheckedChangeListener(this);
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setRightText(StringFog.decrypt(new byte[]{}, new byte[]{}), R.color.line_color, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = editor.getHtml();
                        MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + content);
                    }
                });
        initTextFont();
        initTextColor();
        initListener();
        initEditor();
    }

    @Override
    protected int layoutId() {
        return R.layout.editor_activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void keyBoardHide(int height) {
        MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (!cbFont.isChecked()) {
            MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            llControlFont.setVisibility(View.GONE);
        }
    }

    @Override
    public void keyBoardShow(int height) {
        MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Reveals both panels again if the body holds focus. The font panel then takes the
        // keyboard's height only when that height has changed: a first show at 800 px sets the
        // panel to 800, and a later show at 800 returns early.
        if (edEditorFocus) {
            llControl.setVisibility(View.VISIBLE);
            llControlFont.setVisibility(View.VISIBLE);
        }
        if (softKeyboardHeight == height) {
            return;
        }
        softKeyboardHeight = height;
        // The cast requires llControlFont to sit directly inside a ConstraintLayout; any other
        // parent throws ClassCastException.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) llControlFont.getLayoutParams();
        params.height = softKeyboardHeight;
        llControlFont.setLayoutParams(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4373 is handled. A null or empty selection is ignored; otherwise the
        // first Uri is turned into a file path and inserted into the editor as an image.
        if (requestCode == 4373) {
            List<Uri> uriList = PickPhotoHelper.getSelectedUris(data);
            if (uriList == null || uriList.size() == 0) return;
            Uri uri = uriList.get(0);
            String urls = MBAImageUtil.getPathFromUri(uri);
            MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + MBADimension.getScreenWith());
            editor.insertImage(urls, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The image button starts picture picking through ImagePickHelper, and tv_next brings the
        // keyboard back on the editor; other ids do nothing.
        switch (v.getId()) {
            case R.id.iv_img:
                ImagePickHelper.with(context).pickPicture();
                break;
            case R.id.tv_next:
                MBAViewUtil.showSoftInput(context, editor);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStateChangeListener(String text, List<RichEditor.Type> types) {

        MBALog.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + MBAJsonUtils.objectToString(types));

        isStateChanging = true;
        cbBold.setChecked(false);
        cbItalic.setChecked(false);
        cbUnderline.setChecked(false);
        cbScribing.setChecked(false);
        for (RichEditor.Type type : types) {
            switch (type) {
                case BOLD:
                    cbBold.setChecked(true);
                    break;
                case ITALIC:
                    cbItalic.setChecked(true);
                    break;
                case UNDERLINE:
                    cbUnderline.setChecked(true);
                    break;
                case STRIKETHROUGH:
                    cbScribing.setChecked(true);
                    break;
                case JUSTIFYLEFT:
                    radioGroup.check(R.id.rb_le);
                    break;
                case JUSTIFYCENTER:
                    radioGroup.check(R.id.rb_center);
                    break;
                case JUSTIFYRIGHT:
                    radioGroup.check(R.id.rb_ri);
                    break;
                case H1:
                    setFontSizeStyle(0);
                    break;
                case H2:
                    setFontSizeStyle(1);
                    break;
                case H3:
                    setFontSizeStyle(2);
                    break;
                case H4:
                    setFontSizeStyle(3);
                    break;
                case H5:
                    setFontSizeStyle(4);
                    break;
                case H6:
                    setFontSizeStyle(5);
                    break;
            }
        }
        // Cleared so that later user taps reach the editor again.
        isStateChanging = false;
    }
}
