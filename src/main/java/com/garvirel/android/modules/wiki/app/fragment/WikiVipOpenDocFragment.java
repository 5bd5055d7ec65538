/*
 * Shows one scene's document list built from a JSON string passed in the fragment arguments.
 * newInstance stores the string in a Bundle; initView parses it into WikiVipOpenDocModel and fills
 * the title, the file count and the list of the scene's files. Both row taps and the "check more"
 * container call skip, which opens a routed page with the scene id and name.
 */
package com.garvirel.android.modules.wiki.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.model.DocDetailModel;
import com.garvirel.android.modules.main.app.adapter.MBABaseAdapter;
import com.garvirel.android.modules.main.app.controller.base.MBABaseFragment;
import com.garvirel.android.modules.main.app.interfaces.OnItemClickListener;
import com.garvirel.android.modules.wiki.app.adapter.WikiVipOpenDocItemAdapter;
import com.garvirel.android.modules.wiki.app.model.WikiVipOpenDocModel;
import com.garvirel.framework.router.MBARouterManager;
import com.garvirel.framework.utils.MBAJsonUtils;

import java.util.HashMap;
import java.util.Map;

public class WikiVipOpenDocFragment extends MBABaseFragment {
    /**
     * Parsed in initView and null until then; skip reads it, and skip is reachable only through
     * listeners attached after parsing succeeds.
     */
    private WikiVipOpenDocModel model;
    /**
     * Passing the data through arguments rather than a constructor lets it survive when the system
     * re-creates the fragment.
     */
    public static WikiVipOpenDocFragment newInstance(String data){
        Bundle bundle = new Bundle();
        bundle.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), data);
        WikiVipOpenDocFragment fragment = new WikiVipOpenDocFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Ignores which row was tapped: every click opens the same scene page with the scene id and
     * name as parameters.
     */
    private void skip(){
        Map<String,Object> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getScene_id());
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), model.getScene_name());
        MBARouterManager.getInstance().open(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
    }
    @Override
    protected int layoutId() {
        return R.layout.fragment_wiki_vip_open_doc;
    }

    @Override
    protected void initView(View view) {
        // Missing arguments or JSON that yields no model return before any view is filled, leaving
        // layout defaults and no click listeners.
        Bundle arguments = getArguments();
        if(arguments==null){
            return;
        }
        String data = arguments.getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        model = MBAJsonUtils.jsonToModel(data, WikiVipOpenDocModel.class);
        if(model==null){
            return;
        }
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvCount = view.findViewById(R.id.tv_count);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        tvTitle.setText(model.getScene_name());
        // The count shown is the model's scene_file_count placed between two fixed strings, not
        // the size of the scene_file list.
        tvCount.setText(StringFog.decrypt(new byte[]{}, new byte[]{})+model.getScene_file_count()+StringFog.decrypt(new byte[]{}, new byte[]{}));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        MBABaseAdapter<DocDetailModel> adapter = new WikiVipOpenDocItemAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setDataList(model.getScene_file());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                skip();
            }
        });
        view.findViewById(R.id.ll_check_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip();
            }
        });
    }
}
