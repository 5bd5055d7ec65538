// Stand-in for part of the Aliyun face verification SDK (not served; only its internals in app/face, app/verify and verify call it): the result of a document scan.
package com.dtf.face.network.model;

public class OCRInfo {
    /** The name and the number read from the document. */
    public String name;
    public String num;
}
