// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the facade's shared values.
package com.dtf.face.verify;

import java.util.HashMap;
import java.util.Map;

public class DTFaceFacade {
    /** Extra values of the running verification. */
    public static Map<String, Object> S_EXTRAS = new HashMap<>();
}
