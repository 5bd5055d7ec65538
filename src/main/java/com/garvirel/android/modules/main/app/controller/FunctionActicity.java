/*
 * Settings screen for language, text size, image loading, night mode, recommendations and a tag
 * page that needs a login. initView fills the two option lists, shows current values from stored
 * settings and wires the two switch rows. functionClick handles taps on the other rows, either
 * opening a route or an option popup. Each tap records clickType first, so that onChooseResult,
 * called back by OptionsHelper with the picked entry, knows which setting to apply. onResume
 * reloads the text size label so it follows the stored font size each time the screen comes back
 * to the front.
 */
package com.garvirel.android.modules.main.app.controller;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.view.MBAListItem;
import com.garvirel.android.modules.main.helper.ClickEventHelper;
import com.garvirel.android.modules.main.helper.OptionsHelper;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.app.model.UserInfoConfigModel.ConfigMoel;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.CustomEventUtil;
import com.garvirel.framework.utils.MBALanguageUtil;
import com.garvirel.framework.utils.MBANightModeUtil;
import com.garvirel.framework.utils.MBASPUtil;
import com.garvirel.framework.utils.MBAToast;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/setting/function")
public class FunctionActicity extends MBABaseActivity implements OptionsHelper.OptionsChooseListener {

    /**
     * Rows of the layout, bound in initView; the message texts of vLanguage and vLoadImage also
     * serve as the preselected entry of their popups.
     */
    private MBAListItem vLanguage, vTextSize, vLoadImage, vNightMode, vRecommendation, PersonalizedTag;
    /**
     * Popup entries, filled in initView; the language list holds the simple label then the complex
     * one, and the image list holds three entries whose positions 0 to 2 match the stored modes
     * checked in initView.
     */
    private List<ConfigMoel> languageList = new ArrayList<>();
    private List<ConfigMoel> loadImageList = new ArrayList<>();
    /**
     * Switch states; curReconmmend is read once in initView and is used to restore or flip the
     * recommendation switch.
     */
    private boolean curNightMode,curReconmmend;
    /**
     * Label of the complex language; onChooseResult compares the picked text with it to choose the
     * language mode, so it must equal the entry placed in languageList.
     */
    private String complexLanguage = StringFog.decrypt(new byte[]{}, new byte[]{});
    private String simpleLanguage = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Which row opened the popup: -1 before any tap, 0 language, 1 text size, 2 image loading;
     * onChooseResult ignores any other value.
     */
    private int clickType = -1;

    /**
     * init data option
     */
    private void showOptionPop(String title, List<ConfigMoel> model, String select) {
        // The popup is anchored to the content view and preselects the entry whose text equals
        // select, here the row's current message text; the choice comes back through
        // onChooseResult on this activity.
        OptionsHelper.with(context)
                .setOptionsChooseListener(this)
                .setParams(title, model)
                .setDefaultSeclect(select)
                .show(findViewById(R.id.content));
    }

