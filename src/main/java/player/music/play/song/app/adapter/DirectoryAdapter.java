/*
 * RecyclerView adapter for a file browser in which each row shows a file's kind icon, its name
 * and, for non-directories, a readable size. Whole-row taps go to the ItemClickListener captured
 * when each holder is created, along with the current adapter position. Taps on the more button go
 * to OnFileClickListener with the file and its kind. Because a holder keeps the listener it was
 * built with, setOnItemClickListener must be called before rows are created.
 */
package player.music.play.song.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import play.music.mp3.music.player.R;

import app.io.files.FileType;

import listener.ItemClickListener;

import StringTable.StringLookup;

public class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.FileViewHolder> {

    /**
     * Both setFiles and the constructor assign the caller's list itself as the backing data.
     */
    public List<File> files = new ArrayList<>();
    public OnFileClickListener fileClickListener;

    public void setFiles(List<File> files) {
        this.files = files;
        // A full refresh, since the whole list may differ.
        notifyDataSetChanged();
    }

    public List<File> getFiles() {
        return files;
    }

    public File getFile(int position) {
        return this.files.get(position);
    }

    public DirectoryAdapter(List<File> files) {
        this.files = files;
    }

    @Override
    @NonNull
    public DirectoryAdapter.FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.
                from(parent.getContext())
                .inflate(R.layout.item_file, parent, false);
        return new FileViewHolder(v, this.itemClickListener);
    }

    @Override
    public void onBindViewHolder(FileViewHolder viewHolder, int position) {
        File file = this.files.get(position);
        // The kind drives both the icon and whether a size line is shown.
        FileType.FileKind fileType = FileType.getKind(file);

        if (FileType.FileKind.DIRECTORY == fileType) {
            // Hidden for directories and made visible again in the else branch, because holders
            // are recycled.
            viewHolder.getSubtitleView().setVisibility(View.GONE);
        } else {

            String size = formatFileSize(file.length());
            viewHolder.getSubtitleView().setText(size);
            viewHolder.getSubtitleView().setVisibility(View.VISIBLE);
        }

        viewHolder.getIconView().setImageResource(fileType.getIconRes());

        viewHolder.getTitleView().setText(file.getName());
        // A new handler per bind captures this row's file, so a recycled holder reports the file
        // it currently shows.
        viewHolder.getMoreView().setOnClickListener(new FileClickHandler(viewHolder.getMoreView(), file, fileType));
    }

    /**
     * Formats bytes in steps of 1024 using integer math only, with two fractional digits for the
     * two larger units. For example, 1536 bytes becomes 1 after the first division, which is under
     * 1024, so it prints 1 plus the suffix and the fraction is dropped. 5,242,880 bytes becomes
     * 5120, then 5120*100/1024 = 500, which prints 5, the separator, then 00.
     */
    public static String formatFileSize(long rawSize) {
        if (rawSize < 1024) {
            return String.valueOf(rawSize) + StringLookup.lookup("", "");
        }
        rawSize /= 1024;
        if (rawSize < 1024) {
            return String.valueOf(rawSize) + StringLookup.lookup("", "");
        }
        if (rawSize < 1024 * 1024) {
            // Multiplying by 100 before dividing keeps two decimal places inside the integer; for
            // example, 1536 gives 150, shown as 1 and 50.
            long size = rawSize * 100 / 1024;
            // The "0" pad makes a remainder such as 5 print as 05 rather than 5.
            return String.valueOf(size / 100) + StringLookup.lookup("", "") + (size % 100 < 10 ? "0" : "") +
                    String.valueOf((size % 100)) + StringLookup.lookup("", "");
        }
        // Values of 1024*1024 or more in the reduced unit are divided once more and formatted the
        // same way.
        rawSize /= 1024;
        long size = rawSize * 100 / 1024;
        return String.valueOf(size / 100) + StringLookup.lookup("", "") + (size % 100 < 10 ? "0" : "") +
                String.valueOf((size % 100)) + StringLookup.lookup("", "");
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subtitle;
        public ImageView icon;
        public ImageView moreButton;

        public FileViewHolder(View itemView,
                              ItemClickListener itemClickListener) {
            super(itemView);
            itemView.setOnClickListener(view -> dispatchItemClick(itemClickListener, view));
            this.icon = itemView.findViewById(R.id.item_file_image);
            this.title = itemView.findViewById(R.id.item_file_title);
            this.subtitle = itemView.findViewById(R.id.item_file_subtitle);
            this.moreButton = itemView.findViewById(R.id.moreImage);
        }

        TextView getTitleView() {
            return this.title;
        }

        TextView getSubtitleView() {
            return this.subtitle;
        }

        ImageView getIconView() {
            return this.icon;
        }

        ImageView getMoreView() {
            return this.moreButton;
        }

        private void dispatchItemClick(ItemClickListener listener, View v) {
            // getAdapterPosition is read at tap time, so it reflects moves since binding and is
            // NO_POSITION while the row is being removed.
            listener.onItemClick(v, getAdapterPosition());
        }
    }

    public class FileClickHandler implements View.OnClickListener {
        /**
         * This is the more button captured at bind time, and it is what gets reported to the
         * listener instead of the clicked view v.
         */
        public ImageView view;
        public final File file;
        public final FileType.FileKind fileType;

        public FileClickHandler(ImageView holder, File file, final FileType.FileKind fileKind) {
            this.view = holder;
            this.file = file;
            this.fileType = fileKind;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps on the more button do nothing.
            if (fileClickListener != null) {
                fileClickListener.onFileClick(view, this.file, this.fileType);
            }
        }
    }

    public interface OnFileClickListener {
        void onFileClick(View view, File file, FileType.FileKind fileType);
    }

    public void setFileClickListener(OnFileClickListener fileClickListener) {
        this.fileClickListener = fileClickListener;
    }

    /**
     * Read in onCreateViewHolder, so only holders created after it is set receive it.
     */
    public ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
