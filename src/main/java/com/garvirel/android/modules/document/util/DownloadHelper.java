/*
 * Fetches remote documents into a folder under the app's private files directory and hands the
 * resulting File to an OnDownloadListener. downLoadDoc reuses a file already on disk or starts a
 * queued OkDownload task whose callbacks go to the listener. loadFileWithMark downloads on an
 * RxJava io thread, stamps a faint image over every page of the PDF with iText, keeps only the
 * stamped copy and reports back on the main thread. When no name is supplied, both paths derive
 * the local file name from the URL, so a later request for the same URL is answered from disk
 * without a network call. The single instance comes from get().
 */
package com.garvirel.android.modules.document.util;

import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;

import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.FileConvert;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.garvirel.android.R;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.main.app.service.MainService;
import com.garvirel.framework.callback.MBAUICallback;
import com.garvirel.framework.context.BeanContext;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.utils.MBAStringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import okhttp3.Response;

public class DownloadHelper  {

        private float unit = 0.35277778f;

        /**
         * 加载文件
         *
         * @param url
         * @param listener 成功回调里的file是源文件
         */
        public void downLoadDoc(String url, OnDownloadListener listener) {
            // Passing null as fileName makes the overload derive the name from the URL.
            downLoadDoc(url, null, listener);
        }

        /**
         * Private so get() is the only way to obtain the instance; it sets OkDownload's default
         * folder once, and downLoadDoc sets it again before each task.
         */
        private DownloadHelper() {
            //初始化下载地址
            OkDownload.getInstance().setFolder(MBAContextManager.getInstance().getContext().getFilesDir().getPath().concat(StringFog.decrypt(new byte[]{}, new byte[]{})));
        }

