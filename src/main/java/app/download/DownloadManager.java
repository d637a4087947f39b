/*
 * Starts song downloads through FileDownloader, tracks them by download id and tells the rest of
 * the app about their progress through RxBus events. startDownload builds a target file under
 * getDownloadDir, starts the task with its MusicDownBean as the tag, and records the bean in
 * taskMap and savedBeans. The inner DownloadListener gets the library callbacks. It updates that
 * same bean, shows a per-task notification through DownloadNotification, and on completion or
 * error writes savedBeans to default SharedPreferences as JSON. The constructor reads that JSON
 * back through loadSavedBeans, so getInstance should be used to create the single instance.
 */
package app.download;

import ads.AdManager;

import app.config.AppConfig;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import analytics.AnalyticsLogger;

import app.util2.AlbumArtUtils;
import app.util2.MediaFileUtils;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;

import com.hwangjr.rxbus.RxBus;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;

import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;

import com.google.gson.reflect.TypeToken;

import play.music.mp3.music.player.R;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.bean.DownloadEvent;
import player.music.play.song.app.bean.MusicDownBean;
import player.music.play.song.app.ui.main.activity.MainActivity;

import StringTable.StringLookup;

public class DownloadManager {

    /**
     * Built lazily by getInstance; volatile so that other threads see a fully constructed object
     * under double-checked locking.
     */
    public static volatile DownloadManager instance;
    /**
     * Active tasks of this process keyed by the id FileDownloader returned; every listener
     * callback looks its bean up here and ignores tasks that are not present.
     */
    public static volatile Map<Integer, MusicDownBean> taskMap = new HashMap<>();
    /**
     * Snapshot of taskMap values, rebuilt as a new list after each change rather than edited in
     * place.
     */
    public static List<MusicDownBean> taskList = new ArrayList();
    /**
     * Download history that is persisted by saveList; beans are appended at the end, so the newest
     * are last.
     */
    public static ArrayList<MusicDownBean> savedBeans = new ArrayList();
    /**
     * Name of the subfolder that getDownloadDir creates under the chosen storage root.
     */
    public static String folderName = StringLookup.lookup("", "");

    /**
     * Loads the persisted history into the static savedBeans; a null result means nothing was
     * stored yet.
     */
    public DownloadManager() {
        if (loadSavedBeans() != null) {
            savedBeans.addAll(loadSavedBeans());
        }
    }


