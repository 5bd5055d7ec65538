/*
 * Shows a question screen: onCreateView inflates view_game_subject and keeps its root view, then
 * initUI looks up the four answer text views in that root. initUI depends on layout being set
 * first, so it must run after the inflate call.
 */
package com.garvirel.android.wiki.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvirel.android.wiki.R;

public class GameSubjectFragment extends WFBaseFragment {
	private TextView answerOne;
	private TextView answerTwo;
	private TextView answerThree;
	private TextView answerFour;
	
	private View layout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent means no layout parameters from container are applied to
		// the root view.
		layout = inflater.inflate(R.layout.view_game_subject, null);
		initUI();
		return layout;
	}

	private void initUI() {
		answerOne = (TextView) layout.findViewById(R.id.tv_answer_one);
		answerTwo = (TextView) layout.findViewById(R.id.tv_answer_two);
		answerThree = (TextView) layout.findViewById(R.id.tv_answer_three);
		answerFour = (TextView) layout.findViewById(R.id.tv_answer_four);
	}
}
