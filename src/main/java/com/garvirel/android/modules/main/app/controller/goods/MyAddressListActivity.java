/*
 * Shows the user's goods addresses, loaded from MainService, in one of two modes chosen by a
 * boolean launch parameter. In personal-center mode, tapping an item's default control saves it as
 * the default and reloads the list. In selection mode, the caller's current address is marked, and
 * tapping a row picks it and returns it. Both modes can delete (after a confirmation dialog) and
 * can edit or add through routed screens opened for a result. Adapter callbacks store the tapped
 * row in clickPosition before deleteAddress or setDefaultAddress read it, and back and confirm
 * both return addressModel with result code 4384.
 */
package com.garvirel.android.modules.main.app.controller.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.MyAddressListAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.app.model.GoodsAddressModel;
import com.garvirel.android.modules.main.app.model.NormalDataModel;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.framework.app.dialog.AskDialog;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/goods/my/address")
public class MyAddressListActivity extends MBABaseActivity implements View.OnClickListener {
    private MyAddressListAdapter adapter;
    private LinearLayout llEmpty;
    /**
     * Selection-mode result: it starts as the caller's passed-in address, is replaced when a row
     * is tapped, and is set to null if that address is deleted; onBackPressed returns whatever it
     * holds.
     */
    private GoodsAddressModel addressModel;
    private boolean isFromPersonal;// true标识从个人中心进入地址列表界面
    /**
     * Adapter row last acted on, written by the default and delete callbacks before the request or
     * dialog that uses it.
     */
    private int clickPosition;

    @Override
    protected int layoutId() {
        return R.layout.layout_activity_goods_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base class
        // sets the screen up.
        isShowBottomFragment = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // Add and confirm are two copies of the same toolbar-menu layout, so each TextView is
        // looked up inside its own container.
        View viewAdd = findViewById(R.id.layout_my_address_add);
        View viewConfirm = findViewById(R.id.layout_my_address_confirm);
        TextView tvAdd = viewAdd.findViewById(R.id.mba_tv_top_tool_bar_menu);
        TextView tvConfirm = viewConfirm.findViewById(R.id.mba_tv_top_tool_bar_menu);
        tvAdd.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvConfirm.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        tvAdd.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        llEmpty = findViewById(R.id.layout_address_empty);
        // The adapter must exist before the list request, because the request's success callback
        // fills it.
        initAdapter();
        getGoodsAddressList();
    }

