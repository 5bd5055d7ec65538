/*
 * Lets the user redeem a typed code and shows a list of third-party redemption entries. initView
 * wires the views, attaches a TextWatcher that toggles the clear icon, and requests the partner
 * list, which reaches the RecyclerView through dataList and ThirdpartnerAdapter. Tapping the
 * exchange button runs exchange(), which sends the code through MainService and answers with a
 * dialog or a toast. The isLoading flag, shared by exchange() and its callback, blocks a second
 * request while one is pending. crmClick starts a separate KeService request, and CommonDialog
 * opens only when the reply's flag equals 1.
 */
package com.garvirel.android.modules.main.app.controller;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.adapter.ThirdpartnerAdapter;
import com.garvirel.android.modules.ke.app.model.HasCrmVipModel;
import com.garvirel.android.modules.ke.app.model.ThirdpartnerModel;
import com.garvirel.android.modules.ke.app.view.CommonDialog;
import com.garvirel.android.modules.ke.dialog.SevenDayVipDialog;
import com.garvirel.android.modules.keclass.service.KeService;
import com.garvirel.android.modules.main.MbaApp;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.helper.GradientDrawableHelper;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.utils.MBAViewUtil;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers this screen under a route path so it can be opened by path through ARouter rather than
 * by class.
 */
@Route(path = "/main/redeemcode")
//兑换码兑换
public class RedeemCodeActivity extends MBABaseActivity implements View.OnClickListener {

    private EditText etCode;

    private TextView tvExChange;

    /**
     * Set to true just before the exchange request and reset to false in both callbacks, so taps
     * during a pending request are ignored.
     */
    private boolean isLoading;

    private RecyclerView recyclerView;

    private ImageView ivClear;

    private ThirdpartnerModel thirdpartnerModel;

    private ThirdpartnerAdapter adapter;

    private View itemView;

    private View activateTitle;

    /**
     * Returns without any feedback in three cases: the field is empty, MbaApp.needLogin() reports
     * true, or a request is already in flight. Only after all three checks pass does it set the
     * flag and show the progress dialog.
     */
    private void exchange() {
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        if (MbaApp.needLogin()) {
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        MBALoadingDialog.showProgressDialog(this.context);
        Map<String, Object> params = new HashMap<>();
        // The request carries one entry: the raw field text under a decrypted key, with no
        // trimming.
        params.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), code);
        BeanContext.getBean(MainService.class).exchange(params, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean result, JSONObject o) {
                isLoading = false;
                MBALoadingDialog.hideProgressDislog();
                String msg = o.getString((StringFog.decrypt(new byte[]{},
                        new byte[]{})));
                String type = o.getString((StringFog.decrypt(new byte[]{},
                        new byte[]{})));
                // The field is cleared on every success, before the branch below, and this runs
                // afterTextChanged, which hides the clear icon again.
                etCode.setText("");
                // When the reply's type equals the decrypted value, the seven-day VIP dialog
                // opens; otherwise the server's message is shown as a toast.
                if (type.equals(StringFog.decrypt(new byte[]{},
                        new byte[]{}))) {
                    SevenDayVipDialog.with(context).show();
                } else {
                    MBAToast.show(msg);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // The flag is reset and the progress dialog hidden, so the button works again
                // after an error.
                isLoading = false;
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }
        });
    }

    /**
     * Gives the exchange button a fixed fill colour and a corner radius of 8.
     */
    private void showTextView(boolean isEmpty) {
        GradientDrawableHelper.whit(tvExChange)
                .setColor(R.color.color_FFB51D);
        MBAViewUtil.setCorner(tvExChange, 8);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_redeemcode;
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{},
                new byte[]{}));
        etCode = findViewById(R.id.et_view);
        MBAViewUtil.setCorner(etCode, 8);
        tvExChange = findViewById(R.id.tv_exchange);
        tvExChange.setOnClickListener(this);
        ivClear = findViewById(R.id.iv_clear);
        // Styles the button once, before any text is entered.
        showTextView(true);
        etCode.addTextChangedListener(textWatcher);
        activateTitle = findViewById(R.id.activate_title);
        adapter = new ThirdpartnerAdapter();
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // The partner list is requested as soon as the views are bound.
        getThirdpartnerlist();
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCode.setText("");
            }
        });
        isShowBottomFragment = false;
        isUseBaseLayout = false;
    }

    public void crmClick(View view) {
        getHasCrmVip();
    }

    public void getHasCrmVip() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(KeService.class).activateCrmVip(new MBAUICallback<HasCrmVipModel>() {
            @Override
            public void onSuccess(Boolean result, HasCrmVipModel data) {
                MBALoadingDialog.hideProgressDislog();
                // A null model, or a flag other than 1 (for example 0), falls through to a toast
                // with a decrypted message.
                if (data != null && data.getHas_crm_vip()==1) {
                    CommonDialog.with(context, "")
                            .setModel(data, true)
                            .show(data.getImage());
                } else {
                    MBAToast.show(StringFog.decrypt(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }
        });
    }

    //第三方兑码列表
    public void getThirdpartnerlist() {
        BeanContext.getBean(MainService.class).getThirdpartnerlist(new MBAUICallback<ThirdpartnerModel>() {
            @Override
            public void onFailure(int code, String message) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(message);
            }

            @Override
            public void onSuccess(Boolean result, List<ThirdpartnerModel> data) {
                // An empty reply hides the title and the list but still appends one blank model. A
                // non-empty reply shows both and appends every entry.
                if (data.size() == 0) {
                    activateTitle.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    dataList.add(new ThirdpartnerModel());
                } else {
                    activateTitle.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    dataList.addAll(data);
                }
                // The adapter receives the same list instance each time.
                adapter.setDataList(dataList);
            }
        });
    }

    /**
     * Backing list for the adapter. Successful list replies append to it.
     */
    private List<ThirdpartnerModel> dataList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // Only tvExChange registers this activity as its listener, so every click that arrives
        // here is an exchange attempt.
        exchange();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon is visible only while the field has text. Typing "A" shows it, and
            // setText("") hides it.
            boolean isEmpty = TextUtils.isEmpty(s.toString());
            showTextView(isEmpty);
            ivClear.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

        }
    };
    private List<ThirdpartnerAdapter> adapters;
}
