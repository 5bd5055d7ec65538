/*
 * Event holding a single flag, fixed at construction and read back through isAddFolder().
 */
package com.garvirel.android.modules.wiki.app.model;

/**
 * 类的用途：广播下发是否包含添加文件夹的通知事件
 */
public class PopupAddEventBus {

    private boolean isAddFolder;

    public PopupAddEventBus(boolean isAddFolder) {
        this.isAddFolder = isAddFolder;
    }

    public boolean isAddFolder() {
        return isAddFolder;
    }
}