    private void initAdapter() {
        RecyclerView rvList = findViewById(R.id.my_address_recyclerView);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyAddressListAdapter();
        // The mode flag decides which listeners are attached; the two mode-specific sets are
        // exclusive, while delete and edit are shared.
        isFromPersonal = mParameters.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (isFromPersonal) {
            // Personal-center mode: choosing an item's default control saves that address as the
            // default on the server.
            adapter.setOnSelectDefaultClickListener(new MyAddressListAdapter.OnSelectDefaultClickListener() {
                @Override
                public void select(int position) {
                    clickPosition = position;
                    setDefaultAddress();
                }
            });
        } else {
            // Selection mode: the caller's current address is read from the parameters and its id
            // given to the adapter so that row is marked. The model is dereferenced here, so
            // callers in this mode must pass one.
            addressModel = mParameters.getModel(GoodsAddressModel.class, StringFog.decrypt(new byte[]{}, new byte[]{}));
            adapter.setSelectAddressId(addressModel.getReceive_id());
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // The tapped row's model becomes the selection and is returned at once through
                    // onBackPressed.
                    List<GoodsAddressModel> dataList = adapter.getDataList();
                    addressModel = dataList.get(position);
                    onBackPressed();
                }

            });
        }
        rvList.setAdapter(adapter);
        // Delete only records the row and asks for confirmation; the request itself is made in
        // deleteAddress.
        adapter.setOnDeleteClickListener(new MyAddressListAdapter.OnDeleteClickListener() {
            @Override
            public void delete(int position) {
                clickPosition = position;
                showDeleteDialog();
            }
        });
        adapter.setOnEditClickListener(new MyAddressListAdapter.OnEditClickListener() {
            @Override
            public void edit(int position) {
                // The tapped address is handed to the edit screen; its answer comes back through
                // onActivityResult.
                Map<String, Object> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adapter.getDataList().get(position));
                MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            }
        });
    }

    /**
     * Reads clickPosition twice: for the id sent to the server and again in the success callback
     * to remove the row, so the list must not change while the request is pending.
     */
    private void deleteAddress() {
        MBALoadingDialog.showProgressDialog(context);
        // Captured as final so the callback can still compare it with the selection after the row
        // has been removed.
        final String addressId = adapter.getDataList().get(clickPosition).getReceive_id();
        BeanContext.getBean(MainService.class).deleteAddress(addressId, new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean isFromCache, NormalDataModel dataModel) {
                MBALoadingDialog.hideProgressDislog();
                adapter.deleteItem(clickPosition);
                // The empty view follows the remaining count; for example, deleting the only
                // address leaves size 0 and shows it.
                if (adapter.getDataList().size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                }
                // Clearing a deleted selection keeps back from returning an address that no longer
                // exists.
                if (addressModel != null && addressId.equals(addressModel.getReceive_id())) {
                    addressModel = null;
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // On failure the list is left as it was and the server's message is shown.
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMsg);
            }
        });
    }

    private void showDeleteDialog() {
        // Two-button confirmation: the left button only dismisses, and the right one dismisses and
        // then deletes.
        final AskDialog askDialog = AskDialog.with(context).setParams(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .setButtonContent(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        askDialog.setOnleftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDialog.dismiss();
            }
        });
        askDialog.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDialog.dismiss();
                deleteAddress();
            }
        });
        askDialog.show();
    }

    /**
     * Replaces the adapter's whole list with the server's. It runs at start, after a default is
     * saved, and after an add or edit in personal-center mode.
     */
    private void getGoodsAddressList() {
        MBALoadingDialog.showProgressDialog(context);
        BeanContext.getBean(MainService.class).getGoodsAddressList(new MBAUICallback<GoodsAddressModel>() {
            @Override
            public void onSuccess(Boolean isFromCache, List<GoodsAddressModel> dataModel) {
                MBALoadingDialog.hideProgressDislog();
                adapter.setDataList(dataModel);
                // An empty result shows the empty view instead of a blank list.
                if (dataModel.size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMsg);
            }
        });
    }

    /**
     * After saving, the list is reloaded rather than patched locally, so the adapter shows the
     * state the server now returns.
     */
    private void setDefaultAddress() {
        MBALoadingDialog.showProgressDialog(context);
        String addressId = adapter.getDataList().get(clickPosition).getReceive_id();
        BeanContext.getBean(MainService.class).setGoodsAddressList(addressId, new MBAUICallback<NormalDataModel>() {
            @Override
            public void onSuccess(Boolean isFromCache, NormalDataModel dataModel) {
                MBALoadingDialog.hideProgressDislog();
                getGoodsAddressList();
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                MBALoadingDialog.hideProgressDislog();
                MBAToast.show(errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // add and confirm share the text id: the confirm is told apart by its box
        if (v.getParent() == findViewById(R.id.layout_my_address_confirm)) {
            // Confirm returns the current selection exactly as back does.
            onBackPressed();
        } else if (v.getId() == R.id.mba_tv_top_tool_bar_menu) {
            // Any other menu text here is the add button, which opens the add screen for a result.
            MBARouterManager.getInstance().openForResult(context, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only result code 4384 is acted on. Personal-center mode reloads the list. Selection mode
     * takes the address from the returned intent and passes it straight on to its own caller with
     * the same code, so an added or edited address becomes the selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 4384) {
            if (isFromPersonal) {
                getGoodsAddressList();
            } else {
                // Here data is dereferenced, so a 4384 result is expected to carry an intent.
                GoodsAddressModel model = (GoodsAddressModel) data.getSerializableExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
                Intent intent = new Intent();
                intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), model);
                setResult(4384, intent);
                finish();
            }
        }
    }

    /**
     * Back never closes the screen without a result: it always sends addressModel, which is null
     * if the selection was deleted, with code 4384.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), addressModel);
        setResult(4384, intent);
        finish();
    }
}
