/*
 * Receives the staged folder stream from FolderFragment.loadFolders on the main thread and appends
 * each folder to the adapter. Its subscription goes into the fragment's CompositeDisposable, so
 * the fragment can cancel it. It also keeps dataReady false while items arrive and true once the
 * stream ends or fails.
 */
package player.music.play.song.app.ui.folder;

import io.reactivex.disposables.Disposable;

import player.music.play.song.app.adapter.FolderListAdapter;
import player.music.play.song.app.bean.FolderInfo;

import io.reactivex.Observer;

public class FolderLoadObserver implements Observer<FolderInfo> {

  public final FolderFragment fragment;

  public final FolderListAdapter adapter;

  public FolderLoadObserver(FolderFragment fragment, FolderListAdapter adapter) {
    this.fragment = fragment;
    this.adapter = adapter;
  }

  @Override
  public void onSubscribe(Disposable d) {
    // Registering here lets loadFolders and onDestroyView cancel this load.
    FolderFragment.getCompositeDisposable(fragment).add(d);
  }

  @Override
  public void onNext(FolderInfo folder) {
    adapter.addData(folder);
    FolderFragment.setDataReady(fragment, false);
  }

  @Override
  public void onError(Throwable e) {
    FolderFragment.setDataReady(fragment, true);
  }

  @Override
  public void onComplete() {
    FolderFragment.setDataReady(fragment, true);
    // Drops the finished subscription from the shared container.
    FolderFragment.getCompositeDisposable(fragment).clear();
  }
}
