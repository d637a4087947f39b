/*
 * Lets the user browse folders under a root directory, which defaults to external storage, and
 * play a chosen file with its folder as the playlist. Once a storage permission is granted, it may
 * start a media scan, then takes its start folders from saved state or the launching intent. It
 * then pushes one DirectoryFragment per path level onto the back stack, while a horizontal
 * PathSelectAdapter shows the same path as breadcrumbs. Choosing a file records pendingPath and
 * asks FolderMusicViewModel to load the folder; its LiveData then starts playback. currentDir, the
 * fragment back stack and the adapter's path must change together.
 */
package player.music.play.song.app.ui.folder;

import app.io.filter.CompositeFilter;
import app.io.filter.FileFilter;
import app.io.filter.PatternFilter;

import StringTable.StringLookup;

import app.io.files.FileUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.framework.base.BaseViewModel;
import com.safedk.android.utils.Logger;

import app.util2.SongInfoConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import paths.PathEntry;

import permission.PermissionRequester;

import player.music.play.song.app.MusicApplication;
import player.music.play.song.app.adapter.PathSelectAdapter;
import player.music.play.song.app.base.BaseActivity;
import player.music.play.song.app.bean.MusicInfo;
import player.music.play.song.app.databinding.ActivityFilePickerBinding;
import player.music.play.song.app.ui.main.viewmodel.MainViewModel;
import player.music.play.song.app.ui.main.viewmodel.ScanLocationMediaViewModel;
import player.music.play.song.app.ui.play.activity.MusicPlayActivity;

import viewmodel.FolderMusicViewModel;

/**
 * Activity to browse and select a file
 */
public class FilePickerActivity extends BaseActivity<ActivityFilePickerBinding, BaseViewModel> implements DirectoryFragment.OnFileChosenListener, PathSelectAdapter.OnPathSelectListener {

    public static final String EXTRA_INITIAL_DIR = StringLookup.lookup("", "");
    public static final String EXTRA_INITIAL_PATH = StringLookup.lookup("", "");
    public static final String EXTRA_KEY_A = StringLookup.lookup("", "");
    public static final String EXTRA_KEY_B = StringLookup.lookup("", "");
    public static final String EXTRA_KEY_C = StringLookup.lookup("", "");
    public static final String STATE_ROOT_DIR = StringLookup.lookup("", "");
    public static final String STATE_CURRENT_DIR = StringLookup.lookup("", "");
    public static final String EXTRA_KEY_D = StringLookup.lookup("", "");

    public File rootDir;
    /**
     * The chained assignment points both rootDir and currentDir at external storage before any
     * intent or saved state is read.
     */
    public File currentDir = rootDir = Environment.getExternalStorageDirectory();

    public FileFilter fileFilter;
    /**
     * Compiled once and wrapped in a PatternFilter by initFromArguments; fragments receive that
     * filter through showDirectory.
     */
    public Pattern filterPattern = Pattern.compile(StringLookup.lookup("", ""));
    public String rootName = "";
    public PathSelectAdapter pathAdapter;
    /**
     * Absolute path of the file to start playing. If no song in the loaded list matches it,
     * playback starts at index 0.
     */
    public String pendingPath = "";

    public FolderMusicViewModel viewModel;


    /**
     * Scans the whole list, so if several songs match, the last one wins. For example, with paths
     * [a, b, c] and pendingPath b, position becomes 1.
     */
    private void playSelectedSong(List musics) {
        int position = 0;
        for (int i = 0; i < musics.size(); i++) {
            MusicInfo music = (MusicInfo) musics.get(i);
            if (TextUtils.equals(music.getPath(), pendingPath)) {
                position = i;
            }
        }
        MusicApplication.playPlaylist(SongInfoConverter.convert(musics), position);
        startActivitySafely(this, new Intent(this, MusicPlayActivity.class));
    }