    /**
     * Returns the FileDownloader id, or 0 when nothing was started, so callers can tell a real
     * task from a rejected one.
     */
    public int startDownload(Context context, MusicDownBean bean) {
        AppConfig.syncEnabled = true;
        AppConfig.rewardPopCountdown = MusicApplication.config.rewardpop;

        // A missing bean or URL still posts a status 3 event, the same status the error callback
        // uses, so listeners can treat it as a failed download.
        if (bean == null || TextUtils.isEmpty(bean.downloadUrl)) {
            DownloadEvent downloadEvent = new DownloadEvent();
            downloadEvent.status = 3;
            downloadEvent.progress = 0;
            downloadEvent.bean = bean;
            RxBus.get().post(StringLookup.lookup("", ""), downloadEvent);

            return 0;

        } else {

            // Full path is directory, separator, title, a looked-up string, artist and another
            // looked-up string; fileNamePart keeps a slash in a title from creating subfolders.
            String savePath = getDownloadDir() + File.separator + fileNamePart(bean.title) + StringLookup.lookup("", "") + fileNamePart(bean.artistName) + StringLookup.lookup("", ""); //final file path

            try {
                // On a name clash, the current time in milliseconds is inserted before the final
                // looked-up string, so a second download of the same song gets its own file.
                if (new File(savePath).exists()) { //if same download happened, this should handle it by creating unique string
                    savePath = getDownloadDir() + File.separator + fileNamePart(bean.title) + StringLookup.lookup("", "") + fileNamePart(bean.artistName) + StringLookup.lookup("", "") + new Date().getTime() + StringLookup.lookup("", "");
                }
            } catch (Throwable t) {

            }

            bean.location = savePath;

            Uri uri = Uri.parse(savePath);

            if (uri == null) {
                Toast.makeText(context, context.getResources().getString(R.string.sdcard_not_mounted), Toast.LENGTH_SHORT).show();
                return 0;
            }


            // The bean is set as tag so that DownloadListener.create can read its title; one
            // automatic retry is allowed, and force re-download makes the library fetch again
            // rather than reuse an earlier result.
            int downloadId = FileDownloader.getImpl()
                    .create(bean.downloadUrl)
                    .setPath(savePath)
                    .setAutoRetryTimes(1)
                    .setTag(bean)
                    .setListener(new DownloadListener(new FileDownloadNotificationHelper<DownloadNotification>()))
                    .setForceReDownload(true)
                    .start();

            AnalyticsLogger.logDownloadStarted();


            Toast.makeText(context, bean.title + context.getResources().getString(R.string.add_queue), Toast.LENGTH_SHORT)
                    .show();

            // From here location holds only the directory and fileName holds the base name;
            // completed later overwrites location with the real path or media store URI.
            bean.location = getDownloadDir();
            bean.fileName = fileNamePart(bean.title) + StringLookup.lookup("", "") + fileNamePart(bean.artistName) + StringLookup.lookup("", "");

            taskMap.put(downloadId, bean);
            // removeAll followed by addAll moves every active bean to the end of savedBeans
            // without duplicating it, assuming MusicDownBean equality matches the same download.
            taskList = new ArrayList<>(taskMap.values());

            try {
                savedBeans.removeAll(taskList);
            } catch (Throwable t) {

            }
            savedBeans.addAll(taskList);


            DownloadEvent downloadEvent = new DownloadEvent();
            downloadEvent.status = 0;
            downloadEvent.progress = 0;
            downloadEvent.bean = bean;
            RxBus.get().post(StringLookup.lookup("", ""), downloadEvent);

            // Status 0 marks a task as queued; this list change is only saved to preferences
            // later, by error or finishTask.
            return downloadId;
        }
    }


    /**
     * String.valueOf turns a null into the text "null"; each forward or back slash becomes an
     * underscore, so "AC/DC" becomes "AC_DC".
     */
    private static String fileNamePart(String value) {
        return String.valueOf(value).replace('/', '_').replace('\\', '_');
    }


