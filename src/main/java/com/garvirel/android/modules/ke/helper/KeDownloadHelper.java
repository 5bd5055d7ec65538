/*
 * Manages downloads of course materials, documents and ad media through the OkGo/OkDownload
 * download library. Before a material or document task starts, a KeDownloadModel row is saved for
 * it. One lazily created instance sets the shared OkDownload folder and keeps one listener, which
 * each material and document task gets through FileDownLoadListener. The public startDownload
 * overloads save detail records, skip items whose task key already exists, save the local row,
 * then build a GET request and start a task keyed by material id, prefixed id or file key. Static
 * queries read the saved rows back to decide which courses count as fully downloaded. The ad
 * methods fetch versioned ad files only when they are not already on disk.
 */
package com.garvirel.android.modules.ke.helper;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.garvirel.android.StringFog;
import com.garvirel.android.modules.document.app.model.DocDetailModel;
import com.garvirel.android.modules.ke.app.controller.keplay.FileDownLoadListener;
import com.garvirel.android.modules.ke.app.model.ColumnListModel;
import com.garvirel.android.modules.ke.app.model.CourseBean;
import com.garvirel.android.modules.ke.app.model.CourseColumnBean;
import com.garvirel.android.modules.ke.app.model.DownloadDetailModel;
import com.garvirel.android.modules.ke.app.model.KeDownloadModel;
import com.garvirel.android.modules.ke.app.model.MaterialListModel;
import com.garvirel.framework.app.model.ConfigModel;
import com.garvirel.framework.context.MBAContextManager;
import com.garvirel.framework.helper.MBAAccountHelper;
import com.garvirel.framework.utils.MBAJsonUtils;
import com.garvirel.framework.utils.MBAStringUtils;
import com.garvirel.framework.utils.MD5Util;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class KeDownloadHelper {

	/**
	 * Separator placed between titles and ids when initFolderName builds its path string.
	 */
	private String SEGMENTATION_CHAR = StringFog.decrypt(new byte[]{}, new byte[]{});
	/**
	 * Passed into each FileDownLoadListener built by download and downloadDoc. The value is read
	 * when a task is built, so only tasks created after setKeDownloadListener report to a new
	 * listener.
	 */
	private FileDownLoadListener.KeDownloadListener downloadListener;

	/**
	 * Kept so callers of getOkDownload reach the instance whose folder the constructor set.
	 */
	private OkDownload okDownload;

	/**
	 * Holder idiom: the JVM initialises INSTANCE once, on first access to this class, which
	 * happens in get(), so creation is lazy and needs no explicit locking.
	 */
	private static class KeDownloadHolder {
		private static final KeDownloadHelper INSTANCE = new KeDownloadHelper();
	}

	public static KeDownloadHelper get() {
		return KeDownloadHolder.INSTANCE;
	}

	/**
	 * Sets the download folder to the app's internal files directory path with a constant suffix.
	 * MBAContextManager must already hold a context before the first get().
	 */
	private KeDownloadHelper() {
		okDownload = OkDownload.getInstance();
		okDownload.setFolder(MBAContextManager.getInstance().getContext().getFilesDir().getPath().concat(StringFog.decrypt(new byte[]{}, new byte[]{})));
	}

	public static List<KeDownloadModel> getLocalCouse(String param) {
		return KeDownloadModel.getDownLoadList(param);
	}

	/**
	 * Needs at least one saved row, so an empty list gives false. Rows are checked in order, and
	 * the first wiki row alone decides the result. For example, [non-wiki done, wiki 50/100] gives
	 * false. [wiki 100/100, non-wiki not done] gives true, because the loop returns at the wiki
	 * row.
	 */
	public static boolean isAllDownload(String param) {
		List<KeDownloadModel> downList = getLocalCouse(param);
		if (downList.isEmpty()) {
			return false;
		} else {
			for (KeDownloadModel bean : downList) {
				if (bean.isWiki()) {
					return bean.getTotalSize() != 0 && bean.getDownloadSize() == bean.getTotalSize();
				}
				if (!bean.isDownloaded()) {
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Size-based check: a null entry or a zero total gives false, so a row whose total size was
	 * never set never counts as complete.
	 */
	public static boolean isAllDownload(KeDownloadModel param) {
		return param != null && param.getTotalSize() != 0 && param.getDownloadSize() == param.getTotalSize();
	}

	/**
	 * Keeps only complete rows. Rows whose media type equals the constant are judged for the whole
	 * course through isAllDownload(courseId); other rows are judged by their own byte counts.
	 */
	public static List<KeDownloadModel> getDownloadCourseList() {
		List<KeDownloadModel> list = KeDownloadModel.getLocalList();
		List<KeDownloadModel> downList = new ArrayList<>();
		for (KeDownloadModel bean : list) {
			// A null media type is replaced on the row itself before equals is called on it, which
			// would otherwise throw.
			if (bean.getMediaType() == null) {
				bean.setMediaType(StringFog.decrypt(new byte[]{}, new byte[]{}));
			}
			if (bean.getMediaType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
				if (!isAllDownload(bean.getCourseId()))
					continue;
			} else if (!isAllDownload(bean))
				continue;

			downList.add(bean);
		}
		return downList;
	}

	/**
	 * Returns rows of the matching media type whose course id or column id equals param; rows of
	 * any other media type are dropped. param must not be null, since equals is called on it.
	 */
	public static List<KeDownloadModel> getDownloadCourseList(String param) {
		List<KeDownloadModel> list = KeDownloadModel.getLocalList();
		List<KeDownloadModel> downList = new ArrayList<>();
		for (KeDownloadModel bean : list) {
			if (bean.getMediaType() == null) {
				bean.setMediaType(StringFog.decrypt(new byte[]{}, new byte[]{}));
			}
			if (bean.getMediaType().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
				if (!param.equals(bean.getCourseId())) {
					if (!param.equals(bean.getColumnId())) {
						continue;
					}
				}
			} else continue;
			downList.add(bean);
		}
		return downList;
	}

	/**
	 * Saves the detail snapshot, then queues each material of the column in list order. A null
	 * material list throws here.
	 */
	public void startDownload(String columnTitle, String courseTitle, ColumnListModel bean) {
		saveDownLoadDetail();

		List<MaterialListModel> materials = bean.getMaterial_list();
		for (MaterialListModel item : materials) {
			startDownloadMaterial(columnTitle, courseTitle, bean, item);
		}
	}

	/**
	 * Saves the detail snapshot again, so the column-wide overload saves it once up front and once
	 * more per material.
	 */
	public void startDownloadMaterial(String columnTitle, String courseTitle, ColumnListModel columnBean, MaterialListModel bean) {
		saveDownLoadDetail();

		startDownload(columnTitle, courseTitle, columnBean, bean);
	}

	/**
	 * Parses the current play JSON first as a CourseBean. If that has no course detail, it parses
	 * it again as a CourseColumnBean and checks the column detail. When neither matches, nothing
	 * is saved. The saved record pairs the parsed bean with the course list from KePlayDataHelper.
	 */
	private void saveDownLoadDetail() {
		List<ColumnListModel> lists = KePlayDataHelper.getCourseList();
		String json = KePlayDataHelper.getCurPlayCourse();
		CourseBean courseBean = MBAJsonUtils.jsonToModel(json, CourseBean.class);
		if (courseBean != null && courseBean.getData().getCourse_detail() != null) {
			DownloadDetailModel.save(courseBean, lists);
		} else {
			CourseColumnBean columnBean = MBAJsonUtils.jsonToModel(json, CourseColumnBean.class);
			if (columnBean != null && columnBean.getData().getColumn_detail() != null) {
				DownloadDetailModel.save(columnBean, lists);
			}
		}

	}

	/**
	 * An existing task under the material id, or an empty source URL, means nothing is saved or
	 * started. Otherwise the row is saved before the task is created.
	 */
	private void startDownload(String columnTitle, String courseTitle, ColumnListModel columnBean, MaterialListModel bean) {
		DownloadTask downloadTask = OkDownload.getInstance().getTask(bean.getId());
		if (downloadTask != null) {
			return;
		}
		if (MBAStringUtils.isEmpty(bean.getSource())) {
			return;
		}

		KeDownloadModel keDownload = new KeDownloadModel();
		keDownload.setColumnId(bean.getColumnId());
		keDownload.setCourseId(bean.getCourseId());
		keDownload.setMaterialId(bean.getId());
		keDownload.setColumnTitle(columnTitle);
		keDownload.setCourseTitle(columnBean.getTitle());
		keDownload.setMediaType(StringFog.decrypt(new byte[]{}, new byte[]{}));
		// The count is stored as text; for example, 12 materials give "12".
		keDownload.setMaterialNum(columnBean.getMaterial_list().size() + "");
		// Totals cover the whole column, not just this material, so each material row carries the
		// same column-wide time and size.
		keDownload.setTotalMaterailTime(totalTime(columnBean.getMaterial_list()));
		keDownload.setAllTotalSize(totalSize(columnBean.getMaterial_list()));
		keDownload.setMaterialTitle(bean.getTitle());
		keDownload.setSquareLogo(courseTitle);
		// Integer.parseInt throws NumberFormatException when total_time is blank or not numeric.
		keDownload.setMaterailTime(Integer.parseInt(bean.getTotal_time()));

		// Rows are tagged with the logged-in username.
		keDownload.setUserId(MBAAccountHelper.getUserInfo2().getUsername());
		keDownload.save();

		download(bean);
	}

	/**
	 * Despite the name, it changes the list. The first item with the same column id gets model
	 * appended to its topic doc list, which is created if absent, and true is returned.
	 * TextUtils.equals treats two nulls as equal. With no match, nothing changes and false is
	 * returned.
	 */
	public static boolean contain(List<KeDownloadModel> list, KeDownloadModel model) {
		for (KeDownloadModel item : list) {
			if (TextUtils.equals(model.getColumnId(), item.getColumnId())) {
				List<KeDownloadModel> topicDownList;
				if (item.getTopicDocList() == null) {
					topicDownList = new ArrayList<>();
				} else {
					topicDownList = item.getTopicDocList();
				}
				topicDownList.add(model);
				item.setTopicDocList(topicDownList);
				return true;
			}
		}
		return false;
	}

	/**
	 * Sums total_time parsed as ints; for example, "90" and "120" give 210. An empty list gives 0,
	 * and a non-numeric entry throws.
	 */
	private int totalTime(List<MaterialListModel> list) {
		int totalTimne = 0;
		for (MaterialListModel item : list) {
			totalTimne += Integer.parseInt(item.getTotal_time());
		}
		return totalTimne;
	}

	/**
	 * Sums file sizes as a long; an empty list gives 0.
	 */
	private long totalSize(List<MaterialListModel> list) {
		long totalSize = 0;
		for (MaterialListModel item : list) {
			totalSize += item.getFile_size();
		}
		return totalSize;
	}

	/**
	 * Builds columnTitle, separator, columnId, then appends separator, courseTitle, separator,
	 * courseId when a course id is present. A null bean gives an empty string. With only a course
	 * id, the result starts with the separator.
	 */
	private String initFolderName(KeDownloadModel bean) {
		if (bean == null) return "";
		String folderStr = "";

		if (!TextUtils.isEmpty(bean.getColumnId())) {
			folderStr = folderStr.concat(bean.getColumnTitle()).concat(SEGMENTATION_CHAR).concat(bean.getColumnId());
		}

		if (!TextUtils.isEmpty(bean.getCourseId())) {
			folderStr = folderStr.concat(SEGMENTATION_CHAR).concat(bean.getCourseTitle()).concat(SEGMENTATION_CHAR).concat(bean.getCourseId());
		}

		return folderStr;
	}

	public static void getMaterialDownloadInfo(List<ColumnListModel> param) {

	}

	/**
	 * Single-material variant. The detail record is saved even when a task already exists. The row
	 * reuses the material id for the column and course ids and stores a prefixed id as materialId.
	 */
	public void startDownload(MaterialListModel bean) {
		DownloadDetailModel.save(bean);
		DownloadTask downloadTask = OkDownload.getInstance().getTask(bean.getId());
		if (downloadTask != null) {
			return;
		}
		KeDownloadModel keDownload = new KeDownloadModel();
		keDownload.setColumnId(bean.getId());
		keDownload.setCourseId(bean.getId());
		keDownload.setMaterialId(StringFog.decrypt(new byte[]{}, new byte[]{}) + bean.getId());
		keDownload.setMediaType(StringFog.decrypt(new byte[]{}, new byte[]{}));
		keDownload.setMaterialTitle(bean.getTitle());
		keDownload.setMaterailTime(Integer.parseInt(bean.getTotal_time()));
		keDownload.setUserId(MBAAccountHelper.getUserInfo2().getUsername());
		keDownload.save();

		download(bean);
	}

	/**
	 * Builds the GET request and starts the task.
	 */
	private void download(MaterialListModel bean) {
		String folderStr = "";
		String columnId = bean.getColumnId();
		if (!TextUtils.isEmpty(columnId)) {
			folderStr = folderStr.concat(columnId).concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
		}
		String courseId = bean.getCourseId();
		if (!TextUtils.isEmpty(courseId)) {
			folderStr.concat(courseId).concat(StringFog.decrypt(new byte[]{}, new byte[]{})).concat(bean.getId()).concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
		}
		String fileName;
		// The file name is the MD5 of the title, or of the id when the title is empty, so two
		// materials with the same title get the same file name.
		String materialTitle = bean.getTitle();
		if (TextUtils.isEmpty(materialTitle)) {
			fileName = MD5Util.string2MD5(bean.getId());
		} else {
			fileName = MD5Util.string2MD5(materialTitle);
		}

		Request request = OkGo.get(bean.getSource());
		request.headers(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
		String key;
		// Wiki materials are keyed by a constant prefix plus the id; others use the plain id. The
		// listener receives the same key.
		if (bean.isWiki()) {
			key = StringFog.decrypt(new byte[]{}, new byte[]{}) + bean.getId();
		} else {
			key = bean.getId();
		}
		// save() records the task with the library before start() runs it.
		OkDownload.request(key, request).fileName(fileName).save().register(new FileDownLoadListener(key, downloadListener)).start();
	}

	/**
	 * Document variant. The detail record is saved before the existing-task check. The file key
	 * serves as course, doc and material id and as the task key. An empty download URL means no
	 * row is saved and no task starts.
	 */
	public void startDownload(DocDetailModel docInfo, String type) {
		DownloadDetailModel.save(docInfo);
		DownloadTask downloadTask = OkDownload.getInstance().getTask(docInfo.getFile_key());
		if (downloadTask != null) {
			return;
		}
		if (TextUtils.isEmpty(docInfo.getDownloadUrl())) {
			return;
		}
		KeDownloadModel keDownload = new KeDownloadModel();
		keDownload.setCourseId(docInfo.getFile_key());
		keDownload.setDocId(docInfo.getFile_key());
		keDownload.setMaterialId(docInfo.getFile_key());
		keDownload.setTotalSize(docInfo.getFile_size());
		keDownload.setMediaType(type);
		keDownload.setDocTitle(docInfo.getFile_title());
		keDownload.setMaterialTitle(docInfo.getFile_title());
		keDownload.setDocType(docInfo.getFile_type());

		keDownload.setUserId(MBAAccountHelper.getUserInfo2().getUsername());

		// Topic fields are set only when the document has a topic id.
		if (!TextUtils.isEmpty(docInfo.getTopic_id())) {
			keDownload.setDocTopicId(docInfo.getTopic_id());
			keDownload.setDocTopicTitle(docInfo.getTopic_title());
		}
		keDownload.save();

		downloadDoc(docInfo);
	}

	/**
	 * Needs both title and type; otherwise it returns without creating a task, though the caller
	 * has already saved the row.
	 */
	private void downloadDoc(DocDetailModel docInfo) {
		String title = docInfo.getFile_title();
		String type = docInfo.getFile_type();
		if (TextUtils.isEmpty(title) || TextUtils.isEmpty(type)) {
			return;
		}
		// contains matches the type anywhere in the title, not only as a suffix. When it matches,
		// the title is used as is; otherwise a separator and the type are appended.
		if (title.contains(type)) {
			title = "".concat(title);
		} else {
			title = "".concat(title).concat(StringFog.decrypt(new byte[]{}, new byte[]{})).concat(type);
		}
		// replaceAll treats its first argument as a regular expression.
		String fileName = title.replaceAll(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

		Request request = OkGo.get(docInfo.getDownloadUrl());
		request.headers(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
		String key = docInfo.getFile_key();
		OkDownload.request(key, request).fileName(fileName).save().register(new FileDownLoadListener(key, downloadListener)).start();
	}

	public OkDownload getOkDownload() {
		return okDownload;
	}

	/**
	 * Returns this so calls can be chained.
	 */
	public KeDownloadHelper setKeDownloadListener(FileDownLoadListener.KeDownloadListener downloadListener) {
		this.downloadListener = downloadListener;
		return this;
	}

	/**
	 * On an io thread, it rebuilds tasks from the library's in-progress records and pauses them in
	 * order. Reaching a finished task returns from subscribe at once: later tasks are not paused
	 * and nothing is emitted. The main-thread consumer ignores the value.
	 */
	public void pauseAllDownload() {
		Observable.create(new ObservableOnSubscribe<Integer>() {
			@Override
			public void subscribe(ObservableEmitter<Integer> emitter) {
				List<DownloadTask> tasks = OkDownload.restore(DownloadManager.getInstance().getDownloading());
				for (DownloadTask task : tasks) {
					if (task.progress.status == Progress.FINISH) {
						return;
					}
					task.pause();
				}
				emitter.onNext(1);
			}
		}).observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Consumer<Integer>() {
					@Override
					public void accept(Integer integer) {
					}
				});
	}

	/**
	 * Same flow as pauseAllDownload, but each task is started. The same early return happens at a
	 * finished task.
	 */
	public void startAllDownload() {
		Observable.create(new ObservableOnSubscribe<Integer>() {
			@Override
			public void subscribe(ObservableEmitter<Integer> emitter) {
				List<DownloadTask> tasks = OkDownload.restore(DownloadManager.getInstance().getDownloading());
				for (DownloadTask task : tasks) {
					if (task.progress.status == Progress.FINISH) {
						return;
					}
					task.start();
				}
				emitter.onNext(1);
			}
		}).observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Consumer<Integer>() {
					@Override
					public void accept(Integer integer) {
					}
				});
	}

	/**
	 * Pauses every task in the library and sets the manual pause flag, which startDownload()
	 * clears.
	 */
	public void pauseDownload() {
		OkDownload.getInstance().pauseAll();
		MBAAccountHelper.setManualPauseDownload(true);
	}

	public void startDownload() {
		OkDownload.getInstance().startAll();
		MBAAccountHelper.setManualPauseDownload(false);
	}

	/**
	 * Ad tasks use the source URL as their key. Their listener calls remove(true) on error and
	 * leaves every other callback empty.
	 */
	private void startAdDownload(String source, String fileName) {
		Request request = OkGo.get(source);
		request.headers(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
		DownloadTask downloadTask = OkDownload.request(source, request);
		downloadTask.fileName(fileName).save().register(new DownloadListener(source) {
			@Override
			public void onStart(Progress progress) {
			}

			@Override
			public void onProgress(Progress progress) {
			}

			@Override
			public void onError(Progress progress) {
				downloadTask.remove(true);
			}

			@Override
			public void onFinish(File file, Progress progress) {
			}

			@Override
			public void onRemove(Progress progress) {
			}
		}).start();
	}

	/**
	 * 课堂广告音频下载
	 */
	public void downLoadKeAdAudio() {
		// Returns quietly when there is no config or no audio entry. The folder is set on the
		// shared OkDownload instance, so tasks created after this call also use it.
		ConfigModel config = MBAAccountHelper.getConfig();
		if (config == null) return;
		ConfigModel.KeAdAudio data = config.getKetang_ad_audio();
		if (data == null) return;
		OkDownload okDownload = OkDownload.getInstance();
		String folderName = MBAContextManager.getInstance().getContext().getFilesDir().getPath().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
		okDownload.setFolder(folderName);
		String url = data.getUrl();
		// The extension runs from the last match of a constant to the end. When lastIndexOf finds
		// none it returns -1, and substring throws.
		String extension = url.substring(url.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{})));
		// The file name joins a constant prefix, the version and the extension. A file already
		// present for the same version skips the download, while a new version starts a fresh one.
		String fileName = StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getVersion() + extension;
		File file = new File(folderName, fileName);
		if (file.exists()) return;
		startAdDownload(url, fileName);
	}

	/**
	 * 课堂广告视频下载
	 */
	public void downLoadKeAdVideo() {
		ConfigModel config = MBAAccountHelper.getConfig();
		if (config == null) return;
		// Same flow as downLoadKeAdAudio, using the video entry of the config.
		ConfigModel.KeAdVideo data = config.getKetang_ad_video();
		if (data == null) return;
		OkDownload okDownload = OkDownload.getInstance();
		String folderName = MBAContextManager.getInstance().getContext().getFilesDir().getPath().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
		okDownload.setFolder(folderName);
		String url = data.getUrl();
		String extension = url.substring(url.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{})));
		String fileName = StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getVersion() + extension;
		File file = new File(folderName, fileName);
		if (file.exists()) return;
		startAdDownload(url, fileName);
	}

	/**
	 * wiki广告音频下载
	 */
	public void downLoadWikiAdSource() {
		ConfigModel config = MBAAccountHelper.getConfig();
		if (config == null) return;
		// Same flow as downLoadKeAdAudio, using the audio ad entry.
		ConfigModel.AdAudio data = config.getAudio_ad_audio();
		if (data == null) return;

		OkDownload okDownload = OkDownload.getInstance();
		String folderName = MBAContextManager.getInstance().getContext().getFilesDir().getPath().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
		okDownload.setFolder(folderName);
		String url = data.getUrl();
		String extension = url.substring(url.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{})));
		String fileName = StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getVersion() + extension;
		File file = new File(folderName, fileName);
		if (file.exists()) return;

		startAdDownload(url, fileName);
	}

	/**
	 * wiki广告视频下载
	 */
	public void downLoadWikiAdVideoSource() {
		ConfigModel config = MBAAccountHelper.getConfig();
		if (config == null) return;
		// Same flow again, using the entry returned by getAudio_ad_video.
		ConfigModel.AdAudio data = config.getAudio_ad_video();
		if (data == null) return;

		OkDownload okDownload = OkDownload.getInstance();
		String folderName = MBAContextManager.getInstance().getContext().getFilesDir().getPath().concat(StringFog.decrypt(new byte[]{}, new byte[]{}));
		okDownload.setFolder(folderName);
		String url = data.getUrl();
		String extension = url.substring(url.lastIndexOf(StringFog.decrypt(new byte[]{}, new byte[]{})));
		String fileName = StringFog.decrypt(new byte[]{}, new byte[]{}) + data.getVersion() + extension;
		File file = new File(folderName, fileName);
		if (file.exists()) return;

		startAdDownload(url, fileName);
	}
}
