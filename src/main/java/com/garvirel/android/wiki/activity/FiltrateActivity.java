/*
 * Shows the tag list from the "filtrate" intent extra in a grid. Tapping a tag returns it to the
 * caller as "filtratedLabel" with RESULT_OK and closes the screen. The back button closes it
 * without setting a result, so the caller sees the default canceled result.
 */
package com.garvirel.android.wiki.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.adapter.FiltrateGridAdapter;

import java.util.ArrayList;

/**
 * 筛选标签
 */
public class FiltrateActivity extends SwipeBackActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView mTopTitle, mLine;
	private RelativeLayout mRela;
	private String mFiltratedLabel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intentFiltrate = getIntent();
		// Read before initUI because the grid adapter is built from this list.
		filtrateList = intentFiltrate.getStringArrayListExtra("filtrate");
		setContentView(R.layout.activity_filtrate);

		initUI();
	}

	private void initUI() {
		Button mDele = (Button) findViewById(R.id.title_dele);
		TextView mTitle = (TextView) findViewById(R.id.title_title);
		ImageButton mButton = (ImageButton) findViewById(R.id.title_btn);
		GridView mGridView = (GridView) findViewById(R.id.filtrate_gridView1);
		mTopTitle = (TextView) findViewById(R.id.filtrate_top_title);
		mLine = (TextView) findViewById(R.id.filtrate_line);
		mRela = (RelativeLayout) findViewById(R.id.filtrate_bg);

		FiltrateGridAdapter filtrateAdapter = new FiltrateGridAdapter(this,
				filtrateList);
		mGridView.setAdapter(filtrateAdapter);
		mButton.setOnClickListener(this);
		// Hides the title bar's right-hand button, which this screen does not use.
		mDele.setVisibility(View.GONE);
		mTitle.setText(R.string.filtrate_title);

		mGridView.setOnItemClickListener(this);

	}

	/**
	 * Tag names in grid order; the grid adapter and onItemClick both index into it.
	 */
	private ArrayList<String> filtrateList;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn:// 返回按钮
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the same list the adapter was given, so the returned label is exactly
		// the tapped one.
		mFiltratedLabel = filtrateList.get(position);
		Intent data = new Intent();
		data.putExtra("filtratedLabel", mFiltratedLabel);
		setResult(RESULT_OK, data);
		finish();
	}
}