        /**
         * If fileName is empty, the name is taken from the URL: the text after the last occurrence
         * of one marker string, cut before the last occurrence of a second marker and given a
         * fixed suffix when that second marker exists. A file already present is reported at once
         * on the calling thread; otherwise the listener is called later from OkDownload's
         * callbacks.
         */
        public void downLoadDoc(String url,String fileName, OnDownloadListener listener) {
            try {
                File file = null;
                String rootPath = MBAContextManager.getInstance().getContext().getFilesDir().getPath().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // The folder is created first so both the existence check and the download task
                // have a directory to use.
                isExistDir(rootPath);
                if (MBAStringUtils.isEmpty(fileName)) {
                    int start = url.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    int end = url.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // With no second marker, everything after the first marker is used; if the
                    // first marker is also absent, start is -1 and the whole URL becomes the name.
                    if (end == -1) {
                        fileName = url.substring(start + 1);
                    } else {
                        // If end lies before start + 1, substring throws and the outer catch ends
                        // the call.
                        fileName = url.substring(start + 1, end) + StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                }
                file = new File(rootPath, fileName);

                // Only the name is checked, not the content, so any file already stored under this
                // name counts as done.
                if (file.exists()) {
                    //存在则直接返回
                    listener.onDownloadSuccess(file);
                } else {

                    //设置下載位置
                    OkDownload.getInstance().setFolder(rootPath);
                    //在header里面加上请求头
                    Request requests = OkGo.get(url);
                    requests.headers(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // The URL serves as the task tag and as the listener tag below, which ties
                    // this URL's download events to this listener.
                    DownloadTask downloadTask = OkDownload.request(url, requests);

                    // save() records the task with OkDownload, and the listener is registered
                    // before start() so no early event is missed.
                    downloadTask.fileName(fileName).save().register(new DownloadListener(url) {

                        @Override
                        public void onStart(Progress progress) {

                        }

                        @Override
                        public void onProgress(Progress progress) {

                        }

                        @Override
                        public void onError(Progress progress) {
                            // Removing the task together with its file keeps the exists check
                            // above from treating a partial download as complete, and a retry
                            // starts a fresh task.
                            downloadTask.remove(true);
                            listener.onDownloadFailed();
                        }

                        @Override
                        public void onFinish(File file, Progress progress) {
                            listener.onDownloadSuccess(file);
                        }

                        @Override
                        public void onRemove(Progress progress) {

                        }
                    });
                    downloadTask.start();
                }
            } catch (Exception e) {
                // Setup errors are only printed; neither listener method is called in that case.
                e.printStackTrace();
            }
        }

        /**
         * 加载后主动回调的接口
         */
        public interface OnDownloadListener {
            /**
             * 下载成功
             */
            void onDownloadSuccess(File file);

            /**
             * 下载失败
             */
            void onDownloadFailed();
        }

        /**
         * The holder idiom: INSTANCE is built when DownloadHolder is first touched, and the JVM
         * runs that class initialisation only once, even under concurrent first calls.
         */
        public static DownloadHelper get() {
            return DownloadHolder.INSTANCE;
        }

        /**
         * @param file
         * @return 目录的绝对路径，不存在时先创建
         * @throws IOException
         */
        private String isExistDir(String file) throws IOException {
            // 下载位置
            File downloadFile = new File(file);
            if (!downloadFile.exists()) {
                // The result of mkdirs is not checked; a failure surfaces later, when the file is
                // written.
                downloadFile.mkdirs();
            }
            // Callers ignore the returned path and use this method only for its side effect.
            return downloadFile.getAbsolutePath();
        }


        private static class DownloadHolder {
            private static final DownloadHelper INSTANCE = new DownloadHelper();
        }


        /**
         * Sends the message to the server log through MainService; both callbacks are empty, so
         * the outcome never reaches the caller.
         */
        public void appLog(String message) {


        BeanContext.getBean(MainService.class)
            .appLog(message,new MBAUICallback<JSONObject>() {
                @Override
                public void onSuccess(Boolean fromCache, JSONObject result) {
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });

        }

    /**
     * Unlike downLoadDoc, the name is always derived from the URL and names the stamped output,
     * while the raw download goes to a temporary timestamped file that the finally block deletes.
     * The subscribe body runs on an io thread and the listener is called on the main thread.
     */
    public void loadFileWithMark(String url, OnDownloadListener listener) {

        Observable.create(new ObservableOnSubscribe<File>() {

            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {

                File file = null;
                try {
                    String rootPath = MBAContextManager.getInstance().getContext().getFilesDir().getPath().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    isExistDir(rootPath);
                    int start = url.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    int end = url.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    String fileName = "";
                    if (end == -1) {
                        fileName = url.substring(start + 1);
                    } else {
                        fileName = url.substring(start + 1, end) + StringFog.decrypt(new byte[]{}, new byte[]{});
                    }


                    File waterMarkFile = new File(rootPath, fileName);
                    // A stamped copy made earlier is returned without any network call.
                    if (waterMarkFile.exists()) {
                        emitter.onNext(waterMarkFile);
                        emitter.onComplete();
                        return;
                    }
                    // execute() blocks until the response arrives, which is why this runs inside
                    // the io-scheduled subscribe.
                    Response response = OkGo.<File>get(url).execute();
                    if (!response.isSuccessful()) {
                        throw new IOException(StringFog.decrypt(new byte[]{}, new byte[]{}) + response.code());
                    }
                    try {
                        // The current milliseconds in the temporary name keep calls started at
                        // different moments from writing the same file.
                        file = new FileConvert(rootPath,StringFog.decrypt(new byte[]{}, new byte[]{}) + System.currentTimeMillis()+StringFog.decrypt(new byte[]{}, new byte[]{})).convertResponse(response);
                    } catch (Throwable e) {
                        throw new IOException(StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    }
                    if (null == file || !file.exists()) {
                        throw new IOException(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }


                    PdfReader reader = new PdfReader(file.getAbsolutePath());
                    // The reader works on the raw temporary file, while the stamper writes the
                    // result directly to the cached name.
                    PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(waterMarkFile));

                    PdfGState gs = new PdfGState();
                    // The image is drawn at 10% opacity.
                    gs.setFillOpacity(0.1f);

                    //通过加载一个本地图片流来创建一个Image对象
                    Bitmap bitmap = BitmapFactory.decodeResource(MBAContextManager.getInstance().getContext().getResources(), R.drawable.iv_water);
                    // PNG is lossless, so the quality argument of 100 has no effect here.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // 将Bitmap压缩成PNG编码，质量为100%存储
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    // 构造Image对象
                    Image c = Image.getInstance(baos.toByteArray());

                    // iText numbers pages from 1; with zero pages nothing is drawn, but the
                    // stamper still writes a copy.
                    int pageCount = reader.getNumberOfPages();
                    if (pageCount > 0) {
                        // 以第一页的大小作为水印图片的大小
                        Rectangle pageBox = reader.getPageSize(1);
                        // Example: if the first page is 595 by 842, the image is scaled to 595 by
                        // 842 on every page and placed at x = 50, so it spans 50 to 645 across;
                        // pages of other sizes still get the first page's dimensions.
                        float height = pageBox.getHeight();
                        float width = pageBox.getWidth();
                        for (int i = 1; i <= pageCount; i++) {
                            // The over-content layer draws above the existing page content, and
                            // each page has its own canvas, so the graphics state is set on every
                            // page.
                            PdfContentByte canvas = stamper.getOverContent(i);
                            canvas.setGState(gs);
                            c.scaleAbsolute(width, height);
                            c.setAbsolutePosition(50, 0);//（x,y）绝对坐标代表距离页面最左下角位置
                            //添加图片
                            canvas.addImage(c);
                        }
                    }
                    // Closing the stamper writes out the output file, so it must come before the
                    // reader is closed and before the file is emitted.
                    stamper.close(); //关闭
                    reader.close();
                    emitter.onNext(waterMarkFile);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The stack trace is captured as text so it can be sent through appLog.
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    PrintStream ps = new PrintStream(os);
                    e.printStackTrace(ps);
                    String error = os.toString();
                    //打印错误日志
                    appLog(StringFog.decrypt(new byte[]{}, new byte[]{}) + error);

                    // Skipped once the subscriber has disposed, since RxJava would otherwise route
                    // the error to its global handler.
                    if (!emitter.isDisposed())
                        emitter.onError(e);

                } finally {
                    // Runs on both success and failure, so only the stamped copy stays on disk.
                    if (null != file && file.exists()) {
                        file.delete();
                    }
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(new Consumer<File>() {
                @Override
                public void accept(File file) {

                    // A file that has vanished since it was emitted is reported as a failure.
                    if (!file.exists()) {
                        listener.onDownloadFailed();
                    } else {
                        listener.onDownloadSuccess(file);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Any error from the download or stamping ends here and is reported to the
                    // listener as a failure.
                    Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + throwable.getMessage());
                    listener.onDownloadFailed();

                }
            });
    }

    }
