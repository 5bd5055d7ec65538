// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the document (OCR) config of a verification.
package com.dtf.face.config;

public class AndroidDocConfig {
    private Coll coll;

    public Coll getColl() { return coll; }
    public void setColl(Coll coll) { this.coll = coll; }
}