    /**
     * Click handler for the rows; ids not listed in the switch do nothing here.
     */
    public void functionClick(View v) {
        switch (v.getId()) {

            //语言切换
            case R.id.v_language:
                // Set before the popup opens because onChooseResult reads it when the user picks
                // an entry.
                clickType = 0;
                showOptionPop(context.getString(R.string.str_language), languageList, vLanguage.getMessageText());
                break;

            //正文字号
            case R.id.v_text_size:
                clickType = 1;
                // The text size row opens a separate route rather than a popup; the resulting size
                // is shown again by onResume.
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;

            //加载图片
            case R.id.v_load_image:
                clickType = 2;
                showOptionPop(context.getString(R.string.str_load_image), loadImageList, vLoadImage.getMessageText());
                break;

            //个性化标签
            case R.id.v_vertical_tag:
                // Without a login the user gets a toast, the click is recorded as a go-to-login
                // event and a route is opened; return skips the route below, which is opened only
                // for a logged-in user.
                if (!MBAAccountHelper.isLogin()) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}
                            , new byte[]{}));
                    ClickEventHelper.clickGoLogin(StringFog.decrypt(new byte[]{}
                            , new byte[]{}));
                    MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                    return;
                }
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                break;
        }
    }


    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(getString(R.string.setting_function));
        vLanguage = (MBAListItem) findViewById(R.id.v_language);
        vTextSize = (MBAListItem) findViewById(R.id.v_text_size);
        vLoadImage = (MBAListItem) findViewById(R.id.v_load_image);
        vNightMode = (MBAListItem) findViewById(R.id.v_night_mode);
        vRecommendation = (MBAListItem) findViewById(R.id.v_recommendation);
        PersonalizedTag = (MBAListItem) findViewById(R.id.v_vertical_tag);

        //languages
        languageList.add(new ConfigMoel(simpleLanguage));
        languageList.add(new ConfigMoel( complexLanguage));
        //load image
        loadImageList.add(new ConfigMoel(StringFog.decrypt(new byte[]{}, new byte[]{})));
        loadImageList.add(new ConfigMoel(StringFog.decrypt(new byte[]{}, new byte[]{})));
        loadImageList.add(new ConfigMoel(StringFog.decrypt(new byte[]{}, new byte[]{})));

        // The row shows whichever of the two labels matches the stored language mode.
        if (MBALanguageUtil.isComplexLanguage()) {
            vLanguage.setMessageText(complexLanguage);
        } else {
            vLanguage.setMessageText(simpleLanguage);
        }

        // Reads the stored image loading mode with a fallback default; a value matching none of
        // the three branches leaves the row's message text as the layout set it.
        String loadImageMode = MBASPUtil.getInstance().getStringValue(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (loadImageMode.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            vLoadImage.setMessageText(loadImageList.get(0).getName());
        } else if (loadImageMode.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            vLoadImage.setMessageText(loadImageList.get(1).getName());
        } else if (loadImageMode.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            vLoadImage.setMessageText(loadImageList.get(2).getName());
        }

        curNightMode = MBANightModeUtil.getCurMode();
        vNightMode.setChecked(curNightMode);
        vNightMode.setCheckListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch has already toggled when this runs, so isChecked gives the new state;
                // it is saved before night() or day() is applied.
                curNightMode = vNightMode.isChecked();
                //设置夜间模式
                MBANightModeUtil.setModeState(curNightMode);
                if (curNightMode) {
                    night();
                } else {
                    day();
                }
            }
        });

        curReconmmend =MBAAccountHelper.GetRecommen();
        vRecommendation.setChecked(curReconmmend);
        vRecommendation.setCheckListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning recommendations off needs confirmation. Right after show the switch is
                // set back to curReconmmend, undoing the toggle from the click, so it changes only
                // if the right button is pressed; the left button just closes the dialog.
                if(MBAAccountHelper.GetRecommen()){
                    final AskDialog askDialog = AskDialog.with(context)
                            .setParams(StringFog.decrypt(new byte[]{},
                                    new byte[]{}), StringFog.decrypt(new byte[]{},
                                    new byte[]{}))
                            .setButtonContent(StringFog.decrypt(new byte[]{},
                                    new byte[]{}), StringFog.decrypt(new byte[]{},
                                    new byte[]{}));
                    askDialog.setOnleftClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            askDialog.dismiss();
                        }
                    });
                    askDialog.setOnRightClick(view1 -> {
                        askDialog.dismiss();
                        // Confirmed: the switch and the stored flag both take the opposite of
                        // curReconmmend; for example, with curReconmmend true both become false.
                        vRecommendation.setChecked(!curReconmmend);
                        MBAAccountHelper.setRecommen(!curReconmmend);
                    });
                    askDialog.show();
                    vRecommendation.setChecked(curReconmmend);
                }else{
                    // Recommendations are off, so the click turns them on without asking and
                    // stores true.
                    vRecommendation.setChecked(true);
                    curReconmmend = vRecommendation.isChecked();
                    MBAAccountHelper.setRecommen(curReconmmend);
                }
            }
        });

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_setting_function;
    }

    @Override
    public void onChooseResult(String key, String content, boolean isInChoice) {
        // Applies the picked entry to the setting named by clickType, logging a custom event with
        // the picked text in each case.
        switch (clickType) {
            case 0:
                vLanguage.setMessageText(content);
                // Inherited flag, set before the activities are rebuilt for the new language.
                isChangeLanguage = true;
                CustomEventUtil.setCustomEvent(context,
                        StringFog.decrypt(new byte[]{},
                                new byte[]{}), StringFog.decrypt(new byte[]{},
                                new byte[]{}),
                        StringFog.decrypt(new byte[]{},
                                new byte[]{}), StringFog.decrypt(new byte[]{},
                                new byte[]{}), content);
                // True only when the picked text equals complexLanguage, so any other entry
                // selects the simple mode.
                MBALanguageUtil.setComplexMode(complexLanguage.equals(content));
                // Opens a route without animation, has the context manager recreate activities for
                // the new language, then closes this screen, in that order.
                MBARouterManager.getInstance().openNoAnim(context, StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                MBAContextManager.getInstance().rereateActivityChangeLangues();
                finish();
                break;
            case 1:
                CustomEventUtil.setCustomEvent(context,
                        StringFog.decrypt(new byte[]{},
                                new byte[]{}), StringFog.decrypt(new byte[]{},
                                new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{},
                                new byte[]{}), content);
                vTextSize.setMessageText(content);
                // Each known label maps to a font size of 17, 19, 21 or 26; unmatched text changes
                // only the row label. These are the same four values onResume turns back into
                // labels.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(content)) {
                    MBALanguageUtil.setFontSize(17);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(content)) {
                    MBALanguageUtil.setFontSize(19);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(content)) {
                    MBALanguageUtil.setFontSize(21);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(content)) {
                    MBALanguageUtil.setFontSize(26);
                }
                break;
            case 2:
                vLoadImage.setMessageText(content);
                CustomEventUtil.setCustomEvent(context,
                        StringFog.decrypt(new byte[]{},
                                new byte[]{}), StringFog.decrypt(new byte[]{},
                                new byte[]{}),
                        StringFog.decrypt(new byte[]{},
                                new byte[]{}), StringFog.decrypt(new byte[]{},
                                new byte[]{}), content);
                // Stores the mode string for the picked label; an unmatched label updates only the
                // row text.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(content))
                    MBASPUtil.getInstance().setStringValue(StringFog.decrypt(new byte[]{},
                            new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(content))
                    MBASPUtil.getInstance().setStringValue(StringFog.decrypt(new byte[]{},
                            new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(content))
                    MBASPUtil.getInstance().setStringValue(StringFog.decrypt(new byte[]{},
                            new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reverse of onChooseResult case 1: a stored size of 17, 19, 21 or 26 selects its label,
        // and any other size leaves the row text as it was.
        switch (MBALanguageUtil.getFontSize()) {
            case 17:
                vTextSize.setMessageText(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                break;
            case 19:
                vTextSize.setMessageText(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                break;
            case 21:
                vTextSize.setMessageText(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                break;
            case 26:
                vTextSize.setMessageText(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                break;
        }
    }
}
