package app.upload;

import com.dtf.face.network.model.OCRInfo;

import app.face.device.ApdidClient;

/**
 * The parameters of one verification request: what the scan produced and what was uploaded, read
 * by the verify step when it builds its request.
 */
public class UploadState {

    public String bizCode;
    public String metaInfo;
    public String deviceToken;
    public String certifyData;
    public String videoFileId;
    public String videoFileName;
    public String videoFileMd5;
    public OCRInfo ocrInfo;
    public boolean ossErrorRetry;

    /** The id the init step was answered with (ApdidClient's INIT_KEY). */
    public String getCertifyId() {
        return ApdidClient.getToken(ApdidClient.INIT_KEY);
    }

    public String getZimId() {
        return getCertifyId();
    }

    public String getBizCode() {
        return bizCode;
    }

    public UploadState setBizCode(String bizCode) {
        this.bizCode = bizCode;
        return this;
    }

    public String getMetaInfo() {
        return metaInfo;
    }

    public UploadState setMetaInfo(String metaInfo) {
        this.metaInfo = metaInfo;
        return this;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public UploadState setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        return this;
    }

    /** The signed request body, set once the request is built. */
    public String getCertifyData() {
        return certifyData;
    }

    public UploadState setValidateContent(String content) {
        this.certifyData = content;
        return this;
    }

    public String getVideoFileId() {
        return videoFileId;
    }

    public UploadState setVideoFileId(String videoFileId) {
        this.videoFileId = videoFileId;
        return this;
    }

    public String getVideoFileName() {
        return videoFileName;
    }

    public String getVideoFileMd5() {
        return videoFileMd5;
    }

    /** The document data the user confirmed, if the flow read one. */
    public OCRInfo getConfirmCert() {
        return ocrInfo;
    }

    public UploadState setOcrInfo(OCRInfo ocrInfo) {
        this.ocrInfo = ocrInfo;
        return this;
    }

    public UploadState setOssErrorRetry(boolean ossErrorRetry) {
        this.ossErrorRetry = ossErrorRetry;
        return this;
    }
}
