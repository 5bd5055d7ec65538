/*
 * Carries one type string, fixed at construction because no setter exists.
 */
package com.garvirel.android.modules.keclass.model;

public class ClassGroupEditEventBus {

    private String type;



    public ClassGroupEditEventBus(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
