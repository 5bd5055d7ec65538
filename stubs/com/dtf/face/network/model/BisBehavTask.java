// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): a task of the verification's behaviour log.
package com.dtf.face.network.model;

public class BisBehavTask {
}
