/*
 * Groups a flat song list into folder, singer and album summaries, and formats track durations.
 * Each grouping method first sorts songs into buckets in a HashMap keyed by one song property
 * (parent path, singer or album). It then turns every bucket into one summary bean that carries
 * the bucket's song count. Result order follows HashMap iteration, not input order, and an empty
 * input gives an empty list. The methods share no state and can be called in any order.
 */
package app.util2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import player.music.play.song.app.bean.AlbumInfo;
import player.music.play.song.app.bean.FolderInfo;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.bean.SingerInfo;
import StringTable.StringLookup;

/**
 * @ClassDescription 音乐信息分类帮助类
 */
public class MusicGrouper {
    /**
     * @param list 音乐列表
     * @return 返回分类后的文件夹列表
     */
    public static List<FolderInfo> groupFolders(List<MusicInfo> list){
        // This raw map holds each key and the songs that share it; a bucket is created on its
        // key's first song, so no bucket is ever empty.
        Map map = new HashMap();
        List<FolderInfo> folderInfos = new ArrayList<>();
        for (int i = 0; i<list.size();i++){
            MusicInfo musicInfo = list.get(i);
            if(map.containsKey(musicInfo.getParentPath())){
                List<MusicInfo> songs =(List<MusicInfo>) map.get(musicInfo.getParentPath());
                songs.add(musicInfo);
            }else{
                List<MusicInfo> songs =new ArrayList<>();
                songs.add(musicInfo);
                map.put(musicInfo.getParentPath(),songs);
            }
        }
        Set<Map.Entry<String,List<MusicInfo>>> set = map.entrySet();
        for(Map.Entry<String, List<MusicInfo>> entry : set){
            System.out.println(StringLookup.get("", "")+entry.getKey()+StringLookup.get("", "")+entry.getValue());
            FolderInfo folderInfo = new FolderInfo();
            // The folder name is the last path element, so a parent path /music/pop gives pop.
            folderInfo.setName(new File(entry.getKey()).getName());
            folderInfo.setPath(entry.getKey());
            folderInfo.setCount(entry.getValue().size());
            folderInfos.add(folderInfo);
        }
        return folderInfos;
    }

    /**
     * @param key 关键字
     * @param list 音乐列表
     * @return 返回名称与关键字匹配的文件夹列表
     */
    public static List<FolderInfo> filterFolders(List<MusicInfo> list,String key){
        // Bucketing is the same as in groupFolders; filtering happens afterwards on the folder
        // name only, never on song titles.
        Map map = new HashMap();
        List<FolderInfo> folderInfos = new ArrayList<>();
        for (int i = 0; i<list.size();i++){
            MusicInfo musicInfo = list.get(i);
            if(map.containsKey(musicInfo.getParentPath())){
                List<MusicInfo> songs =(List<MusicInfo>) map.get(musicInfo.getParentPath());
                songs.add(musicInfo);
            }else{
                List<MusicInfo> songs =new ArrayList<>();
                songs.add(musicInfo);
                map.put(musicInfo.getParentPath(),songs);
            }
        }
        Set<Map.Entry<String,List<MusicInfo>>> set = map.entrySet();
        for(Map.Entry<String, List<MusicInfo>> entry : set ) {
            String path = entry.getKey();
            File f = new File(path);
            String name = f.getName();
            // Pattern.quote makes the keyword literal, so regex characters in it match themselves,
            // and String.valueOf turns a null keyword into the text null. The pattern is rebuilt
            // for every folder.
            Pattern pattern = Pattern.compile(StringLookup.get("", "") + Pattern.quote(String.valueOf(key)));
            Matcher matcher = pattern.matcher(name);
            // find() searches within the name rather than requiring the whole name to match;
            // folders without a match are skipped.
            if(!matcher.find()){
                continue;
            }
            FolderInfo folderInfo = new FolderInfo();
            folderInfo.setName(f.getName());
            folderInfo.setPath(entry.getKey());
            folderInfo.setCount(entry.getValue().size());
            folderInfos.add(folderInfo);
        }
        return folderInfos;
    }

