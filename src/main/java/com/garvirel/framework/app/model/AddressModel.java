/*
 * Holds one node of a region tree (id, name, short name and child nodes) and loads the whole tree
 * from the city.txt asset. getAddressModel reads the asset through the application's AssetManager,
 * joins its lines and parses the text as a JSON list of nodes with MBAJsonUtils.
 */
package com.garvirel.framework.app.model;

import android.content.res.AssetManager;

import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.utils.MBAJsonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class AddressModel {
    private String id;
    private String name;
    private String shortName;
    /**
     * Nested regions of the same type; leaf nodes hold whatever the JSON gives for this field.
     */
    private List<AddressModel> child;

    /**
     * Parses a fresh list on each call, with no caching; on an IOException the trace is printed
     * and whatever text was read so far is still passed to the parser.
     */
    public static List<AddressModel> getAddressModel(){
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            // 文件在assets目录
            AssetManager assetManager = MBAContextManager.getInstance().getApplication().getAssets();
            br = new BufferedReader(new InputStreamReader(assetManager.open("city.txt")));
            String line;
            while ((line = br.readLine()) != null) {
                // readLine strips line breaks and they are not put back, so the lines are joined
                // end to end; a JSON value split across lines loses its newline.
                sb.append(line);
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }

        String json = sb.toString();
        List<AddressModel> AddressModels = MBAJsonUtils.jsonToList(json, AddressModel.class);
        return AddressModels;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public List<AddressModel> getChild() {
        return child;
    }

    public void setChild(List<AddressModel> child) {
        this.child = child;
    }
}
