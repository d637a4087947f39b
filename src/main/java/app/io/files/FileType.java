package app.io.files;

import java.io.File;

import play.music.mp3.music.player.R;

/** What the folder browser shows a file as: a folder to open, or a file to play. */
public class FileType {

    public enum FileKind {
        DIRECTORY(R.drawable.folder_yellow),
        FILE(R.drawable.ic_play);

        private final int iconRes;

        FileKind(int iconRes) {
            this.iconRes = iconRes;
        }

        public int getIconRes() {
            return iconRes;
        }
    }

    public static FileKind getKind(File file) {
        return file.isDirectory() ? FileKind.DIRECTORY : FileKind.FILE;
    }
}
