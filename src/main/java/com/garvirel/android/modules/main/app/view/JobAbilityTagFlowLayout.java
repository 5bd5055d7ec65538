/*
 * Shows a list of job ability strings as tag labels: setAdapter wraps the strings in a TagAdapter
 * that inflates one TextView per string and shows that string as its text.
 */
package com.garvirel.android.modules.main.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class JobAbilityTagFlowLayout extends TagFlowLayout {

    public JobAbilityTagFlowLayout(Context context) {
        this(context, null);
    }

    public JobAbilityTagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobAbilityTagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(List<String> list){
        this.setAdapter(new TagAdapter<String>(list){

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Inflated against this layout without attaching it, so the view gets this
                // layout's layout params while the flow layout adds it itself; the layout's root
                // must be a TextView for the cast to work.
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_article_job_ability_tag, JobAbilityTagFlowLayout.this, false);
                tv.setText(o);
                return tv;
            }
        });
    }
}
