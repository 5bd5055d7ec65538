/*
 * Shows a bottom popup list from which the user picks one configuration option and confirms it.
 * with() inflates the popup and wires the adapter and buttons. setParams() fills the list and
 * title, setDefaultSeclect() preselects an item, setOptionsChooseListener() takes the result
 * callback, and show() dims the background through WikiPlayHelper before showing. The adapter's
 * current position is the single selection state: item taps set it and the confirm button reads
 * it. Every dismissal restores the background in onDismiss.
 */
package com.garvirel.android.modules.main.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.adapter.OptionsAdapter;
import com.garvirel.android.modules.main.app.helper.WikiPlayHelper;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.framework.app.model.UserInfoConfigModel;
import com.garvirel.framework.utils.MBADimension;
import com.garvirel.framework.utils.MBAToast;

import java.util.List;

public class OptionsHelper implements View.OnClickListener, OnItemClickListener, PopupWindow.OnDismissListener {

    private Activity activity;
    private PopupWindow pop;
    private OptionsAdapter adapter;
    private LinearLayout llContent;
    private TextView tvTitle;
    private RecyclerView recycler;
    /**
     * Name of the option to preselect; it is matched against item names, not ids.
     */
    private String defaultSelect;//默认

    private List<UserInfoConfigModel.ConfigMoel> datas;

    private OptionsChooseListener optionsChooseListener;


    private OptionsHelper(Activity activity) {
        this.activity = activity;
        init();
    }


    /**
     * Returns the first index whose name equals defaultSelect, or 0 when none matches or the list
     * is empty, so an unknown default selects the first item.
     */
    private int curPosition() {
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            if (TextUtils.equals(adapter.getDataList().get(i).getName(), defaultSelect)) {
                return i;
            }
        }

        return 0;
    }


    private void init() {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_pop_options, null);

        // Focusable and outside-touchable, so touching outside or pressing back dismisses it and
        // triggers onDismiss.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(true);
        pop.setAnimationStyle(R.style.popupAnimation_bottom);

        llContent = view.findViewById(R.id.ll_content);
        tvTitle = view.findViewById(R.id.tv_title);
        TextView tvCancel = view.findViewById(R.id.btn_cancel);
        TextView tvSure = view.findViewById(R.id.btn_sure);
        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(activity));

        adapter = new OptionsAdapter();
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Taps on the content area reach onClick but match no case, so they are consumed without
        // effect.
        llContent.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        pop.setOnDismissListener(this);
    }


    public static OptionsHelper with(Activity activity) {
        return new OptionsHelper(activity);
    }


    public OptionsHelper dismiss() {
        pop.dismiss();

        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;

            case R.id.btn_sure:
                // -1 means no item is selected; the user sees a toast and the popup stays open.
                if (adapter.getCurPosition() == -1) {
                    MBAToast.show(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                UserInfoConfigModel.ConfigMoel configMoel = adapter.getDataList().get(adapter.getCurPosition());
                // The third argument is true when the chosen name contains a fixed substring. The
                // listener must already be set when confirm is tapped.
                if (configMoel.getName().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    optionsChooseListener.onChooseResult(configMoel.getID(), configMoel.getName(), true);
                } else {
                    optionsChooseListener.onChooseResult(configMoel.getID(), configMoel.getName(), false);
                }

                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Pairs with addBackground in show() and runs on every dismissal path, outside taps
        // included.
        WikiPlayHelper.with(activity).cancelBackground();
    }

    @Override
    public void onItemClick(View view, int position) {
        adapter.setCurPosition(position);
    }


    //******************************************************************************************************
    //-------------------------------------------对外暴露的方法----------------------------------------------
    //******************************************************************************************************

    public OptionsHelper setDefaultSeclect(String tag) {
        // Searches the list the adapter holds at this moment, so call this after setParams for the
        // default to be found.
        this.defaultSelect = tag;
        adapter.setCurPosition(curPosition());

        return this;
    }


    public OptionsHelper setOptionsChooseListener(OptionsChooseListener optionsChooseListener) {
        this.optionsChooseListener = optionsChooseListener;

        return this;
    }


    public OptionsHelper setParams(String title, List<UserInfoConfigModel.ConfigMoel> data) {
        this.datas = data;

        adapter.setDataList(data);

        tvTitle.setText(title);

        // Five or more items fix the content height at half the screen, e.g. 1000 px on a 2000 px
        // screen, and the list scrolls inside it; fewer items keep the layout's own height. The
        // cast requires llContent's parent to be a RelativeLayout.
        if (data.size() >= 5) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
            params.height = MBADimension.getScreenHight() / 2;
            llContent.setLayoutParams(params);
        }

        return this;
    }


    public OptionsHelper show(View view) {
        //添加背景
        WikiPlayHelper.with(activity).addBackground();
        //展示弹窗
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        return this;
    }


    public interface OptionsChooseListener {
        void onChooseResult(String id, String name, boolean isOpenMembers);
    }
}
