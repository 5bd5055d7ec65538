/*
 * Lists task questions, each row showing either a free-text answer box or a nested list of choice
 * options through KeTaskItemAdapter, chosen by comparing the question type with a fixed string.
 * The isDone flag on this adapter is passed to each row's nested adapter on every bind. It
 * switches rows from editing to showing the submitted answer and any teacher comment. User input
 * goes back into the question models: typed text through a TextWatcher kept on the holder, and
 * option picks by toggling isChoose on the answer models. So the caller reads the answers from the
 * same list it handed in.
 */
package com.garvirel.android.modules.ke.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.KeTaskAnswer;
import com.garvirel.android.modules.ke.app.model.KeTaskQuestionModel;
import com.garvirel.android.modules.ke.app.model.ShortAnswerEntity;
import com.garvirel.android.modules.ke.app.view.FullTextView;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.framework.imageloader.ImageLoader;

public class KeTaskQuestionAdapter extends MBABaseAdapter<KeTaskQuestionModel> {

    private boolean isDone;

    @Override
    protected int layoutId() {
        return 2131493439;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View view) {
        return new Holder(view);
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    class Holder extends MBABaseViewHolder<KeTaskQuestionModel> {

        FullTextView tvTitle;
        RecyclerView recycler;
        EditText etAnswer;
        /**
         * One nested adapter per holder, reused on every bind; each bind replaces its data and
         * flags instead of creating a new adapter.
         */
        KeTaskItemAdapter adapter;

        ImageView ivAvAtar, ivTeacherAvatar;
        TextView tvName, tvContent, tvDate;
        TextView tvTeacherName, tvTeacherContent, tvTeacherDate;
        /**
         * The watcher added by the last text-answer bind, kept as a field so the next bind can
         * remove it.
         */
        TextWatcher answerWatcher;

        public Holder(View mView) {
            super(mView);
            tvTitle = mView.findViewById(2131300061);
            recycler = mView.findViewById(2131298499);
            etAnswer = mView.findViewById(2131297118);
            recycler.setLayoutManager(new LinearLayoutManager(mView.getContext()));
            adapter = new KeTaskItemAdapter();
            recycler.setAdapter(adapter);
            ivAvAtar = mView.findViewById(2131297483);
            ivTeacherAvatar = mView.findViewById(2131297711);
            tvName = mView.findViewById(2131299818);
            tvContent = mView.findViewById(2131299350);
            tvDate = mView.findViewById(2131299530);
            tvTeacherName = mView.findViewById(2131300044);
            tvTeacherContent = mView.findViewById(2131300042);
            tvTeacherDate = mView.findViewById(2131300043);

            // Keep the parent list from taking over scrolling while the answer box is touched
            etAnswer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Touch down claims the gesture for the edit box, and up or cancel releases
                    // it. Returning false still passes the event on to the EditText itself, so
                    // cursor placement and text scrolling keep working.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
            });
        }

        @Override
        protected void bindData(KeTaskQuestionModel mod) {
            // the watcher of the question this row showed before writes to that question alone
            etAnswer.removeTextChangedListener(answerWatcher);
            // Title is the 1-based row position, a fixed separator string, then the question
            // title; position 0 shows as 1.
            tvTitle.setText((getAdapterPosition() + 1) + StringFog.decrypt(new byte[]{}, new byte[]{}) + mod.getTitle());
            // The nested adapter gets the picked ids and the done flag on every bind, even for
            // text questions whose option list is hidden.
            adapter.setUser_answers(mod.getUser_answers());
            adapter.setDone(isDone);
            if (TextUtils.equals(mod.getType(), StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                etAnswer.setVisibility(isDone ? View.GONE : View.VISIBLE);
                recycler.setVisibility(View.GONE);
                // When expire equals a fixed string, the box is disabled, centred and filled with
                // fixed text. This happens before the watcher is attached, so that text is not
                // written into the model.
                if (mod.getExpire() != null && mod.getExpire().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                    etAnswer.setEnabled(false);
                    etAnswer.setGravity(Gravity.CENTER);
                    etAnswer.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    etAnswer.setBackgroundColor(ContextCompat.getColor(etAnswer.getContext(), 2131099863));
                }

                // Done mode expects getUser_short_answers to return an object, since its fields
                // are read right away.
                if (isDone) {
                    ShortAnswerEntity sa = mod.getUser_short_answers();
                    itemView.findViewById(2131298069).setVisibility(View.VISIBLE);
                    // The user avatar is loaded only when its URL is non-empty.
                    if (!TextUtils.isEmpty(sa.getUser_avatar())) {
                        ImageLoader.load(sa.getUser_avatar()).placeholder(2131232801).isCircle().into(ivAvAtar);
                    }
                    tvName.setText(sa.getUser_name() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                    tvContent.setText(sa.getAnswer());
                    tvDate.setText(sa.getTime());

                    // The teacher block is shown only when comment text exists, and the teacher's
                    // avatar, name, content and date are filled only in that case.
                    if (TextUtils.isEmpty(mod.getUser_short_answers().getComment())) {
                        itemView.findViewById(2131298070).setVisibility(View.GONE);
                    } else {
                        itemView.findViewById(2131298070).setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(sa.getTeacher_avatar())) {
                            ImageLoader.load(sa.getTeacher_avatar()).placeholder(2131232801).isCircle().into(ivTeacherAvatar);
                        }
                        tvTeacherName.setText(sa.getTeacher_name() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        tvTeacherContent.setText(sa.getComment());
                        tvTeacherDate.setText(sa.getCommenttime());
                    }
                } else {
                    itemView.findViewById(2131298069).setVisibility(View.GONE);
                    etAnswer.setVisibility(View.VISIBLE);
                    // A saved answer is put back into the box only when it is non-empty.
                    if (!TextUtils.isEmpty(mod.getShortAnswer())){
                        etAnswer.setText(mod.getShortAnswer());
                    }
                    // Attached after the saved text is restored, so restoring does not trigger a
                    // write-back. Each later edit stores the whole current text into this
                    // question's model.
                    etAnswer.addTextChangedListener(answerWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            mod.setShortAnswer(editable.toString());
                        }
                    });
                }
            } else {
                itemView.findViewById(2131298069).setVisibility(View.GONE);
                adapter.setDataList(mod.getAnswers());
                // Single choice only when the type equals a fixed string; every other non-text
                // type is handled as multiple choice.
                adapter.setSingle(TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), mod.getType()));
                recycler.setVisibility(View.VISIBLE);
                etAnswer.setVisibility(View.GONE);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Toggles the clicked option in the model, and in single mode then clears
                        // all the others. Example: with options A and B and B picked, clicking A
                        // leaves A chosen and B cleared. Clicking an already picked option unpicks
                        // it and leaves none chosen.
                        KeTaskAnswer answer = adapter.getDataList().get(position);
                        answer.setChoose(!answer.isChoose());
                        if (adapter.isSingle()) {
                            initchoose(position);
                        }
                        // Full refresh, because single mode can change several rows in one click.
                        adapter.notifyDataSetChanged();
                    }

                    // Single choice: clear every option except the one at position
                    private void initchoose(int position) {
                        for (int i = 0; i < adapter.getDataList().size(); i++) {
                            if (position != i) {
                                adapter.getDataList().get(i).setChoose(false);
                            }
                        }
                    }
                });
            }
        }
    }

}