    /**
     * Glide's get blocks until the bitmap is ready, so this must run off the main thread;
     * completed always calls it on a new single-thread executor. The image is center-cropped to
     * 400 by 400 and stored under AppConfig.musicDirPath with the given name, and failures are
     * only printed.
     */
    public final void loadCoverImage(String pathInFolder, String imageUrl) {
        try {

            Bitmap b = Glide.with(MusicApplication.getInstance())
                    .asBitmap()
                    .centerCrop()
                    .load(imageUrl)
                    .submit(400, 400)
                    .get();

            if (b != null) {
                AlbumArtUtils.saveBitmap(AppConfig.musicDirPath, b, pathInFolder);
            }

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Pauses the task with the given id; the url argument is not read.
     */
    public void stopDownload(int taskId, String url) {
        FileDownloader.getImpl().pause(taskId);
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from creating two instances, each appending the stored history again.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Its super calls let FileDownloadNotificationListener drive the notification given by create,
     * and the overrides add bean bookkeeping and RxBus events.
     */
    public class DownloadListener extends FileDownloadNotificationListener {

        public DownloadListener(FileDownloadNotificationHelper<DownloadNotification> helper) {
            super(helper);
        }

        @Override
        public BaseNotificationItem create(BaseDownloadTask task) {
            // Casting the tag relies on startDownload always setting a MusicDownBean as tag; the
            // description starts empty.
            return new DownloadNotification(task.getId(),
                    ((MusicDownBean) task.getTag()).title,
                    "");
        }

        @Override
        public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            if (taskMap.get(task.getId()) != null) {
                MusicDownBean bean = taskMap.get(task.getId());
                bean.downloadStats = 1;

                // The multiply is done in long to avoid int overflow: 30,000,000 of 60,000,000
                // bytes gives 3,000,000,000 / 60,000,000 = 50, which would overflow as an int. An
                // unknown or zero total reports 0.
                int p = totalBytes <= 0 ? 0 : (int) (soFarBytes * 100L / totalBytes);

                taskMap.get(task.getId()).progress = p;

                DownloadEvent downloadEvent = new DownloadEvent();
                downloadEvent.status = 1;
                downloadEvent.progress = p;
                // Must be worked out before bean.soFarBytes is updated below; with 1,000 bytes
                // last time and 4,000 now, the event carries 3,000.
                downloadEvent.bytesSinceLastProgress = soFarBytes - bean.soFarBytes;
                downloadEvent.bean = taskMap.get(task.getId());

                bean.soFarBytes = soFarBytes;
                bean.totalBytes = totalBytes;
                RxBus.get().post(StringLookup.lookup("", ""), downloadEvent);

            }
        }


        @Override
        public void completed(BaseDownloadTask task) {
            super.completed(task);

            AnalyticsLogger.logDownloadCompleted();
            if (taskMap.get(task.getId()) != null) {
                String path = task.getPath();

                // From Android 10 on, the finished file is moved into the media store, and
                // location becomes the returned URI, or stays the file path if the move gives no
                // URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //copy file to media store
                    File file = new File(path);
                    taskMap.get(task.getId()).location = path;
                    Uri uri = MediaFileUtils.moveToMediaStoreDefault(file, file.getName());
                    if (uri != null) {
                        MusicDownBean bean = taskMap.get(task.getId());
                        bean.location = uri.toString();

                        if (!TextUtils.isEmpty(bean.image)) {
                            System.out.println(StringLookup.lookup("", "") + uri);
                            String pathURI = uri.toString();
                            Pattern pattern = Pattern.compile(StringLookup.lookup("", ""));
                            Matcher matcher = pattern.matcher(pathURI);
                            // If the URI does not match the looked-up pattern, the task finishes
                            // without a cover image; the early return avoids calling finishTask a
                            // second time.
                            if (!matcher.find()) {
                                finishTask(task);
                                return;
                            }
                            // The cover is named after the text following the last occurrence of
                            // the looked-up separator in the URI.
                            String pathInFolder = pathURI.substring(pathURI.lastIndexOf(StringLookup.lookup("", "")) + 1);
                            Executors.newSingleThreadExecutor().execute(() -> loadCoverImage(pathInFolder, bean.image));
                        }
                    }

                    finishTask(task);

                } else {
                    // Before Android 10 the file stays where it was downloaded, and the cover
                    // takes the file's name.
                    MusicDownBean bean = taskMap.get(task.getId());
                    bean.location = path;
                    System.out.println(StringLookup.lookup("", "") + path);

                    String pathInFolder = FileUtils.getFileName(path);
                    Executors.newSingleThreadExecutor().execute(() -> loadCoverImage(pathInFolder, bean.image));

                    finishTask(task);

                    try {
                        // The broadcast carries a URI made of a looked-up prefix and the file
                        // path; any failure is printed and does not undo the finished task.
                        Uri uri = Uri.parse(StringLookup.lookup("", "") + task.getPath());
                        MusicApplication.getInstance().sendBroadcast(new Intent(StringLookup.lookup("", ""), uri));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }


            }

        }


        @Override
        public void warn(BaseDownloadTask task) {
            super.warn(task);
            // Deletes the file on a background thread, and only when the task's status is not -3.
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (task.getStatus() != -3) {
                        File temp = new File(task.getPath());
                        if (temp.exists()) {
                            temp.delete();
                        }
                    }
                }
            });
        }

        @Override
        public void error(final BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            AnalyticsLogger.logDownloadFailed();
            // Errors for tasks missing from taskMap only reach the analytics log; tracked tasks
            // get downloadStats 3 and are persisted.
            if (taskMap.get(task.getId()) != null) {

                MusicDownBean bean = taskMap.get(task.getId());
                bean.downloadStats = 3;

                // Failures while saving are swallowed so that the status 3 event below is still
                // posted.
                try {
                    taskList = new ArrayList<>(taskMap.values());
                    synchronized (savedBeans) {
                        savedBeans.removeAll(taskList);
                    }
                    savedBeans.addAll(taskList);
                    saveList(savedBeans);
                } catch (Throwable t) {

                }

                DownloadEvent downloadEvent = new DownloadEvent();
                downloadEvent.status = 3;
                downloadEvent.progress = 0;
                downloadEvent.bean = taskMap.get(task.getId());
                RxBus.get().post(StringLookup.lookup("", ""), downloadEvent);

            }
        }


