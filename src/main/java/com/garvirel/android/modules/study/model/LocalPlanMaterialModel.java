/*
 * Groups the StudyMaterialModel entries for one date string and supports clone. getMaterialList
 * creates its list on first access, so callers can add to the returned list directly. isStudy
 * reports whether that list holds any entry.
 */
package com.garvirel.android.modules.study.model;

import java.util.ArrayList;
import java.util.List;

public class LocalPlanMaterialModel implements Cloneable {

    private String dateTime;
    private boolean isStudy;
    private List<StudyMaterialModel> materialList;

    @Override
    public Object clone() {

        LocalPlanMaterialModel localPlanMaterialModel = null;

        try {

            // Object.clone copies each field as it stands, so the clone and its source share one
            // materialList object. Adding to one shows in the other unless setMaterialList gives
            // the copy its own list.
            localPlanMaterialModel = (LocalPlanMaterialModel) super.clone();

        } catch (CloneNotSupportedException e) {

            // The class implements Cloneable, so this branch is not expected to run. If it did,
            // clone would return null.
            e.printStackTrace();

        }

        return localPlanMaterialModel;

    }

    public String getDateTime() {
        return dateTime;
    }

    public List<StudyMaterialModel> getMaterialList() {

        // Lazily creates the list, so this getter never returns null and later additions go into
        // the stored list itself.
        if(null == materialList) {
            materialList = new ArrayList<>();
        }

        return materialList;
    }

    public boolean isStudy() {
        // True only for a non-null list with at least one element. For example, calling
        // getMaterialList() alone still leaves this false, because the new list is empty.
        return null != materialList && !materialList.isEmpty();
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setMaterialList(List<StudyMaterialModel> materialList) {
        this.materialList = materialList;
    }

    public void setStudy(boolean study) {
        isStudy = study;
    }
}
