/*
 * Renders each KeTagColorModel in a list as a tag view inside the flow layout, showing the model's
 * active name. The three constructors chain down to the library constructor. setAdapter builds a
 * TagAdapter that the flow layout calls once per position.
 */
package com.garvirel.android.modules.main.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvirel.android.R;
import com.garvirel.passport.model.KeTagColorModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class KeTagFlowLayout2 extends TagFlowLayout {
    public KeTagFlowLayout2(Context context) {
        this(context, null);
    }

    public KeTagFlowLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeTagFlowLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each call replaces the current adapter with a new one built over this list.
     */
    public void setAdapter(List<KeTagColorModel> list) {
        super.setAdapter(new TagAdapter<KeTagColorModel>(list) {
            @Override
            public View getView(FlowLayout parent, int position, KeTagColorModel model) {
                // Inflates with attachToRoot false so the flow layout can add and position the
                // returned view itself.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_custom_tag2, KeTagFlowLayout2.this, false);
                TextView tv = view.findViewById(R.id.tv_tag2);
                tv.setText(model.getActive_name());
                return view;
            }
        });
    }
}
