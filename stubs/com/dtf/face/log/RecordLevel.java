// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): log levels.
package com.dtf.face.log;

public enum RecordLevel {
    LOG_DEBUG, LOG_INFO, LOG_ERROR
}
