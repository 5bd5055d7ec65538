/*
 * Holds one menu entry: a name, an int image value and a red-dot flag.
 */
package com.garvirel.android.modules.main.app.model;

public class MyFragmentKeModel {
    private String name;
    /**
     * Stored as an int rather than a path, and the class does not check it.
     */
    private int image;
    private boolean redPoint;

    /**
     * The two-argument form leaves redPoint false, the primitive default; use the three-argument
     * form or setRedPoint to show the dot.
     */
    public MyFragmentKeModel(String name, int image) {
        this.name = name;
        this.image = image;
    }
    public MyFragmentKeModel(String name, int image, boolean redPoint) {
        this.name = name;
        this.image = image;
        this.redPoint = redPoint;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public boolean isRedPoint() {
        return redPoint;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }
}
