// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the hashes of the frames the algorithm has taken.
package com.dtf.toyger.base;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HandlerThreadPool {
    public static final List<String> result_image_frame_hash = new CopyOnWriteArrayList<>();
}
