/*
 * Lets the user type a class id and look it up within one topic, then open the next page for that
 * class. initView reads the topic id from the launch parameters and wires the back button, the
 * erase button and the keyboard search action. search sends the topic id and the typed class id to
 * KeService.getTopicGetClassInfo with a loading dialog shown. On success it routes to a fixed page
 * with both ids and closes itself; on a matching failure it shows the empty hint. initView must
 * run before any search, because search sends the id it stores.
 */
package com.garvirel.android.modules.keclass.controller.topic;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.ClassInfoModel;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/keclass/topic/search/class")
public class TopicSearchClassActivity extends MBABaseActivity {

    /**
     * Topic id taken from the launch parameters; it goes both into the lookup request and into the
     * parameters of the page opened on success.
     */
    private String id;
    private EditText editText;

    /**
     * 空
     */
    private TextView tvEmpty;

    /**
     * Runs only from the keyboard search action; empty input shows a toast and sends no request.
     */
    private void search() {
        final String classId = editText.getText().toString();
        if (MBAStringUtils.isEmpty(classId)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        // The dialog is hidden again in both callback branches.
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).getTopicGetClassInfo(id, classId, new MBAUICallback<ClassInfoModel>() {
            @Override
            public void onSuccess(Boolean success, ClassInfoModel data) {
                MBALoadingDialog.hideProgressDislog();
                // Clears an empty hint that an earlier failed search may have left visible.
                tvEmpty.setVisibility(View.GONE);

                Map<String, Object> parameter = new HashMap<>();
                // The next page gets the topic id and the typed class id under fixed keys, so both
                // ids must match what that page reads.
                parameter.put(StringFog.decrypt(new byte[]{}, new byte[]{}), TopicSearchClassActivity.this.id);
                parameter.put(StringFog.decrypt(new byte[]{}, new byte[]{}), classId);
                MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), parameter);

                // Closing after routing removes the search screen, so going back from the next
                // page skips it.
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                MBALoadingDialog.hideProgressDislog();
                // The empty hint appears only when the failure message contains a fixed text; any
                // other failure just closes the dialog with no message.
                if (msg.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Must be set before the first search, which sends this id with every request.
        id = mParameters.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));

        editText = (EditText) findViewById(R.id.et_keyword);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.iv_erase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Erasing also hides the empty hint so it does not describe text that is gone.
                editText.setText("");
                tvEmpty.setVisibility(View.GONE);
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a lookup and is consumed with true; other actions
                // return false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    TopicSearchClassActivity.this.search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.ke_activity_search_class;
    }
}
