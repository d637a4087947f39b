package player.music.play.song.app.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import analytics.SettingsStore;

import app.util2.AlbumArtUtils;
import app.util2.JsonUtils;

import com.bumptech.glide.Glide;
import com.framework.base.BaseFrameworkActivity;
import com.framework.base.BaseViewModel;
import com.hwangjr.rxbus.RxBus;

import play.music.mp3.music.player.R;

import player.music.play.song.app.bean.ThemeInfoBean;

/**
 * Base of the app's screens: on top of BaseFrameworkActivity it registers the screen with the
 * tag bus and applies the saved theme (the layout's {@code themeImage}, then
 * {@link #onThemeChanged(String)} and {@link #setCardColor(String)}).
 */
public abstract class BaseActivity<B extends ViewDataBinding, VM extends BaseViewModel> extends BaseFrameworkActivity<B, VM> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.get().register(this);
        loadTheme();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /** The saved theme; none saved, or one without an image, shows the default shade. */
    public void loadTheme() {
        ThemeInfoBean theme = JsonUtils.fromJson(SettingsStore.getThemeJson(), ThemeInfoBean.class);
        String themeName = theme == null ? "" : theme.getSmallName();
        int resId = theme == null ? 0 : AlbumArtUtils.getResourceId(theme.getOriginalName());
        ImageView themeImage = binding.getRoot().findViewById(R.id.themeImage);
        if (themeImage != null) {
            if (resId == 0) {
                themeImage.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.color_0C1025)));
            } else {
                Glide.with(this).load(resId).into(themeImage);
            }
        }
        onThemeChanged(themeName);
        setCardColor(themeName);
    }

    public void onThemeChanged(String theme) {
    }

    public void setCardColor(String cardColor) {
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void finishActivity() {
        finish();
    }
}
