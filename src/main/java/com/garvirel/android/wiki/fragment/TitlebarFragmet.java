/*
 * Inflates a shared title bar layout, caches its views, and offers setters that the hosting
 * activity calls to set the title text, hide either button, and switch the text and background
 * colors between day and night. Only the image button gets a click listener, and tapping it
 * finishes the hosting activity.
 */
package com.garvirel.android.wiki.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvirel.android.wiki.R;

public class TitlebarFragmet extends Fragment implements View.OnClickListener{

    private TextView mTitle;
    private ImageButton mEdit;
    private Button mDele;
    private RelativeLayout mTitleBarLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The views are looked up once here and kept in fields; every setter below uses them, so
        // the setters must only be called after onCreateView has returned.
        View layout = inflater.inflate(R.layout.common_titlebar, null);

        mTitleBarLayout = (RelativeLayout)layout.findViewById(R.id.titlebar_layout);
        mTitle = (TextView) layout.findViewById(R.id.title_title);
        mEdit = (ImageButton) layout.findViewById(R.id.title_btn);
        mDele = (Button) layout.findViewById(R.id.title_dele);

        // Only mEdit is wired; mDele gets no listener in this class, so tapping it does nothing
        // here.
        mEdit.setOnClickListener(this);
        return layout;

    }

    /**
     * The argument is a string resource id, which TextView.setText(int) resolves, not a literal
     * number to display.
     */
    public void setTitle(int title) {
        mTitle.setText(title);

    }

    public void setBackBtnInvisible() {
        // GONE rather than INVISIBLE, so the button also gives up its space in the layout.
        mEdit.setVisibility(View.GONE);
    }

    public void setSendBtnInvisible() {
        mDele.setVisibility(View.GONE);
    }

    public void setNightMode() {
        // getResources needs the fragment to be attached to an activity when this is called.
        mTitle.setTextColor(getResources().getColor(R.color.title_night));
        mTitleBarLayout.setBackgroundResource(R.color.bg_top_night);
    }

    public void setDayMode() {
        mTitle.setTextColor(getResources().getColor(R.color.white));
        mTitleBarLayout.setBackgroundResource(R.color.bg_top);
    }

    @Override
    public void onClick(View v) {
        // Switching on the view id lets one listener serve several views; title_btn is the only id
        // acted on.
        switch(v.getId()) {
            case R.id.title_btn:
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
