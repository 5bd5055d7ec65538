package com.garvirel.android.wiki.game;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.bean.XMGameAnswerDetailBean;
import com.garvirel.android.wiki.bean.XMGameQuestionDetailBean;

import java.util.ArrayList;

/**
 * A question of the rush game: its text and a button per answer. A tap stops the timer and hands
 * the answer to the game; the result then colours the right answer green (and a wrong choice red)
 * and, after a pause, the game shows its next question.
 */
public class GameSubjectView extends LinearLayout {

	private GameGoFinalActivity mParent;
	private final TextView mSubject;
	private final LinearLayout mAnswers;
	private XMGameQuestionDetailBean mBean;
	private String mChosenId;

	public GameSubjectView(Context context) {
		this(context, null);
	}

	public GameSubjectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mSubject = new TextView(context);
		mSubject.setTextSize(18);
		addView(mSubject);
		mAnswers = new LinearLayout(context);
		mAnswers.setOrientation(VERTICAL);
		addView(mAnswers);
	}

	public void setParent(GameGoFinalActivity parent) {
		mParent = parent;
	}

	public void setSubject(XMGameQuestionDetailBean bean) {
		mBean = bean;
		// Cleared so the choice made on the previous question cannot colour a button of this one
		// red.
		mChosenId = null;
		mSubject.setText(bean.getSubject());
		mAnswers.removeAllViews();
		// The answers stay hidden and unclickable until the game calls setAnswersVisible and
		// setBtnClickable(true).
		mAnswers.setVisibility(View.INVISIBLE);
		ArrayList<XMGameAnswerDetailBean> answers = bean.getAnswerlList();
		if (answers == null) {
			return;
		}
		for (final XMGameAnswerDetailBean answer : answers) {
			Button button = new Button(getContext());
			button.setText(answer.getContent());
			// The tag holds the answer id; setAnswerResult compares it with the right id.
			button.setTag(answer.getAnswer_id());
			button.setClickable(false);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// All buttons are disabled at once, so a second tap cannot send a second
					// answer.
					setBtnClickable(false);
					mChosenId = answer.getAnswer_id();
					if (mParent != null) {
						// The timer stops before the answer is handed over.
						mParent.timerStop();
						mParent.onAnswerClick(mBean, mChosenId);
					}
				}
			});
			mAnswers.addView(button);
		}
	}

	public void setAnswersVisible() {
		mAnswers.setVisibility(View.VISIBLE);
	}

	public void setBtnClickable(boolean clickable) {
		for (int i = 0; i < mAnswers.getChildCount(); i++) {
			mAnswers.getChildAt(i).setClickable(clickable);
		}
	}

	/**
	 * isright "0" is a wrong answer; right is the id of the right answer. After a second the game
	 * goes on to its next question.
	 */
	public void setAnswerResult(String isright, String right, boolean isTimeOver, Handler handler) {
		// Also reached on a timeout with no tap. No button turns red then, since nothing was
		// chosen.
		setBtnClickable(false);
		for (int i = 0; i < mAnswers.getChildCount(); i++) {
			View button = mAnswers.getChildAt(i);
			Object id = button.getTag();
			if (id != null && id.equals(right)) {
				button.setBackgroundColor(Color.GREEN);
			} else if (!isTimeOver && "0".equals(isright) && id != null && id.equals(mChosenId)) {
				button.setBackgroundColor(Color.RED);
			}
		}
		// The next question comes 1000 ms later on the given handler's thread.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mParent != null) {
					mParent.replaceGameSubjec();
				}
			}
		}, 1000);
	}
}