    /**
     * On denial the activity just closes. Breadcrumbs are built only on a fresh start, because
     * after recreation the fragment manager restores its own back stack.
     */
    private void onPermissionResult(Bundle savedInstanceState, Boolean granted) throws Exception {
        if (granted) {
            MainViewModel mainViewModel = new MainViewModel();
            if (mainViewModel.isScanNeeded()) {
                ScanLocationMediaViewModel scanLocationMediaViewModel = new ScanLocationMediaViewModel();
                scanLocationMediaViewModel.scan();
            }
            // Must run first: it sets currentDir, rootDir and fileFilter, which refreshPathView
            // and showDirectory read.
            initFromArguments(savedInstanceState);
            refreshPathView();
            if (savedInstanceState == null) {
                buildBreadcrumbs();
            }
        } else {
            finish();
        }
    }

    /**
     * Gives the adapter the full path of currentDir and scrolls to the last crumb, so the deepest
     * folder stays visible. An empty path leaves the breadcrumbs unchanged.
     */
    public final void refreshPathView() {
        String forPath = currentDir.getAbsolutePath();
        if (TextUtils.isEmpty(forPath)) {
            return;
        }
        pathAdapter.setPath(forPath);
        binding.pathSelectList.scrollToPosition(pathAdapter.getItemCount() - 1);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Created before setupViews and the permission request, because onPermissionResult and the
        // LiveData observer both use it. setupViews must also come first, since refreshPathView
        // needs pathAdapter.
        viewModel = new FolderMusicViewModel();
        setupViews();
        PermissionRequester permissionRequester = new PermissionRequester(this);
        permissionRequester
                .request(StringLookup.lookup("", ""))
                .subscribe(granted -> onPermissionResult(savedInstanceState, granted));

        // Emits only after openFile calls loadFolder.
        viewModel.musicLiveData.observe(this, musics -> {
            playSelectedSong(musics);
        });
    }

