/*
 * Lets a teacher write a new announcement for the current class or edit an existing one. initView
 * reads the class id and a notice id from the launch parameters. A negative id means create; any
 * other id prefills the title and content fields from the parameters. Both fields share one
 * TextWatcher, and onTextChanged turns the toolbar's publish text on or off. Tapping it runs
 * submit, which sends the fields through KeService.noticeSave behind a loading dialog. A matching
 * status string in the reply sets result 4389 and closes the screen, while a failure re-enables
 * publishing and toasts the error.
 */
package com.garvirel.android.modules.main.message.controller;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.helper.ClassInfoHelper;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

@Route(path = "/announce/publish")
public class AnnouncePublishActivity extends MBABaseActivity implements
    View.OnClickListener, TextWatcher {

  private EditText edTitle;
  private EditText edContent;
  private TextView tvPublish;

  private String classId;
  /**
   * A negative value selects create mode; otherwise it identifies the announcement being edited
   * and is sent unchanged to noticeSave.
   */
  private int noticeId;//公告Id
  //编辑模式
  private String messageTitle;
  /**
   * The original title and content, kept so onTextChanged can keep publishing disabled while an
   * edited announcement still matches them.
   */
  private String messageContent;

  @Override
  protected int layoutId() {
    return 2131492956;
  }

  @Override
  protected void initView() {
    classId = ClassInfoHelper.getClassId();
    noticeId = mParameters.getInt(StringFog.decrypt(new byte[]{},
        new byte[]{}));
    ToolBarManager toolBarManager = ToolBarManager.with(context);
    tvPublish = toolBarManager.
        setRightText(StringFog.decrypt(new byte[]{},
            new byte[]{}), 2131099731, this);
    // Publishing starts off and only onTextChanged turns it on once both fields hold text.
    tvPublish.setEnabled(false);
    edTitle = findViewById(R.id.ed_title);
    edContent = findViewById(R.id.ed_content);
    // Both fields report to the same watcher, so editing either one re-checks both.
    edTitle.addTextChangedListener(this);
    edContent.addTextChangedListener(this);

    if (noticeId < 0) {
      toolBarManager.setTitle(StringFog.decrypt(new byte[]{},
          new byte[]{}));
    } else {
      //编辑模式
      toolBarManager.setTitle(StringFog.decrypt(new byte[]{},
          new byte[]{}));
      messageTitle = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
      messageContent = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

      // The listeners are already attached, so these setText calls fire onTextChanged and the
      // publish state reflects the prefilled text straight away.
      edTitle.setText(messageTitle);
      edContent.setText(messageContent);
      // Puts the cursor after the existing title instead of at its start.
      edTitle.setSelection(messageTitle.length());
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_right:
        submit();
        break;

    }

  }

  private void submit() {
    String title = edTitle.getText().toString();
    String content = edContent.getText().toString();
    // Disabling before the request stops a second tap from sending twice; onFailure is the only
    // path here that re-enables it.
    tvPublish.setEnabled(false);
    if (TextUtils.isEmpty(classId)) {
      MBAToast.show(StringFog.decrypt(new byte[]{},
          new byte[]{}));
    }
    MBALoadingDialog.showProgressDialog(context);
    BeanContext.getBean(KeService.class).noticeSave(classId, title, content,
        noticeId, new MBAUICallback<JSONObject>() {
          @Override
          public void onSuccess(Boolean isSuccess, JSONObject baseDataList) {
            String str = baseDataList.getString(StringFog.decrypt(new byte[]{},
                new byte[]{}));
            MBALoadingDialog.hideProgressDislog();
            // The screen closes only when the returned status equals the expected value; otherwise
            // the dialog is hidden and the button stays disabled.
            if (TextUtils.equals(str, StringFog.decrypt(new byte[]{},
                new byte[]{}))) {
              // The same noticeId test as initView picks the create or the edit confirmation
              // toast.
              if (noticeId < 0) {
                MBAToast.show(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
              } else {
                MBAToast.show(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
              }
              // Result code 4389 is passed back to the launching screen before finishing.
              setResult(4389);
              AnnouncePublishActivity.this.finish();
            }
          }

          @Override
          public void onFailure(int errorCode, String errorMessage) {
            MBALoadingDialog.hideProgressDislog();
            tvPublish.setEnabled(true);
            MBAToast.show(errorMessage);
          }
        });

  }

  // 发布按钮的样式
  private void setPublishStyle(boolean enable) {
    // Switches between two colour resources, the disabled one being the colour given to
    // setRightText in initView, and sets the enabled state to match.
    if (enable) {
      tvPublish.setTextColor(
          ContextCompat.getColor(context, 2131099806));
    } else {
      tvPublish.setTextColor(
          ContextCompat.getColor(context, 2131099731));
    }
    tvPublish.setEnabled(enable);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Only the title is trimmed: a title of "   " counts as empty and disables publishing, while
    // whitespace-only content still counts as text.
    String title = edTitle.getText().toString().trim();
    String content = edContent.getText().toString();
    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
      // In edit mode, publishing stays disabled while both fields equal the originals; changing a
      // single character in either field enables it.
      if (noticeId > 0) {
        //判断和初始内容是否相等
        if (title.equals(messageTitle) && content.equals(messageContent)) {
          setPublishStyle(false);
        } else {
          setPublishStyle(true);
        }
      } else {
        setPublishStyle(true);
      }
    } else {
      setPublishStyle(false);
    }

  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
