/*
 * Title bar for game screens: it inflates its own layout, caches the title, image button and a
 * text button, and closes the hosting activity when the image button is tapped. Unlike the common
 * title bar, the second control is a TextView, and setSendBtnVisible shows it instead of hiding
 * it.
 */
package com.garvirel.android.wiki.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;

/**
 * 游戏Fragment使用的头.
 */
public class XMGameTitlebarFragmet extends Fragment implements View.OnClickListener {

    private TextView mTitle;
    private ImageButton mEdit;
    private TextView mDele;
    private RelativeLayout mTitleBarLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The fields are filled here, so the setters below only work after onCreateView has
        // returned.
        View layout = inflater.inflate(R.layout.game_common_titlebar, null);

        mTitleBarLayout = (RelativeLayout) layout.findViewById(R.id.titlebar_layout);
        mTitle = (TextView) layout.findViewById(R.id.title_title);
        mEdit = (ImageButton) layout.findViewById(R.id.title_btn);
        // The layout must declare title_dele as a TextView or a subclass of it, or this cast
        // throws ClassCastException.
        mDele = (TextView) layout.findViewById(R.id.title_dele);

        mEdit.setOnClickListener(this);
        return layout;

    }

    public void setTitle(int title) {
        mTitle.setText(title);

    }

    public void setBackBtnInvisible() {
        mEdit.setVisibility(View.GONE);
    }

    public void setSendBtnVisible() {
        // Its starting visibility comes from the layout; this class sets no click listener on it.
        mDele.setVisibility(View.VISIBLE);
    }

    public void setNightMode() {
    }

    public void setDayMode() {
    }

    @Override
    public void onClick(View v) {
        // Only the image button has this listener, so title_btn is the only id that does anything
        // here.
        switch (v.getId()) {
            case R.id.title_btn:
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