    /**
     * Each call adds exactly one back stack entry, which onBackPressed later pops one at a time.
     * The tag is the path plus a fixed suffix.
     */
    public final void showDirectory(File dir) {
        String tag = dir.getAbsolutePath() + StringLookup.lookup("", "");
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction()
                .replace(api.music.download.R.id.container, DirectoryFragment.newInstance(dir, fileFilter))
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Show current directory in breadcrumbs view
     */
    public final void buildBreadcrumbs() {
        // Walks up from currentDir, stopping at rootDir or when there is no parent, then reverses
        // the list so the root comes first. For example, root /sdcard and current
        // /sdcard/Music/Rock give three crumbs and push three fragments in order.
        List<File> crumbs = new ArrayList<File>();
        File dir = currentDir;
        while (dir != null) {
            crumbs.add(dir);
            if (dir.equals(rootDir)) {
                break;
            }
            dir = FileUtils.getParentOrNull(dir);
        }
        Collections.reverse(crumbs);
        for (File crumb : crumbs) {
            showDirectory(crumb);
        }
    }

    public final void initFromArguments(Bundle state) {
        // A single pattern filter wrapped in a CompositeFilter.
        List<FileFilter> filters = new ArrayList<>();
        filters.add(new PatternFilter(filterPattern, false));
        this.fileFilter = new CompositeFilter(filters);


        // Saved state takes priority; the intent extras are read only on a fresh start.
        if (state != null) {
            rootDir = (File) state.getSerializable(STATE_ROOT_DIR);
            currentDir = (File) state.getSerializable(STATE_CURRENT_DIR);
            refreshPathView();
        } else {
            if (getIntent().hasExtra(EXTRA_INITIAL_DIR)) {
                rootDir = (File) getIntent().getSerializableExtra(EXTRA_INITIAL_DIR);
                currentDir = rootDir;
            }
            if (getIntent().hasExtra(EXTRA_INITIAL_PATH)) {
                String initialPath = getIntent().getStringExtra(EXTRA_INITIAL_PATH);
                File initDir = new File(initialPath);
                // The initial path replaces currentDir only when FileUtils.isAncestor accepts it
                // against rootDir.
                if (FileUtils.isAncestor(initDir, rootDir)) {
                    currentDir = initDir;
                }
            }
        }
        // An optional nested Intent can carry a data URI. When its scheme and path prefix match,
        // the prefix is removed and the rest is joined onto the external storage path.
        Intent intent = getIntent().getParcelableExtra(StringLookup.lookup("", ""));
        if (intent != null) {
            Uri uri = intent.getData();
            if (TextUtils.equals(uri.getScheme(), StringLookup.lookup("", ""))) {
                String path = uri.getPath();
                if (path.startsWith(StringLookup.lookup("", ""))) {
                    path = path.replace(StringLookup.lookup("", ""), "");
                    path = Environment.getExternalStorageDirectory().getPath() + File.separator + path;
                    File initDir = new File(path);
                    // Set even if the ancestor check below fails, so the song can still be matched
                    // when the folder loads.
                    pendingPath = initDir.getAbsolutePath();
                    if (FileUtils.isAncestor(initDir, rootDir)) {
                        currentDir = initDir;
                    }
                }
            }
        }

        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        String lan = configuration.locale.getLanguage();
        // For one language code, the close button uses the return_right drawable instead.
        if (TextUtils.equals(lan, StringLookup.lookup("", ""))) {
            binding.closeImage.setImageResource(play.music.mp3.music.player.R.drawable.return_right);
        }
    }

    /**
     * Handle user's file/directory selection
     *
     * @param file The file selected
     */
    public final void onFileSelected(File file, List<String> filePaths) {
        // Guards against a selection delivered by the delayed post in onFileChosen after the
        // activity has started finishing.
        if (isFinishing()) {
            return;
        }
        if (file.isDirectory()) {
            currentDir = file;
            // One specific path is redirected to the external storage root.
            if (file.getAbsolutePath().equals(StringLookup.lookup("", ""))) {
                currentDir = Environment.getExternalStorageDirectory();
            }
            // Entering a folder pushes one fragment and updates the crumbs together, keeping them
            // in step.
            showDirectory(currentDir);
            refreshPathView();
        } else {
            openFile(file, filePaths);
        }
    }

    /**
     * Loads the file's parent folder along with the listed paths. The result comes back through
     * musicLiveData to playSelectedSong.
     */
    public final void openFile(File file, List<String> filePaths) {
        String dirPath = file.getParent();
        pendingPath = file.getAbsolutePath();
        viewModel.loadFolder(dirPath, filePaths);
    }

    @Override
    public void onPathSelected(PathEntry pathItem, int position) {
        // Trims the crumbs after the tapped index, clears the whole fragment back stack, and then
        // rebuilds it from the new currentDir, so both show the same path.
        currentDir = new File(pathItem.getPath());
        pathAdapter.removePathsAfter(position);
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        buildBreadcrumbs();
    }

    @Override
    public void onFileChosen(final File file, final List<String> filePaths) {
        // Handles the choice 50 ms later on the looper of the calling thread instead of right
        // away.
        new Handler().postDelayed(() -> handleFileChosen(file, filePaths), 50L);
    }

    private void handleFileChosen(File file, List filePaths) {
        onFileSelected(file, filePaths);
    }

    public final void setupViews() {
        // Read here, before initFromArguments can replace rootDir, so it holds the name of the
        // default root.
        rootName = rootDir.getName();
        binding.contentLayout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        binding.closeImage.setOnClickListener(this::onCloseClicked);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.pathSelectList.setLayoutManager(linearLayoutManager);
        pathAdapter = new PathSelectAdapter();
        pathAdapter.setListener(this);
        binding.pathSelectList.setAdapter(pathAdapter);
    }

    @Override
    public void onBackPressed() {
        // Goes up one level only while the crumbs contain rootName and more than one fragment
        // remains. currentDir then moves to its parent to match. Otherwise the picker closes with
        // RESULT_CANCELED.
        if (pathAdapter.containsPath(rootName) && getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
            currentDir = FileUtils.getParentOrNull(currentDir);
            refreshPathView();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.release();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by initFromArguments when the activity is recreated.
        outState.putSerializable(STATE_CURRENT_DIR, currentDir);
        outState.putSerializable(STATE_ROOT_DIR, rootDir);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored and nothing is started.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return play.music.mp3.music.player.R.layout.activity_file_picker;
    }
}
