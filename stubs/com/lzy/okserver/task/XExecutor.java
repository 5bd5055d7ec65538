// Stand-in for OkServer's XExecutor: only its listener type, told when all tasks have ended.
package com.lzy.okserver.task;

public class XExecutor {

    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }
}
