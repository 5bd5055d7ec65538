package com.garvirel.android.wiki.activity;

import android.os.Bundle;

import com.garvirel.android.wiki.R;
import com.garvirel.android.wiki.fragment.NewsFavorFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Favourite news: the favourite articles page on its own, with its top bar (whose button closes it).
 */
public class MyNewsFavorActivity extends SwipeBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout supplies fragment_holder, the container the favourite news page is added to.
		setContentView(R.layout.activity_fragment_holder);
		// After a restart the fragment manager has put the page back itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_holder, new NewsFavorFragment()).commit();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng's page session must be paired: this ends the session onResume started.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Started on every return to the screen, so each visit is counted.
		MobclickAgent.onResume(this);
	}
}