    /**
     * @param list 音乐信息列表
     * @return 将歌手按类型分类后的列表
     */
    public static List<SingerInfo> groupSingers(List<MusicInfo> list){
        Map map = new HashMap();
        List<SingerInfo> singerInfos = new ArrayList<>();
        for (int i = 0; i<list.size();i++){
            MusicInfo musicInfo = list.get(i);
            // Songs are keyed by the singer string, so equal strings merge, and a null singer
            // forms its own bucket, which HashMap allows.
            if(map.containsKey(musicInfo.getSinger())){
                List<MusicInfo> songs =(List<MusicInfo>) map.get(musicInfo.getSinger());
                songs.add(musicInfo);
            }else{
                List<MusicInfo> songs =new ArrayList<>();
                songs.add(musicInfo);
                map.put(musicInfo.getSinger(),songs);
            }
        }
        Set<Map.Entry<String,List<MusicInfo>>> set = map.entrySet();
        for(Map.Entry<String, List<MusicInfo>> entry : set){
            System.out.println(StringLookup.get("", "")+entry.getKey()+StringLookup.get("", "")+entry.getValue());
            SingerInfo singerInfo = new SingerInfo();
            singerInfo.setName(entry.getKey());
            singerInfo.setCount(entry.getValue().size());
            List<MusicInfo> dataSet = entry.getValue();
            if(dataSet ==null || dataSet.isEmpty()){
                continue;
            }
            singerInfo.setCount(dataSet.size());
            // The first song's art is the fallback; the loop replaces it with the art of the first
            // song, in input order, whose art URI lacks the lookup prefix. Example: art p1
            // (prefixed) followed by x2 gives x2; if every URI is prefixed, p1 stays.
            String artUri = dataSet.get(0).getImageArtUri();
            //优先使用资源路径不以该前缀开头的歌曲图片
            for(MusicInfo dto :dataSet){
                if (!dto.getImageArtUri().startsWith(StringLookup.get("", ""))){
                    artUri = dto.getImageArtUri();
                    break;
                }
            }
            singerInfo.setImageArtUri(artUri);
            singerInfos.add(singerInfo);
        }
        return singerInfos;
    }

    /**
     * @param list 音乐列表
     * @return 按照专辑分类后的列表
     */
    public static ArrayList<AlbumInfo> groupAlbums(List<MusicInfo> list){
        Map map = new HashMap();
        ArrayList<AlbumInfo> albums = new ArrayList<>();
        for (int i = 0; i<list.size();i++){
            MusicInfo musicInfo = list.get(i);
            // Albums are keyed by album name alone, so same-named albums by different singers
            // share one entry.
            if(map.containsKey(musicInfo.getAlbum())){
                List<MusicInfo> songs =(List<MusicInfo>) map.get(musicInfo.getAlbum());
                songs.add(musicInfo);
            }else{
                List<MusicInfo> songs =new ArrayList<>();
                songs.add(musicInfo);
                map.put(musicInfo.getAlbum(),songs);
            }
        }
        Set<Map.Entry<String,List<MusicInfo>>> set = map.entrySet();
        for(Map.Entry<String, List<MusicInfo>> entry : set){
            AlbumInfo albumInfo = new AlbumInfo();
            albumInfo.setName(entry.getKey());
            List<MusicInfo> songsSet = entry.getValue();
            // Index 0 always exists because every bucket holds at least one song; singer, album id
            // and art all come from the album's first song in input order.
            MusicInfo song = songsSet.get(0);
            albumInfo.setSinger(song.getSinger());
            albumInfo.setCount(songsSet.size());
            albumInfo.setAlbumId(song.getAlbumId());
            albumInfo.setImageArtUri(song.getImageArtUri());
            albums.add(albumInfo);
        }
        return albums;
    }

    /**
     * @param duration 时长（毫秒）
     * @return 格式化的字符串时间
     */
    public static String formatDuration(long duration){
        // Whole minutes are taken first, then the leftover milliseconds are converted to seconds,
        // dropping any fraction. Example: 125000 ms gives minute 2, and second is toSeconds(5000)
        // = 5.
        long minute = TimeUnit.MILLISECONDS.toMinutes(duration);
        long second = TimeUnit.MILLISECONDS.toSeconds(duration-(minute*60*1000));
        String seconds = second+"";
        // Seconds below 10 get the lookup prefix, so 5 is prefixed while 42 is used as is; the
        // result is the minutes, a lookup separator, then the seconds.
        if(second<10){
            seconds = StringLookup.get("", "")+second;
        }
        return minute+StringLookup.get("", "")+seconds;
    }

}
