/*
 * Formats byte counts for display and copies a downloaded audio file into the shared MediaStore
 * audio collection. formatFileSize picks the largest 1024-based unit the size reaches and formats
 * the scaled value with a looked-up pattern and unit suffix. moveToMediaStore inserts a MediaStore
 * row that names the file and its folder, then streams the file's bytes into that row through
 * Okio. After the copy it deletes the source file and returns the row's Uri.
 */
package app.util2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.Date;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import app.download.DownloadManager;
import player.music.play.song.app.MusicApplication;

public class MediaFileUtils {


    public static String  formatFileSize(long  filesize){

        StringBuffer size = new StringBuffer();

        DecimalFormat   df   = new DecimalFormat(StringTable.StringLookup.decode("", ""));

        // Thresholds are checked from largest down, so each size lands in one branch: 1,572,864
        // bytes fails the 1024³ test, passes 1024² and formats 1572864 / 1048576.0 = 1.5.
        if(filesize >= 1024L * 1024L * 1024L){

            size.append(df.format(filesize / (1024 * 1024 * 1024.0)));

            size.append(StringTable.StringLookup.decode("", ""));

        }else if(filesize >= 1024L * 1024L){

            size.append(df.format((filesize) /(1024 * 1024.0) ));

            size.append(StringTable.StringLookup.decode("", ""));

        }else if(filesize >= 1024L){

            size.append(df.format(filesize / 1024.0));

            size.append(StringTable.StringLookup.decode("", ""));

        }
        else if(filesize < 1024){

            // Zero and negative sizes get a fixed looked-up text; 1 to 1023 bytes print the whole
            // number followed by a unit suffix.
            if (filesize <= 0)
                size.append(StringTable.StringLookup.decode("", ""));

            else {

                int num = (int) filesize;

                size.append(num);

                size.append(StringTable.StringLookup.decode("", ""));

            }

        }

        return size.toString();

    }



    /**
     * Returns the new content Uri on success; on any failure it returns null and removes any row
     * it inserted.
     */
    public static Uri moveToMediaStore(File file, String filename , String folderName) {

        Uri  songUri = null;

        try {

            if(TextUtils.isEmpty(folderName))
                folderName = DownloadManager.folderName;//没设置按默认的目录

            ContentResolver mContentResolver = MusicApplication.getInstance().getContentResolver();

            // The volume name comes from a looked-up string; filename goes into one column, and
            // folderName behind a looked-up prefix goes into another.
            Uri audioCollection =  MediaStore.Audio.Media.getContentUri(StringTable.StringLookup.decode("", ""));

            ContentValues newSongDetails  = new ContentValues();

            newSongDetails.put(StringTable.StringLookup.decode("", ""), filename);

            newSongDetails.put(StringTable.StringLookup.decode("", ""), StringTable.StringLookup.decode("", "") + folderName);

            songUri = mContentResolver.insert(audioCollection, newSongDetails  );

            // insert can return null rather than throw; the one retry prefixes the current time in
            // milliseconds and a separator to the name, so the second name differs from the first.
            if(songUri == null) {

                newSongDetails.clear();

                newSongDetails.put(StringTable.StringLookup.decode("", ""), StringTable.StringLookup.decode("", "") +
                        (String.valueOf(new Date().getTime()) + StringTable.StringLookup.decode("", "") + filename) );

                newSongDetails.put(StringTable.StringLookup.decode("", ""), StringTable.StringLookup.decode("", "") +  folderName );

                songUri = mContentResolver.insert(audioCollection, newSongDetails);

            }

            // try-with-resources closes the source, the descriptor opened on the new row and the
            // sink before the source file is deleted, so deletion waits for the copy to finish.
            try (Source streamingSource = Okio.buffer(Okio.source(file));//音频文件的源源不断流

                 ParcelFileDescriptor parcelFileDescriptor = MusicApplication.getInstance().getContentResolver().openFileDescriptor(songUri, StringTable.StringLookup.decode("", ""));

                 // 文件写入接收器
                 BufferedSink sink = Okio.buffer(Okio.sink(new FileOutputStream(parcelFileDescriptor.getFileDescriptor())))) {

                sink.writeAll(streamingSource);
            }

            // The result of delete is ignored, so a source file that cannot be removed stays on
            // disk while the Uri is still returned.
            file.delete();

            return songUri;

        }catch (Throwable e) {
            e.printStackTrace();
            // Removing the inserted row on failure keeps an empty or partly written entry out of
            // the media collection.
            if (songUri != null)
                MusicApplication.getInstance().getContentResolver().delete(songUri, null, null);
        }

        return null;

    }

    /**
     * Same as moveToMediaStore, using the default download folder.
     */
    public static Uri moveToMediaStoreDefault(File file, String filename ) {

      return moveToMediaStore(file,filename,null);
    }





}
