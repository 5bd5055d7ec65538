/*
 * Renders list rows in one of two modes chosen by a flag. In one mode each item is a plain String.
 * In the other, each item is a JoinConditionModel with a status icon, and one specific row text is
 * expanded into a multi-coloured line built from two course counts. The flag must be set through
 * isJoinAppply before rows are created, because layoutId and getViewHolder both read it and must
 * agree on layout and holder. setCourses supplies the counts that JoinApplyHolder reads when it
 * binds.
 */
package com.garvirel.android.modules.keclass.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.keclass.model.JoinConditionModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.adapter.MBABaseViewHolder;
import com.garvirel.framework.imageloader.ImageLoader;
import com.garvirel.framework.utils.MBAStringSpanUtil;

public class JoinConditionItemAdapter extends MBABaseAdapter {

    /**
     * Mode flag; it starts false, which selects the plain String layout and Holder.
     */
    private boolean isJoinAppply;
    /**
     * Counts read only by JoinApplyHolder for the matched row; both stay 0 until setCourses is
     * called.
     */
    private int signup_count;
    private int total_course;

    @Override
    protected int layoutId() {
        // The layout chosen here must match the holder returned by getViewHolder, since each
        // holder looks up view ids that exist only in its own layout.
        return isJoinAppply?R.layout.join_condition_item2:R.layout.join_condition_item;
    }

    @Override
    protected MBABaseViewHolder getViewHolder(View convertView) {
        if(isJoinAppply){
            return new JoinApplyHolder(convertView);
        }
        return new Holder(convertView);
    }

    /**
     * Only stores the mode and does not redraw anything, so it should be called before the list
     * first binds.
     */
    public void isJoinAppply(boolean isJoinAppply){
        this.isJoinAppply = isJoinAppply;
    }

    class Holder extends MBABaseViewHolder<String>{

        TextView textView;

        public Holder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }

        @Override
        protected void bindData(String data) {
            textView.setText(data);
        }
    }

    /**
     * Stores the counts without refreshing; the new values appear only when rows are next bound.
     */
    public void setCourses(int total_course,int signup_count){
        this.total_course = total_course;
        this.signup_count = signup_count;
    }

    class JoinApplyHolder extends MBABaseViewHolder<JoinConditionModel> {
        TextView textView;
        ImageView imageView;

        public JoinApplyHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.text);
            imageView = view.findViewById(R.id.iv);
        }

        @Override
        protected void bindData(JoinConditionModel model) {
            // Only the row whose text equals this fixed decrypted string gets the composed count
            // line; any other text is shown unchanged.
            if(model.getStr().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))){
                // The line is three spans joined in order: prefix in color27, then signup_count in
                // color08, then a suffix around total_course in color27; for example, signup 3 and
                // total 10 give prefix, "3" highlighted, then a suffix containing "10".
                SpannableStringBuilder now = MBAStringSpanUtil.setText(model.getStr()+StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .setTextColor(ContextCompat.getColor(textView.getContext(), R.color.color27)).getStringBuilder();
                SpannableStringBuilder course = MBAStringSpanUtil.setText(signup_count+"")
                        .setTextColor(ContextCompat.getColor(textView.getContext(), R.color.color08))
                        .getStringBuilder();
                SpannableStringBuilder end = MBAStringSpanUtil.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+total_course+StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .setTextColor(ContextCompat.getColor(textView.getContext(), R.color.color27))
                        .getStringBuilder();
                // append mutates and returns the builder held in now, so the result is the full
                // three-part text.
                CharSequence stringBuilder = now.append(course).append(end);
                textView.setText(stringBuilder);
            }else{
                textView.setText(model.getStr());
            }
            // The icon depends only on isJoin and is set on every bind, so a reused view never
            // keeps the previous row's icon.
            if(model.isJoin()){
                ImageLoader.load(R.drawable.icon_me_success).into(imageView);
            }else{
                ImageLoader.load(R.drawable.icon_me_close).into(imageView);
            }
        }
    }
}
