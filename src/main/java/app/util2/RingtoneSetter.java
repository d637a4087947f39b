/*
 * Registers an audio file in MediaStore and makes it the default ringtone, notification or alarm
 * sound. It first records the three current defaults. It then replaces any MediaStore row for the
 * path with a new one. Finally it writes all three defaults back, pointing the requested type, and
 * any type whose default matched the old row, at the new URI. A toast confirms each of the three
 * known types.
 */
package app.util2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

import StringTable.StringLookup;

public class RingtoneSetter
{
    public static void setRingtone(Context context, int ringtoneType, String path,
                                   String title)
    {
        // These are read before the old row is deleted so that the old defaults can still be
        // compared with it afterwards.
        Uri defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);//默认铃声uri
        Uri defaultNotificationUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);//默认通知uri
        Uri defaultAlarmUri=RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);//默认闹钟uri

        File sdfile = new File(path);
        ContentValues values = new ContentValues();
        values.put(StringLookup.get("", ""), sdfile.getAbsolutePath());
        values.put(StringLookup.get("", ""), title);
        values.put(StringLookup.get("", ""), StringLookup.get("", ""));
        values.put(StringLookup.get("", ""), true);
        values.put(StringLookup.get("", ""), true);
        values.put(StringLookup.get("", ""), true);
        values.put(StringLookup.get("", ""), true);

        // This content URI, for the volume that holds the file, is used for the query, the delete
        // and the insert.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(sdfile.getAbsolutePath());

        String name="";
        Cursor cursor = null;
        try
        {
            cursor = context.getContentResolver().query(uri, null,
                    StringLookup.get("", ""), new String[]
                            {path}, null);
            // A null cursor makes this line throw; the catch then sets uri to null, and no default
            // is changed.
            if(cursor.moveToFirst()){
                name = cursor.getString(cursor.getColumnIndex(StringLookup.get("", "")));
            }
            //先删除重复记录
            context.getContentResolver().delete(
                    uri,
                    StringLookup.get("", "") + sdfile.getAbsolutePath() + StringLookup.get("", ""),
                    null);
            // insert returns the new row's URI; it can also return null, which again leaves every
            // default untouched.
            uri = context.getContentResolver().insert(uri, values);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            uri = null;
        }
        finally
        {
            if (cursor != null) cursor.close();
        }
        if(uri!=null){
            String defAlarmName="";
            String defNotifyName="";
            String defRingtoneName="";
            if(defaultAlarmUri!=null){
                defAlarmName = defaultAlarmUri.getLastPathSegment();
            }
            if(defaultNotificationUri!=null){
                defNotifyName = defaultNotificationUri.getLastPathSegment();
            }
            if(defaultRingtoneUri!=null){
                defRingtoneName = defaultRingtoneUri.getLastPathSegment();
            }
            //如果当前设置的属性不是需要修改的属性，则恢复到原来的默认属性
            if(ringtoneType == RingtoneManager.TYPE_RINGTONE || defRingtoneName.equals(name)){
                defaultRingtoneUri = uri;
            }

            if(ringtoneType == RingtoneManager.TYPE_NOTIFICATION || defNotifyName.equals(name)){
                defaultNotificationUri = uri;
            }

            if(ringtoneType == RingtoneManager.TYPE_ALARM || defAlarmName.equals(name)){
                defaultAlarmUri = uri;
            }
            RingtoneManager.setActualDefaultRingtoneUri(context,RingtoneManager.TYPE_RINGTONE,defaultRingtoneUri);
            RingtoneManager.setActualDefaultRingtoneUri(context,RingtoneManager.TYPE_NOTIFICATION,defaultNotificationUri);
            RingtoneManager.setActualDefaultRingtoneUri(context,RingtoneManager.TYPE_ALARM,defaultAlarmUri);

            // Only the three known types show a toast; any other type still rewrites the defaults,
            // with no message.
            switch (ringtoneType){
                case RingtoneManager.TYPE_RINGTONE:
                    Toast.makeText(context.getApplicationContext(), StringLookup.get("", ""), Toast.LENGTH_SHORT).show();
                    break;
                case RingtoneManager.TYPE_NOTIFICATION:
                    Toast.makeText(context.getApplicationContext(), StringLookup.get("", ""), Toast.LENGTH_SHORT).show();
                    break;
                case RingtoneManager.TYPE_ALARM:
                    Toast.makeText(context.getApplicationContext(), StringLookup.get("", ""), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }
}
