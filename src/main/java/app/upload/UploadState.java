/*
 * Collects the inputs of one verification request as public fields, filled through setters (some
 * return this for chaining) while the scan and uploads run, and read through getters when the
 * request is built. Several getters derive their value instead of returning a field. getCertifyId
 * and getZimId read ApdidClient's token, getFaceContent and getHash compute from imageBytes, and
 * getOptionalContents replaces null with an empty list. prepareUpload must run before getRawData,
 * which returns null until then; it uses the engine's signed bytes when present, else builds a
 * JSON body from the file ids, urls and image.
 */
package app.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dtf.face.config.ProtocolContent;
import com.dtf.face.network.model.OCRInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import app.face.device.ApdidClient;
import app.support.DataCodec;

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
    public Context context;
    public String sessionType;
    public String deviceMode;
    public ProtocolContent protocolContent;
    public String videoData;
    public String imageFileId;
    public String colorInfoUrl;
    public String colorVideoUrl;
    public Bitmap bitmap;
    public byte[] imageBytes;
    public String videoInfo;
    public byte[] signedData;
    public byte[] signatureData;
    /**
     * Starts as an empty list, but setUploadedFileIds can replace it with null;
     * getOptionalContents covers that case for readers.
     */
    public List uploadedFileIds = new ArrayList();
    public List faceRecordList;
    public String faceMeta;
    public Rect faceRect;
    public RectF faceRegion;
    public float confidence;
    public float quality;
    public byte[] certImage;
    public byte[] rawData;

    /** The id the init step was answered with (ApdidClient's INIT_KEY). */
    public String getCertifyId() {
        // Nothing is stored in this object: each call reads ApdidClient's token, so the result
        // follows whatever was last stored under INIT_KEY.
        return ApdidClient.getToken(ApdidClient.INIT_KEY);
    }

    public String getZimId() {
        // Same value as getCertifyId; both names lead to the one INIT_KEY token.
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

    /**
     * Writes certifyData, the field that getCertifyData and getRequestData both return, so the
     * setter and the two getters differ in name only.
     */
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

    public UploadState setContext(Context context) {
        this.context = context;
        return this;
    }

    public UploadState setSessionType(String sessionType) {
        this.sessionType = sessionType;
        return this;
    }

    public UploadState setDeviceMode(String deviceMode) {
        this.deviceMode = deviceMode;
        return this;
    }

    public ProtocolContent getProtocolContent() {
        return protocolContent;
    }

    public UploadState setProtocolContent(ProtocolContent protocolContent) {
        this.protocolContent = protocolContent;
        return this;
    }

    public UploadState setVideoData(String videoData) {
        this.videoData = videoData;
        return this;
    }

    public UploadState setImageFileId(String imageFileId) {
        this.imageFileId = imageFileId;
        return this;
    }

    public UploadState setColorInfoUrl(String colorInfoUrl) {
        this.colorInfoUrl = colorInfoUrl;
        return this;
    }

    public UploadState setColorVideoUrl(String colorVideoUrl) {
        this.colorVideoUrl = colorVideoUrl;
        return this;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public void setVideoInfo(String videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setSignedData(byte[] signedData) {
        this.signedData = signedData;
    }

    public void setSignatureData(byte[] signatureData) {
        this.signatureData = signatureData;
    }

    public byte[] getSignature() {
        return signatureData;
    }

    public void setUploadedFileIds(List uploadedFileIds) {
        this.uploadedFileIds = uploadedFileIds;
    }

    /** The ids of the extra face images uploaded with the main one; never null. */
    public List getOptionalContents() {
        // On null a fresh empty list is returned but not stored, so adding to it leaves
        // uploadedFileIds unchanged.
        return uploadedFileIds == null ? new ArrayList() : uploadedFileIds;
    }

    public void setFaceRecordList(List faceRecordList) {
        this.faceRecordList = faceRecordList;
    }

    public void setFaceMeta(String faceMeta) {
        this.faceMeta = faceMeta;
    }

    public Rect getFaceRect() {
        return faceRect;
    }

    public void setFaceRect(Rect faceRect) {
        this.faceRect = faceRect;
    }

    public void setFaceRegion(RectF faceRegion) {
        this.faceRegion = faceRegion;
    }

    public float getConfidence() {
        return confidence;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public float getQuality() {
        return quality;
    }

    public void setQuality(float quality) {
        this.quality = quality;
    }

    /** The face image as the blob's content (Base64 of the JPEG). */
    public String getFaceContent() {
        // Encodes imageBytes again on each call, so a later setImageBytes changes the next result.
        return DataCodec.toBase64(imageBytes);
    }

    /** The uploaded colour-flash metadata file. */
    public String getMetadataFileId() {
        // colorInfoUrl, set through setColorInfoUrl, doubles as the metadata file id.
        return colorInfoUrl;
    }

    /** Voice recordings (this scan records none). */
    public List getVoiceFileIds() {
        // Returns null rather than an empty list, so callers must check before iterating.
        return null;
    }

    /** Screen recordings (this scan records none). */
    public List getScreenFileIds() {
        return null;
    }

    /** Lower-case hex MD5 of the face image; "" without one. */
    public String getHash() throws Exception {
        // Without an image the hash is the empty string, not null or an exception.
        if (imageBytes == null) {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        // Each digest byte becomes two lower-case hex digits, for example 0x0a gives "0a" and -1
        // gives "ff", so the 16-byte MD5 yields 32 characters.
        for (byte b : MessageDigest.getInstance("MD5").digest(imageBytes)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public String getApdidKey() {
        return ApdidClient.DEVICE_KEY;
    }

    public byte[] getCertImage() {
        return certImage;
    }

    public OCRInfo getCertInfo() {
        return ocrInfo;
    }

    /**
     * Builds the raw payload to send when no face upload carries the image: the engine's signed
     * data when it produced some, else {"data":{"content":{...}}} with the scan's files.
     */
    public void prepareUpload() {
        // Signed data from the engine wins outright; the JSON below is built only when none was
        // set, and rawData then holds the same array as signedData.
        if (signedData != null) {
            rawData = signedData;
            return;
        }
        // fastjson's toJSONString leaves out keys whose value is null by default, so files that
        // were never set are absent from the body rather than present as null.
        JSONObject content = new JSONObject();
        content.put("bizCode", bizCode);
        content.put("imageFileId", imageFileId);
        content.put("videoFileId", videoFileId);
        content.put("colorInfoUrl", colorInfoUrl);
        content.put("colorVideoUrl", colorVideoUrl);
        // The image is inlined as Base64, which grows it by a third: for example, a 30000-byte
        // JPEG adds 40000 characters to the body.
        content.put("faceImage", getFaceContent());
        JSONObject data = new JSONObject();
        data.put("content", content);
        JSONObject raw = new JSONObject();
        raw.put("data", data);
        // rawData is replaced on every call, so calling again after changing fields rebuilds the
        // body.
        rawData = JSON.toJSONString(raw).getBytes(StandardCharsets.UTF_8);
    }

    public byte[] getRawData() {
        // Null until prepareUpload has run.
        return rawData;
    }

    /** The request body set by setValidateContent. */
    public String getRequestData() {
        return certifyData;
    }
}
