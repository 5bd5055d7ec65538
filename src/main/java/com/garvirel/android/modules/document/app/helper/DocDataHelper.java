/*
 * Static helpers for document pages. One sends a visit log through WikiService and ignores the
 * outcome. The other offers a local file to other apps through a system chooser.
 */
package com.garvirel.android.modules.document.app.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.wiki.app.service.WikiService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;

import java.io.File;

/**
 * 文档数据页帮助类
 */
public class DocDataHelper {

    /**
     * Shorthand that logs with sibo set to false.
     */
    public static void appVisitLog(String docId, String from) {
        appVisitLog(docId, from, false);
    }

    public static void appVisitLog(String docId, String from, boolean sibo) {
        // 行为日志
        WikiService wikiService = BeanContext.getBean(WikiService.class);
        // Both callbacks are empty, so a failed log is dropped with no retry and no notice to the
        // caller.
        wikiService.appVisitLog(docId, from, sibo, new MBAUICallback<JSONObject>() {
            @Override
            public void onSuccess(Boolean success, JSONObject result) {
            }

            @Override
            public void onFailure(int code, String reason) {

            }
        });
    }

    /**
     * Does nothing when the path does not exist. Otherwise the file is exposed as a FileProvider
     * content URI, and read permission is granted to the receiving app. getUriForFile throws
     * IllegalArgumentException when the file lies outside the provider's configured paths.
     */
    public static void openDocPage(Context context, String path) {

        File file = new File(path);
        Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (file.exists()) {
            // 设置intent的类型
            intent.setType(StringFog.decrypt(new byte[]{}, new byte[]{}));
            Uri fileUri = FileProvider.getUriForFile(context, StringFog.decrypt(new byte[]{}, new byte[]{}), file);
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), fileUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            context.startActivity(Intent.createChooser(intent, StringFog.decrypt(new byte[]{}, new byte[]{})));
        }
    }
}
