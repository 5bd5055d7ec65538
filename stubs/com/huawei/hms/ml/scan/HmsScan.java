// Stand-in for HMS scan kit's scan result (not served): the decoded text of one code.
package com.huawei.hms.ml.scan;

public class HmsScan extends HmsScanBase {

    public final String originalValue;
    public final String showResult;
    public final int scanType;

    public HmsScan(String originalValue, int scanType) {
        this.originalValue = originalValue;
        this.showResult = originalValue;
        this.scanType = scanType;
    }
}
