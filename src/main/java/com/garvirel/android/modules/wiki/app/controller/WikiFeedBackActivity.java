/*
 * Loads a list of feedback options from WikiService, lets the user toggle them and type a
 * free-text note, then submits the chosen ids and the note. initView wires the views, builds the
 * adapter and then starts the load. The adapter's list is shared state: the item click listener,
 * the text watcher, isCanSubmit and submit all read or change it. The submit button stays disabled
 * until at least one option is selected. Typing text auto-selects the last option, which stands
 * for the user's own entry.
 */
package com.garvirel.android.modules.wiki.app.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.controller.base.MBABaseActivity;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.main.manager.ToolBarManager;
import com.garvirel.android.modules.wiki.app.adapter.WikiFeedBackAdapter;
import com.garvirel.android.modules.wiki.app.model.WikiFeedBackModel;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.android.modules.wiki.app.view.LineItemDivider;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MBAToast;
import com.garvirel.framework.view.MBALoadingDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/wiki/feedback")
public class WikiFeedBackActivity extends MBABaseActivity implements TextWatcher {
	/**
	 * Read from the route parameters in initView and passed unchanged to submitWikiFeedBack.
	 */
	private String aid;

	private RecyclerView recyclerView;
	private EditText edContent;
	private TextView tvContentNum;
	private TextView tvSure;
	private WikiFeedBackAdapter adapter;

	/**
	 * On success the adapter's whole list is replaced. On failure the server message is shown and
	 * the list is left as it was. Both paths hide the loading dialog first.
	 */
	private void getData() {
		MBALoadingDialog.showProgressDialog(context);
		BeanContext.getBean(WikiService.class).wikiFeedBack(new MBAUICallback<WikiFeedBackModel>() {
			@Override
			public void onFailure(int code, String msg) {
				MBALoadingDialog.hideProgressDislog();
				MBAToast.show(msg);
			}

			@Override
			public void onSuccess(Boolean flag, List<WikiFeedBackModel> dataList) {
				MBALoadingDialog.hideProgressDislog();
				adapter.setDataList(dataList);
			}
		});
	}

	private void iniAdapter() {
		recyclerView = findViewById(R.id.recyclerView);
		adapter = new WikiFeedBackAdapter();
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.addItemDecoration(new LineItemDivider());

		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View itemView, int position) {
				// The last option is the free-text one. While the box holds text, that option
				// cannot be toggled, so it stays selected for as long as text exists.
				if (position == adapter.getDataList().size() - 1) {//最后一个是自己填的
					if (!TextUtils.isEmpty(edContent.getText().toString())) {
						return;
					}
				}
				WikiFeedBackModel model = adapter.getDataList().get(position);
				if (model.isSelect()) {
					model.setSelect(false);
				} else {
					model.setSelect(true);
				}
				adapter.notifyDataSetChanged();
				// Re-evaluated after every toggle, so deselecting the only selected item disables
				// the button again.
				isCanSubmit();
			}
		});
	}

	/**
	 * 判断能否可以提交
	 */
	private void isCanSubmit() {
		// Enables the button and returns at the first selected item. An empty list, or one with
		// nothing selected, falls through and disables it.
		List<WikiFeedBackModel> modelList = adapter.getDataList();
		for (WikiFeedBackModel model : modelList) {
			if (model.isSelect()) {
				tvSure.setEnabled(true);
				return;
			}
		}
		tvSure.setEnabled(false);
	}

	private void submit() {
		List<String> strList = new ArrayList<>();
		List<WikiFeedBackModel> modelList = adapter.getDataList();
		for (WikiFeedBackModel model : modelList) {
			if (model.isSelect()) {
				strList.add(model.getFt_id());
			}
		}
		// Stops before any request when nothing is selected.
		if (strList.size() == 0) {
			MBAToast.show(StringFog.decrypt(new byte[]{},
					new byte[]{}));
			return;
		}
		// List.toString wraps the ids in brackets and joins them with ", ". Dropping the first and
		// last characters leaves the joined ids, e.g. ids "3" and "7" give "[3, 7]" and then "3,
		// 7".
		String tStr = strList.toString();
		tStr = tStr.substring(1, tStr.length() - 1);
		// Sent as typed, including when the box is empty.
		String content = edContent.getText().toString();
		MBALoadingDialog.showProgressDialog(context);
		BeanContext.getBean(WikiService.class).submitWikiFeedBack(aid, tStr, content, new MBAUICallback<JSONObject>() {
			@Override
			public void onSuccess(Boolean flag, JSONObject ext) {
				MBALoadingDialog.hideProgressDislog();
				// The activity is closed first; the toast still shows after finish.
				finish();
				MBAToast.show(StringFog.decrypt(new byte[]{},
						new byte[]{}));
			}

			@Override
			public void onFailure(int code, String msg) {
				MBALoadingDialog.hideProgressDislog();
				MBAToast.show(msg);
			}
		});
	}

	@Override
	protected int layoutId() {
		return R.layout.activity_wiki_feedback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both flags are assigned before super.onCreate runs, so the base setup already sees them
		// as false.
		isUseBaseLayout = false;
		isShowBottomFragment = false;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		aid = mParameters.getString(StringFog.decrypt(new byte[]{},
				new byte[]{}));

		ToolBarManager.with(context).setTitle(StringFog.decrypt(new byte[]{},
				new byte[]{}));
		edContent = findViewById(R.id.ed_content);
		tvContentNum = findViewById(R.id.word_num);
		tvSure = findViewById(R.id.tv_sure);
		tvSure.setEnabled(false);
		tvSure.setText(StringFog.decrypt(new byte[]{},
				new byte[]{}));

		// The adapter must exist before getData and before the text listener is attached, since
		// both of their callbacks read adapter.
		iniAdapter();
		getData();

		edContent.addTextChangedListener(this);
		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String str = s.toString();
		if (MBAStringUtils.isEmpty(str)) {
			tvContentNum.setText(StringFog.decrypt(new byte[]{},
					new byte[]{}));
		} else {
			// Shows the character count of the current text. Non-empty text selects the last
			// option and enables the button only when that option was not already selected.
			// Clearing the text leaves its selection unchanged.
			tvContentNum.setText(str.length() + StringFog.decrypt(new byte[]{}, new byte[]{}));

			WikiFeedBackModel model = adapter.getDataList().get(adapter.getDataList().size() - 1);
			if (!model.isSelect()) {
				model.setSelect(true);
				adapter.notifyDataSetChanged();
				tvSure.setEnabled(true);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
