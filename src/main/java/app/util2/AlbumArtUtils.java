/*
 * Supplies stock artwork locations for songs and saves or resolves images. getAlbumArtUris fills a
 * shared static list once, on the first call while the list is empty. It adds forty strings, each
 * built by getResourceUri from a bundled album_art drawable. randomAlbumArt draws from that list
 * and records its pick in lastIndex so the next draw lands elsewhere. saveBitmap writes a bitmap
 * to disk as JPEG, and getResourceId turns a resource name back into an id; every member reads
 * resources through the MusicApplication instance, which must already exist.
 */
package app.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import play.music.mp3.music.player.R;

import player.music.play.song.app.MusicApplication;

public class AlbumArtUtils {

    /**
     * Index returned by the previous randomAlbumArt call; -1 matches no index, so the first draw
     * is never shifted.
     */
    public static int lastIndex = -1;

    public static Random random = new Random();


    /**
     * Picks a random entry of getAlbumArtUris that differs from the previous pick; lastIndex is
     * read and written here outside the lock held by getAlbumArtUris.
     */
    public static  String  randomAlbumArt(){

        List<String>  pics = getAlbumArtUris();

        // On a repeat, stepping half the list forward stays in range and lands elsewhere: with 40
        // entries a repeated 7 becomes (7 + 20) % 40 = 27, and a repeated 30 wraps to 10.
        int index = random.nextInt(pics.size() );

        //不能同一首
        if( lastIndex == index)
            index = ( index + (pics.size()/2)) % pics.size() ;

        lastIndex = index;

        return pics.get(index);
    }

    /**
     * Joins the resource's package, type and entry names, in that order, with looked-up
     * separators; an unknown id makes these Resources lookups throw NotFoundException.
     */
    public static String getResourceUri(int resId) {

        Resources resources = MusicApplication.getInstance().getResources();
        return StringTable.StringLookup.decode("", "") + resources.getResourcePackageName(resId) + StringTable.StringLookup.decode("", "") +
                resources.getResourceTypeName(resId) + StringTable.StringLookup.decode("", "") + resources.getResourceEntryName(resId);

    }


    /**
     * Writes the bitmap as JPEG to bitName plus a looked-up suffix inside savePath, overwriting
     * any file already there, and returns its absolute path, or "" if anything throws.
     */
    public static String saveBitmap(String savePath, Bitmap bitmap,String bitName)  {

        File fileImage = null;

        fileImage = new File(savePath, bitName + StringTable.StringLookup.decode("", ""));

        OutputStream out = null;

        try {

            out = new FileOutputStream(fileImage);

            // After a successful compress the bitmap is recycled, so the caller must not use it
            // again; when compress returns false the bitmap stays usable and the path is still
            // returned.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {

                if(!bitmap.isRecycled())
                    bitmap.recycle();

            }


        } catch (Exception e) {

            // A missing directory or a null bitmap ends here; the finally block still closes the
            // stream.
            return "";

        } finally {
            try {

                // out stays null when the file could not be opened, so this check avoids a second
                // exception; a failed close is only logged and does not change the result.
                if(out != null)
                    out.close();


            } catch (IOException e) {

                e.printStackTrace();

            }
        }

        return fileImage.getAbsolutePath();

    }


    /**
     * Resolves imgName to the id of a resource of a looked-up type in the app's own package;
     * getIdentifier returns 0 when nothing matches, so callers must check for 0.
     */
    public static int getResourceId(String imgName) {
        Context ctx = MusicApplication.getInstance();
        ApplicationInfo appInfo = ctx.getApplicationInfo();
        return ctx.getResources().getIdentifier(imgName, StringTable.StringLookup.decode("", ""), appInfo.packageName);
    }


    /**
     * Filled once by getAlbumArtUris and handed out as-is, so a caller that changes it changes it
     * for every later caller.
     */
    public static List<String> albumArtUris  = new ArrayList<>();

    /**
     * synchronized so two first calls cannot both find the list empty and fill it twice;
     * randomAlbumArt relies on the list never being empty.
     */
    public static synchronized  List<String> getAlbumArtUris(){

        if(albumArtUris.isEmpty()) {

            String picUrl = getResourceUri(R.drawable.album_art1);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art2);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art3);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art4);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art5);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art6);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art7);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art8);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art9);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art10);
            albumArtUris.add(picUrl);

            picUrl = getResourceUri(R.drawable.album_art11);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art12);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art13);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art14);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art15);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art16);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art17);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art18);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art19);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art20);
            albumArtUris.add(picUrl);

            picUrl = getResourceUri(R.drawable.album_art21);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art22);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art23);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art24);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art25);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art26);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art27);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art28);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art29);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art30);
            albumArtUris.add(picUrl);

            picUrl = getResourceUri(R.drawable.album_art31);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art32);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art33);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art34);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art35);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art36);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art36);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art38);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art39);
            albumArtUris.add(picUrl);
            picUrl = getResourceUri(R.drawable.album_art40);
            albumArtUris.add(picUrl);
            



        }

        return  albumArtUris;
    }


}
