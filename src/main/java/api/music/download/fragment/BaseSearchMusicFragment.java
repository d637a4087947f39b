/*
 * One tab of online search for a single source. Fragments fills the package-private fields before
 * the tab is shown. search calls MusicApi off the main thread, and the results come back to the
 * list on the main thread, minus the songs that match words in filter. pendingQuery carries a
 * search that is asked for before the view exists: search stores it and returns while list is
 * null, and onViewCreated runs it later. Each found, empty or error outcome goes to the listener's
 * eventResult, and row taps go to its play or download.
 */
package api.music.download.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import api.music.download.MusicApi;
import api.music.download.OnlineSong;
import api.music.download.R;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** One page of online search: the songs one source finds, each with play and download. */
public class BaseSearchMusicFragment extends Fragment {

    /**
     * The first source is only a default; Fragments sets the real one.
     */
    String source = Fragments.SOURCES[0];
    String pendingQuery;
    String filter;
    DownloadAndPlayListener listener;
    int titleColor;
    int artistColor;
    int playIcon;
    int downloadIcon;

    private RecyclerView list;
    private View loading;
    private TextView status;
    private Disposable searching;
    /**
     * Created with the fragment rather than the view, so it outlives view re-creation.
     */
    private final BaseQuickAdapter<OnlineSong, BaseViewHolder> adapter = new BaseQuickAdapter<OnlineSong, BaseViewHolder>(R.layout.item_search_music) {
        @Override
        protected void convert(@NonNull BaseViewHolder helper, OnlineSong song) {
            TextView title = helper.getView(R.id.online_title);
            TextView artist = helper.getView(R.id.online_artist);
            title.setText(song.title);
            title.setTextColor(titleColor);
            // For example, artist "A" with duration "3:20" shows as "A  3:20" with two spaces; an
            // empty or null duration shows the artist alone.
            artist.setText(TextUtils.isEmpty(song.duration) ? song.artist : song.artist + "  " + song.duration);
            artist.setTextColor(artistColor);
            ((ImageView) helper.getView(R.id.online_play)).setImageResource(playIcon);
            ((ImageView) helper.getView(R.id.online_download)).setImageResource(downloadIcon);
            Glide.with(helper.itemView).load(song.image).into((ImageView) helper.getView(R.id.online_cover));
            // Both buttons reach the child-click listener set in onCreateView, which tells them
            // apart by view id.
            helper.addOnClickListener(R.id.online_play).addOnClickListener(R.id.online_download);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_music, container, false);
        list = view.findViewById(R.id.online_list);
        loading = view.findViewById(R.id.online_loading);
        status = view.findViewById(R.id.online_status);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // onSongAction returns early if getItem gives no song.
        adapter.setOnItemChildClickListener((a, v, position) -> onSongAction(v, adapter.getItem(position)));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the query stored before the view existed, such as the keyword given to Fragments.
        if (!TextUtils.isEmpty(pendingQuery)) {
            search(pendingQuery);
        }
    }

    /** Searches this page's source; called before the page is shown, it searches once it is. */
    public void search(String query) {
        // Stored first, even without a view, so onViewCreated can run it later.
        pendingQuery = query;
        if (list == null) {
            return;
        }
        // Drops the previous request so an older, slower response cannot overwrite newer results.
        if (searching != null) {
            searching.dispose();
        }
        loading.setVisibility(View.VISIBLE);
        status.setVisibility(View.GONE);
        // The network call runs on the io scheduler and results are handled on the main thread.
        // Any failure, whether HTTP or parsing, shows the error status.
        searching = Single.fromCallable(() -> MusicApi.getInstance().search(query, source))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSongs, error -> showStatus(R.string.online_error, "error"));
    }

    private void showSongs(List<OnlineSong> songs) {
        List<OnlineSong> kept = new ArrayList<>();
        for (OnlineSong song : songs) {
            if (!isFiltered(song)) {
                kept.add(song);
            }
        }
        adapter.setNewData(kept);
        // A result whose every song was filtered out also counts as empty.
        if (kept.isEmpty()) {
            showStatus(R.string.online_empty, "empty");
        } else {
            loading.setVisibility(View.GONE);
            report("found");
        }
    }

    private boolean isFiltered(OnlineSong song) {
        // For example, filter "live-remix" drops a song titled "Song (Remix)"; the match ignores
        // case and checks title and artist, and blank parts between dashes are skipped.
        String text = (song.title + "\n" + song.artist).toLowerCase(Locale.ROOT);
        for (String word : String.valueOf(filter).split("-")) {
            if (!word.trim().isEmpty() && text.contains(word.trim().toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private void showStatus(int text, String result) {
        // Only an error clears the list, because an empty result has already set it empty.
        if (result.equals("error")) {
            adapter.setNewData(null);
        }
        loading.setVisibility(View.GONE);
        status.setText(text);
        status.setVisibility(View.VISIBLE);
        report(result);
    }

    private void report(String result) {
        if (listener != null) {
            listener.eventResult(source, "search", result);
        }
    }

    private void onSongAction(View view, OnlineSong song) {
        if (listener == null || song == null) {
            return;
        }
        if (view.getId() == R.id.online_download) {
            listener.download(source, song.title, song.artist, song.url, song.image, song.duration);
        } else {
            // Play gets nulls as empty strings, while download gets the raw fields.
            listener.play(source, text(song.title), text(song.artist), text(song.url), text(song.image));
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any search in flight. With list set to null, later searches only store their
        // query until a new view exists.
        if (searching != null) {
            searching.dispose();
        }
        list = null;
    }
}
