/*
 * Splits a path string into a trail of PathEntry segments, each pairing a segment name with the
 * accumulated path through that segment, and shows them as rows with an arrow after each one.
 * setPath rebuilds the trail, a click on a row reports its entry and position to the
 * OnPathSelectListener, and removePathsAfter trims the trail back to a chosen position. The last
 * entry gets its own text colour and no arrow.
 */
package player.music.play.song.app.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import paths.PathEntry;

import play.music.mp3.music.player.R;

import StringTable.StringLookup;

public class PathSelectAdapter extends RecyclerView.Adapter<PathSelectAdapter.PathSelectedViewHolder> {
    public List<PathEntry> paths = new ArrayList<>();
    public OnPathSelectListener listener;

    /**
     * Removes from the end down to, but not including, selectPathPosition: with 5 entries and
     * position 2, indices 4 and 3 go and 0 to 2 remain. A negative position empties the trail.
     */
    public void removePathsAfter(int selectPathPosition) {
        for (int i = paths.size() - 1; i > selectPathPosition; i--) {
            paths.remove(i);
        }
        notifyDataSetChanged();
    }

    // True if the path is already in the trail but is not the current (last) entry.
    public boolean containsPath(String newPath) {
        // The trail must not be empty, because the last entry is read directly without a size
        // check.
        if (TextUtils.equals(paths.get(paths.size() - 1).getName(), newPath)) {
            return false;
        }

        for (PathEntry entry : paths) {
            if (TextUtils.equals(entry.getName(), newPath)) {
                return true;
            }
        }


        return false;
    }

    @NonNull
    @Override
    public PathSelectedViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_directory_select_layout, null, false);
        return new PathSelectedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PathSelectedViewHolder holder, int position) {
        PathEntry path = paths.get(position);
        holder.pathText.setText(path.getName());

        // Each bind creates a new listener that holds this row's entry and position. Those
        // positions stay correct only because every method that changes the trail calls
        // notifyDataSetChanged.
        PathSelectedViewHolder.getRootView(holder).setOnClickListener(new PathClickListener(path, position));

        // The default colour and right arrow are set on every bind before the special cases, so a
        // recycled row does not keep the last-entry styling.
        holder.pathText.setTextColor(Color.parseColor(StringLookup.lookup("", "")));
        holder.arrowImage.setImageResource(R.drawable.gary_right);
        String language = PathSelectedViewHolder.getRootView(holder).getContext().getResources().getConfiguration().locale.getLanguage();
        // When the device locale's language equals a looked-up code, the left-pointing arrow
        // replaces the right one.
        if (TextUtils.equals(language, StringLookup.lookup("", ""))) {
            holder.arrowImage.setImageResource(R.drawable.gary_left);
        }
        holder.arrowImage.setVisibility(View.VISIBLE);

        // The final entry has no arrow after it and uses a different text colour.
        if (position == paths.size() - 1) {
            holder.arrowImage.setVisibility(View.GONE);
            holder.pathText.setTextColor(Color.parseColor(StringLookup.lookup("", "")));
        }

    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public void setPath(String path) {
        paths.clear();
        String tmpPath = "";
        // tmpPath grows by each segment plus the looked-up separator, so each entry's second value
        // is the path prefix through that segment. Empty segments, such as those from a leading or
        // doubled separator, are not shown but still add to tmpPath.
        String[] split = path.split(StringLookup.lookup("", ""));
        int lastPosition = split.length - 1;
        for (int i = 0; i <= lastPosition; i++) {
            String sPath = split[i];
            tmpPath = tmpPath + sPath + StringLookup.lookup("", "");

            if (TextUtils.isEmpty(sPath)) {
                continue;
            }
            PathEntry pathBean = new PathEntry(sPath, tmpPath);
            paths.add(pathBean);
        }
        notifyDataSetChanged();
    }

    public static OnPathSelectListener getListener(PathSelectAdapter adapter) {
        return adapter.listener;
    }

    public void setListener(OnPathSelectListener listener) {
        this.listener = listener;
    }

    public class PathClickListener implements View.OnClickListener {
        public PathEntry path;
        public int position;

        public PathClickListener(PathEntry data, int position) {
            this.path = data;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onPathSelected(path, position);
            }
        }
    }

    public static class PathSelectedViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView pathText;
        public ImageView arrowImage;

        public PathSelectedViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            pathText = itemView.findViewById(com.bytedance.R.id.text);
            arrowImage = itemView.findViewById(R.id.garyRightImage);
        }

        public static View getRootView(PathSelectedViewHolder holder) {
            return holder.rootView;
        }
    }

    public interface OnPathSelectListener {
        void onPathSelected(PathEntry path, int position);
    }

}
