package player.music.play.song.app.ui.main.viewmodel;

import com.framework.base.BaseViewModel;

/** The launcher screen's view model: the screen keeps its state in the scan view model and the application. */
public class SplashViewModel extends BaseViewModel {
}
