/*
 * Shows a confirm screen for an AdModel passed in the route parameters and, on confirm, calls
 * MainService.verify with the model's URL. initView reads the model, stores its type and url, and
 * relabels the views for two type values. onClick sends both cancel views to back and the confirm
 * view to verify. On success a toast chosen by type is shown and the screen closes. On failure the
 * message is shown, and if it contains a decrypted marker the screen goes back and opens another
 * route a second later.
 */
package com.garvirel.android.modules.main.app.controller;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.passport.model.AdModel;

@Route(path = "/passport/verify")
public class VerifyActivity extends MBABaseActivity implements View.OnClickListener {
    private String apiUrl;
    private String type;

    @Override
    protected int layoutId() {
        return R.layout.activity_verify;
    }

    @Override
    protected void initView() {
        TextView cancelTv = findViewById(R.id.tv_cancel);
        TextView conformTv = findViewById(R.id.tv_confirm);
        TextView cancelTv2 = findViewById(R.id.tv_cancel2);
        TextView contentTv = findViewById(R.id.tv_title);
        cancelTv.setOnClickListener(this);
        conformTv.setOnClickListener(this);
        cancelTv2.setOnClickListener(this);
        // The parameter is cast to JSONObject before conversion, so any other runtime type throws
        // ClassCastException; a null model returns early, leaving type and apiUrl null and the
        // layout text unchanged.
        AdModel adModel = MBAJsonUtils.jsonToModel((JSONObject) mParameters.getObject(StringFog.decrypt(new byte[]{}, new byte[]{})), AdModel.class);
        if (adModel == null) {
            return;
        }
        type = adModel.getType();
        apiUrl = adModel.getUrl();
        // Two type values relabel the views, and the second also reveals tv_cancel2, which behaves
        // like tv_cancel in onClick; any other type keeps the layout defaults.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
            conformTv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            contentTv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
            conformTv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
            cancelTv2.setVisibility(View.VISIBLE);
            contentTv.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
            case R.id.tv_cancel2:
                onBackPressed();
                break;
            case R.id.tv_confirm:
                verify();
                break;
        }
    }

    private void verify() {
        // A null or empty apiUrl, as left when no model was passed, shows a toast and makes no
        // request.
        if (MBAStringUtils.isEmpty(apiUrl)) {
            MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        BeanContext.getBean(MainService.class).verify(apiUrl, new MBAUICallback<Object>() {
            @Override
            public void onSuccess(Boolean success, Object data) {
                // The success toast is chosen by comparing type against the same kind of decrypted
                // constants as initView, with a third message for any other type.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{})
                    );
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(type)) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{})
                    );
                } else {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{})
                    );
                }
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                MBAToast.show(message);
                if (message.contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    // Going back and opening the route happen 1000 ms after the failure toast; new
                    // Handler() binds to the current thread's Looper, so this callback must run on
                    // a thread that has one.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                            MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}));

                        }
                    }, 1000);
                }
            }
        });
    }
}