        /**
         * Callers must only pass tasks present in taskMap, since the bean is used without a null
         * check; completed checks this first. Also lowers the reward countdown set in
         * startDownload and clears syncEnabled.
         */
        public final void finishTask(BaseDownloadTask task) {
            AdManager.getInstance().showCompletedAdIfReady();

            AppConfig.rewardPopCountdown--;
            AppConfig.syncEnabled = false;

            MusicDownBean bean = taskMap.get(task.getId());

            bean.downloadStats = 2;

            // Same move-to-end step as in startDownload, followed by saving to preferences, so the
            // bean is stored with downloadStats 2.
            taskList = new ArrayList<>(taskMap.values());

            savedBeans.removeAll(taskList);
            savedBeans.addAll(taskList);
            saveList(savedBeans);

            DownloadEvent downloadEvent = new DownloadEvent();
            downloadEvent.status = 2;
            downloadEvent.progress = 100;
            downloadEvent.bean = taskMap.get(task.getId());

            // The status 2 event is posted on the main looper 5 seconds later rather than at once.
            new Handler(Looper.getMainLooper()).postDelayed(() ->
                    postEvents(downloadEvent)
                    , 5 * 1000);

        }


        /**
         * Posts the event under one looked-up tag and then an empty string under another.
         */
        public static void postEvents(DownloadEvent downloadEvent) {
            RxBus.get().post(StringLookup.lookup("", ""), downloadEvent);
            RxBus.get().post(StringLookup.lookup("", ""), "");
        }

    }


    /**
     * Changes only the in-memory collections; it does not pause the task, and preferences keep the
     * removed bean until the next saveList.
     */
    public void removeDownload(MusicDownBean downloadItem) {
        try {
            if (savedBeans != null) {
                savedBeans.remove(downloadItem);
            }

            for (Map.Entry<Integer, MusicDownBean> entry : taskMap.entrySet()) {
                if (entry.getValue().equals(downloadItem)) {
                    // Stopping right after the remove ends iteration over the map, so the changed
                    // entry set is never iterated again.
                    taskMap.remove(entry.getKey());
                    break;
                }
            }
        } catch (Throwable t) {

        }
    }


    /**
     * A reversed copy, so the newest downloads come first and callers can change it without
     * touching savedBeans.
     */
    public ArrayList<MusicDownBean> getReversedBeans() {
        ArrayList<MusicDownBean> temp;

        if (savedBeans == null) {
            temp = new ArrayList<>();
        } else {
            temp = new ArrayList<MusicDownBean>();
            temp.addAll(savedBeans);

            Collections.reverse(temp);
        }
        return temp;
    }


    /**
     * On Android 10 and later the first external media directory is used, or else the app's
     * external music directory; in other cases, or when both are missing, the folder sits in the
     * external storage root. The folder is created if absent.
     */
    public String getDownloadDir() {
        File mediaStoreDir = null;
        File defaultDownloadsDir = new File(Environment.getExternalStorageDirectory(), folderName);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {    // API 29 or Android 10
            File[] files = MusicApplication.getInstance().getExternalMediaDirs();
            if (files != null && files.length > 0) {
                mediaStoreDir = new File(files[0], folderName);
            } else {
                File defaultDir = MusicApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                if (defaultDir != null) {
                    mediaStoreDir = new File(defaultDir, folderName);
                }
            }
        }

        File rightDir = defaultDownloadsDir;
        if (mediaStoreDir != null) {
            rightDir = mediaStoreDir;
        }

        if (!rightDir.exists()) {
            rightDir.mkdirs();
        }

        return rightDir.getAbsolutePath();

    }


    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<MusicDownBean> getSavedBeansOrEmpty() {
        return savedBeans == null ? new ArrayList<>() : savedBeans;
    }

    /**
     * Locks on the list itself, the same object error locks, while it is serialized; apply writes
     * to disk asynchronously.
     */
    public static void saveList(List<MusicDownBean> list) {
        synchronized (list) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MusicApplication.getInstance()).edit();
            String json;

            json = new Gson().toJson(list);

            editor.putString(StringLookup.lookup("", ""), json).apply();
        }
    }


    /**
     * Returns null, not an empty list, when nothing is stored; the TypeToken keeps the element
     * type, which a plain List class would lose.
     */
    public static List<MusicDownBean> loadSavedBeans() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MusicApplication.getInstance());

        List<MusicDownBean> list;

        if (TextUtils.isEmpty(prefs.getString(StringLookup.lookup("", ""), ""))) {
            list = null;
        } else {
            String json = prefs.getString(StringLookup.lookup("", ""), "");
            Type type = new TypeToken<List<MusicDownBean>>() {
            }.getType();
            list = new Gson().fromJson(json, type);
        }

        return list;
    }


    /**
     * One instance per download task, keyed by the task id, so later show calls replace the same
     * notification.
     */
    public static class DownloadNotification extends BaseNotificationItem {

        public PendingIntent contentIntent;
        public NotificationCompat.Builder builder;

        public DownloadNotification(int id, String title, String description) {
            super(id, title, description);

            Intent nIntent = Intent.makeMainActivity(new ComponentName(MusicApplication.getInstance(), MainActivity.class));
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later; tapping opens
            // MainActivity.
            contentIntent = PendingIntent.getActivity(MusicApplication.getInstance(), 0, nIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            final String CHANNEL_NAME = StringLookup.lookup("", "");

            // Notification channels exist from API 26; older builds pass CHANNEL_NAME as the
            // builder's channel id, which those versions ignore.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel(
                        StringLookup.lookup("", ""), CHANNEL_NAME, NotificationManager.IMPORTANCE_MIN);

                getManager().createNotificationChannel(channel);

                builder = new NotificationCompat.Builder(MusicApplication.getInstance(), StringLookup.lookup("", ""));

            } else {
                builder = new NotificationCompat.Builder(MusicApplication.getInstance(), CHANNEL_NAME);
            }

            // Ongoing and alert-once let progress updates refresh silently without being swiped
            // away.
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .setAutoCancel(true)
                    .setContentTitle(getTitle())
                    .setContentText(description)
                    .setContentIntent(contentIntent)
                    .setSmallIcon(android.R.drawable.stat_sys_download);
        }


        @Override
        public void show(boolean updateProgress, int status, boolean isShowProgress) {
            try {

                String desc = getDesc();
                // Appends a looked-up suffix for each listed status code; any other status leaves
                // the description unchanged.
                switch (status) {
                    case -4:
                        desc += StringLookup.lookup("", "");
                        break;
                    case -3:
                        desc += StringLookup.lookup("", "");
                        break;
                    case -2:
                        desc += StringLookup.lookup("", "");
                        break;
                    case -1:
                        desc += StringLookup.lookup("", "");
                        break;
                    case 1:
                        desc += StringLookup.lookup("", "");
                        break;
                    case 3:
                        desc += StringLookup.lookup("", "");
                        break;
                    case 5:
                        desc += StringLookup.lookup("", "");
                        break;
                    case 6:
                        desc += StringLookup.lookup("", "");
                        break;
                }

                builder.setContentTitle(getTitle()).setContentText(desc);

                if (updateProgress) {
                    builder.setTicker(desc);
                }

                // Progress is indeterminate when isShowProgress is false; otherwise it shows
                // so-far out of total bytes.
                builder.setProgress(getTotal(), getSofar(), isShowProgress ? false : true);

                getManager().notify(getId(), builder.build());
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }


    /**
     * Returns the live map, so changes made by callers affect this class.
     */
    public static Map getTaskMap() {
        return taskMap;
    }

    public static List getTaskList() {
        return taskList;
    }

    public static ArrayList getSavedBeans() {
        return savedBeans;
    }

    public static void forwardCoverImage(DownloadManager instance, String pathInFolder, String imageUrl) {
        instance.loadCoverImage(pathInFolder, imageUrl);
    }

    /**
     * Replaces the shared list and returns the value that was assigned.
     */
    public static List setTaskList(List value) {
        return (DownloadManager.taskList = value);
    }


}
