// Stand-in for freelib MultiItem's UniqueItemManager (not served): an item that brings its own view
// holder manager (one view type per item).
package com.freelib.multiitem.item;

import com.freelib.multiitem.adapter.holder.ViewHolderManager;

public class UniqueItemManager {

    private final ViewHolderManager manager;

    public UniqueItemManager(ViewHolderManager manager) {
        this.manager = manager;
    }

    public ViewHolderManager getViewHolderManager() {
        return manager;
    }
}
