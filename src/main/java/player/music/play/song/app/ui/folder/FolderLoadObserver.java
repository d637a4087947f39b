package player.music.play.song.app.ui.folder;

import app.disposable.ViIIIiIiMiIIIiIivvVVjji_2;

import player.music.play.song.app.adapter.FolderListAdapter;
import player.music.play.song.app.bean.FolderInfo;

import viIIIiIinVvVVvINJmvVVlK.MInNliJjIilKk_2;

public class FolderLoadObserver implements MInNliJjIilKk_2<FolderInfo> {

  public final FolderFragment fragment;

  public final FolderListAdapter adapter;

  public FolderLoadObserver(FolderFragment fragment, FolderListAdapter adapter) {
    this.fragment = fragment;
    this.adapter = adapter;
  }

  @Override
  public void onSubscribe(ViIIIiIiMiIIIiIivvVVjji_2 d) {
    FolderFragment.getCompositeDisposable(fragment).ViIIIiIiMiIIIiIivvVVjji(d);
  }

  @Override
  public void onNext(FolderInfo o) {
    adapter.addData(o);
    FolderFragment.setDataReady(fragment, false);
  }

  @Override
  public void onError(Throwable e) {
    FolderFragment.setDataReady(fragment, true);
  }

  @Override
  public void onComplete() {
    FolderFragment.setDataReady(fragment, true);
    FolderFragment.getCompositeDisposable(fragment).IJIIINlVvvIvVVIKIi();
  }
}
