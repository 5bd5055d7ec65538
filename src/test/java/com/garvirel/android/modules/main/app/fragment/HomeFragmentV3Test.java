package com.garvirel.android.modules.main.app.fragment;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The home tab finds a channel's page by its title. */
public class HomeFragmentV3Test {

    @Test
    public void channelIndexIsTheTitlesPositionOrMinusOne() {
        // "course" sits at position 1; a title not in the array gives -1.
        String[] titles = {"recommend", "course", "wiki"};

        assertEquals(1, HomeFragmentV3.getIndex(titles, "course"));
        assertEquals(-1, HomeFragmentV3.getIndex(titles, "ebook"));
    }
}
