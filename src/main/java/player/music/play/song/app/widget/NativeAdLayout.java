/*
 * Container that fills itself with a native ad on request. loadAd returns early when there is no
 * context, when MusicApplication.appLovinSdk is null, or when config.showAd is false.
 */
package player.music.play.song.app.widget;

import ads.NativeAdController;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import player.music.play.song.app.MusicApplication;

public class NativeAdLayout extends FrameLayout {

    public NativeAdLayout(@NonNull Context context) {
        super(context);
    }

    public NativeAdLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadAd(){
        Context context=getContext();
        // 确保上下文非空
        if (context == null) {
            return;
        }
        // 确保 SDK 已初始化
        if (MusicApplication.appLovinSdk == null) {
            return;
        }
        // 检查配置是否允许显示广告
        if (!MusicApplication.config.showAd) {
            return;
        }

        // Each call builds a new controller, and nothing here keeps it after loadInto, so repeated
        // calls start separate loads into this layout.
        NativeAdController nativeAdController=new NativeAdController(context);
        nativeAdController.loadInto(this);
    }
}
