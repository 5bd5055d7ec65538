/*
 * Hosts the activity's views inside one SlidingMenu, which onCreate creates and installs as the
 * real window content. Every setContentView and setBehindContentView overload then routes into
 * that menu's content or menu slot instead of the window. The toggle, show and getter methods
 * delegate to the same instance. All of them need onCreate to have run first, since slidingMenu is
 * null until then.
 */
package com.garvirel.android.commons.slidingmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen whose content has a SlidingMenu behind it: setContentView fills the content,
 * setBehindContentView the menu.
 */
public class SlidingFragmentActivity extends AppCompatActivity implements SlidingActivityBase {

    /**
     * Created in onCreate; any delegating call made before that throws on null.
     */
    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
        // Calls super because the overridden setContentView would try to put the menu inside
        // itself.
        super.setContentView(slidingMenu);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with the menu as parent but attachToRoot false gives the layout root its
        // layout params without attaching it, so setContent can place it.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, slidingMenu, false));
    }

    @Override
    public void setContentView(View view) {
        slidingMenu.setContent(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
        slidingMenu.setContent(view);
    }

    @Override
    public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
        v.setLayoutParams(params);
        slidingMenu.setMenu(v);
    }

    @Override
    public void setBehindContentView(View v) {
        slidingMenu.setMenu(v);
    }

    @Override
    public void setBehindContentView(int id) {
        // Inflated the same way as the content layout: the menu supplies params but does not
        // attach.
        slidingMenu.setMenu(LayoutInflater.from(this).inflate(id, slidingMenu, false));
    }

    @Override
    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    @Override
    public void toggle() {
        slidingMenu.toggle();
    }

    @Override
    public void showContent() {
        slidingMenu.showContent();
    }

    @Override
    public void showMenu() {
        slidingMenu.showMenu();
    }

    @Override
    public void showSecondaryMenu() {
        slidingMenu.showSecondaryMenu();
    }

    /** This screen has no action bar of its own to slide. */
    @Override
    public void setSlidingActionBarEnabled(boolean b) {
    }
}
