// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the stages of a verification.
package com.dtf.face;

public enum WorkState {
    INIT, PHOTINUS, FACE_COMPLETED, PAUSE, RET
}
