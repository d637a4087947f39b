/*
 * Boots the app when its process starts. onCreate sets the static instance and starts player setup
 * through DisposableHelper. It then creates the storage folders and starts analytics, the download
 * library and the AppLovin SDK. It also schedules a rating prompt after ten minutes, registers
 * activity callbacks and a MediaStore observer, binds MusicPlayerService and fetches remote
 * config. State is shared through static LiveData flags and the static config, and through
 * activityCount and currentActivity, which the lifecycle callbacks keep and showRatingDialog
 * reads. Player events flow from playbackListener into onSongChanged, which records plays in
 * MusicDatabase.
 */
package player.music.play.song.app;

import base.BidTokenApi;

import ads.state.AdStateController;

import playback.AdSdkFacade;

import playback.DisposableHelper;

import listener.PlayerEventListener;

import event.AdEventData;

import com.liulishuo.filedownloader.FileDownloader;

import app.config.AppConfig;

import app.config.ConfigStorage;

import app.database.MusicDatabase;

import io.reactivex.disposables.CompositeDisposable;

import app.util2.FileNameUtils;

import analytics.AnalyticsLogger;

import analytics.SettingsStore;

import player.RepeatMode;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.multidex.MultiDex;

import api.music.download.MusicApi;
import api.music.download.fake.CheckFake;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;
import com.lzx.starrysky.SongInfo;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;


import player.music.play.song.app.constants.Config;
import player.music.play.song.app.dialog.RatingDialog;
import player.music.play.song.app.referrer.ReferrerUtil;
import player.music.play.song.app.service.MusicPlayerService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import com.hwangjr.rxbus.RxBus;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public class MusicApplication extends BidTokenApi {
    /**
     * Number of activities started and not yet stopped. onActivityStarted adds one and
     * onActivityStopped takes one away; when it reaches zero or below, currentActivity is cleared.
     */
    public int activityCount = 0;

    /**
     * Last resumed activity, or null once every started activity has stopped. Callers cast it to
     * AppCompatActivity, so a resumed activity of another type would throw ClassCastException
     * there.
     */
    public Activity currentActivity = null;

    /**
     * Set true 500 ms after the player setup reports onReady, and set false by onError. Because
     * postValue is used, observers see the change later on the main thread.
     */
    public static final MutableLiveData<Boolean> isReady = new MutableLiveData<>(false);
    /**
     * Set true as soon as onReady has restored the repeat and shuffle state, before isReady.
     */
    public static final MutableLiveData<Boolean> playerReady = new MutableLiveData<>(false);
    /**
     * Has no value until onSdkInitialized posts true when AppLovin finishes initialising.
     */
    public static MediatorLiveData<Boolean> sdkInitialized = new MediatorLiveData<>();
    /**
     * Starts true and is recomputed only in applyConfig, and only when the config's ov is at least
     * 159.
     */
    public static boolean fakeCheckPassed = true;
    /**
     * Replaced by applyConfig, whose this.config assignment writes this static field.
     */
    public static Config config = new Config();
    /**
     * Assigned in onCreate right after super.onCreate, so getInstance returns null before that
     * point.
     */
    public static MusicApplication instance;


    public String sdkKey = StringTable.StringLookup.lookup("", "");
    public static AppLovinSdk appLovinSdk;

    /**
     * Forwards every player event to the static onSongChanged. It is registered only in
     * initPlayer's onReady, so no events arrive before the player is ready.
     */
    public PlayerEventListener playbackListener = event -> {
        onSongChanged(event);
    };


    public static MusicApplication getInstance() {
        return instance;
    }

    /**
     * AdSdkFacade.init() is called before every getPlayer() in this class, and here it precedes
     * starting the list at startIndex.
     */
    public static void playPlaylist(List<SongInfo> songs, int startIndex){
        AdSdkFacade.init();
        AdSdkFacade.getPlayer().playList(songs, startIndex);
    }


    public MediatorLiveData<Boolean> configLoaded = new MediatorLiveData<>();

    /**
     * Ignores events with no song, an empty id, or an id containing the filter string or
     * AppConfig.userAgent. For the one matching event type it records a play, posts a bus event
     * and, at position zero, logs a play start.
     */
    public static void onSongChanged(AdEventData adEventData) {
        String type = adEventData.getType();
        SongInfo songInfo = adEventData.getSongInfo();
        if(songInfo == null){
            return;
        }

        String songId = songInfo.getSongId();
        if(TextUtils.isEmpty(songId)
                || songId.contains(StringTable.StringLookup.lookup("", ""))
                || songId.contains(AppConfig.userAgent)
        ){
            return;
        }
        if(TextUtils.equals(type, StringTable.StringLookup.lookup("", ""))){
            AdSdkFacade.init();
            long position = AdSdkFacade.getPlayer().getCurrentPosition();
            long duration = songInfo.getDuration();
            // String.split treats namePrefix as a regular expression. For example, with prefix "_"
            // and id "42_v2" the key is "42". Integer.valueOf below throws NumberFormatException
            // if the key is not a decimal integer.
            String songKey = (songId.contains(AppConfig.namePrefix))?
                    songId.split(AppConfig.namePrefix)[0]:songId;

            MusicDatabase.getInstance().recordPlay(Integer.valueOf(songKey));
            RxBus.get().post(StringTable.StringLookup.lookup("", ""), "");

            // Logs only when playback is at exactly 0 ms, so an event raised partway through a
            // song is not logged as a start.
            if(0l == position ){
                String songFullPath = songInfo.getSongUrl();
                // Requires a non-empty URL containing the marker string; it logs the file name
                // taken from the URL and the duration as text.
                if(!TextUtils.isEmpty(songFullPath) && songFullPath.contains(StringTable.StringLookup.lookup("", ""))){
                    AnalyticsLogger.logSongPlayStarted(FileNameUtils.getFileName(songFullPath),duration+"");
                }
            }

        }

    }

    public Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            activityCount++;
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            currentActivity = activity;
            // firstRun becomes true only once showRatingDialog has run after ten minutes. From
            // then on, every resume of an app activity asks RatingDialog.showIfEligible, which
            // decides whether the dialog appears.
            if(AppConfig.firstRun){
                // Activities whose class is outside this class's package or its subpackages are
                // skipped, so the fragment-manager cast below is attempted only for the app's own
                // activities.
                if (!activity.getClass().getName().startsWith(MusicApplication.class.getPackage().getName())) {
                    return;
                }
                RatingDialog.showIfEligible(((AppCompatActivity)currentActivity).getSupportFragmentManager());
            }


        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {

        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            activityCount--;
            // Testing for zero or below, not just zero, also clears currentActivity if more stops
            // than starts have been counted.
            if(activityCount <= 0){
                currentActivity = null;
            }
            System.out.println(StringTable.StringLookup.lookup("", "") + activityCount);
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {

        }
    };

    /**
     * Called once by the ten-minute timer. Clearing the CompositeDisposable disposes that timer's
     * subscription. The method sets firstRun so later resumes also try the dialog, and it skips
     * the immediate attempt when there is no activity or the activity is finishing.
     */
    private void showRatingDialog(CompositeDisposable d, Long aLong) throws Exception {
        d.clear();
        AppConfig.firstRun = true;
        if (currentActivity != null && !currentActivity.isFinishing()) {
            RatingDialog.showIfEligible(((AppCompatActivity)currentActivity).getSupportFragmentManager());
        }

    }

    /**
     * DexBridge runs before super.onCreate, and instance is set before anything that might call
     * getInstance.
     */
    @Override
    public void onCreate() {
        Logger.d("");
        DexBridge.appClassOnCreateBefore(this);
        MusicApplication.super.onCreate();
        instance = this;

        // Player setup runs asynchronously; its callback registers playbackListener and restores
        // repeat and shuffle state.
        initPlayer();
        createDirectories();
        AnalyticsLogger.initFirebase(this);
        AdStateController.getInstance().setCustomHours(SettingsStore.getCustomSleepHour());
        AdStateController.getInstance().setCustomMinutes(SettingsStore.getCustomSleepMinute());

        new FlurryAgent.Builder().withDataSaleOptOut(false) //CCPA 请注意
                .withCaptureUncaughtExceptions(true)
                .withIncludeBackgroundSessionsInMetrics(true)
                .withLogLevel(Log.VERBOSE)
                .withPerformanceMetrics(FlurryPerformance.ALL).build(this, StringTable.StringLookup.lookup("", ""));
        MusicApi.getInstance().init(this);

        FileDownloader.setup(this);
        initOptionalSdks();

        // The SDK is created with the sdkKey field, muted, and reports completion to the static
        // onSdkInitialized.
        AppLovinSdkSettings settings = new AppLovinSdkSettings( this );
        appLovinSdk = AppLovinSdk.getInstance(sdkKey, settings, this );
        appLovinSdk.setMediationProvider(StringTable.StringLookup.lookup("", ""));
        appLovinSdk.getSettings().setMuted(true);
        appLovinSdk.initializeSdk(MusicApplication::onSdkInitialized);


        // Sets a global RxJava handler so errors that RxJava cannot deliver are printed instead of
        // going to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(new ErrorConsumer(this));

        // rating dialog
        CompositeDisposable checkDisposable = new CompositeDisposable();
        // Fires once after ten minutes on the main thread. The disposable is passed to
        // showRatingDialog so the timer can clear itself.
        checkDisposable.add(
                Observable.timer(10, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    showRatingDialog(checkDisposable, aLong);
                }));

        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        // rescan the library when the device's audio changes
        getContentResolver().registerContentObserver(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, new app.media.observer.MediaStoreObserver(new android.os.Handler(android.os.Looper.getMainLooper())));

        // BIND_AUTO_CREATE starts the service if it is not running. The connection only flips
        // PlaybackState's bound flag.
        Intent intent = new Intent(this, MusicPlayerService.class);
        bindService(intent, new PlayerServiceConnection(this), Context.BIND_AUTO_CREATE);

        fetchRemoteConfig();
    }

    /**
     * Runs when AppLovin finishes initialising; postValue allows the call from any thread.
     */
    public static void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        sdkInitialized.postValue(true);
    }

    /**
     * Called from onCreate before AppLovin setup, but its body is empty.
     */
    public final void initOptionalSdks() {

    }


    /**
     * Applies the cached config synchronously first, then requests a fresh one asynchronously. On
     * a non-null body it saves the config, applies it again, marks configLoaded and preloads an
     * image, printing any exception. A null body or a network failure leaves the cached config in
     * effect.
     */
    public void fetchRemoteConfig() {

        Config cachedConfig = ConfigStorage.load();
        if (cachedConfig != null) {
            applyConfig(cachedConfig, StringTable.StringLookup.lookup("", ""));
        }

        ConfigService api = createService(ConfigService.class);
        Call<Config> call = api.getConfig();
        call.enqueue(new Callback<Config>() {
            @Override
            public void onResponse(Call<Config> call, Response<Config> response) {
                Config config = response.body();
                if (config != null) {
                    ConfigStorage.save(config);
                    applyConfig(config, StringTable.StringLookup.lookup("", ""));
                    configLoaded.postValue(true);
                    try {
                        ReferrerUtil.preloadImage();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<Config> call, Throwable t) {
                // 网络失败忽略即可
            }
        });
    }


    /**
     * Stores the config in the static field. When ov is 159 or more, it recomputes fakeCheckPassed
     * from CheckFake, using specialcountry joined to a separator string and lastScanPath, together
     * with level; eventToPost is not read here.
     */
    public void applyConfig(Config c, String eventToPost) {
        this.config = c;
        if (c.ov >= 159) {
            fakeCheckPassed = CheckFake.checkFake(
                    this, c.specialcountry + StringTable.StringLookup.lookup("", "")
                    + AppConfig.lastScanPath, c.level);
        }
    }


    public interface ConfigService {
        /**
         * Retrofit resolves this relative path against the base URL from MusicApi.
         */
        @GET("dance-player.json")
        Call<Config> getConfig();
    }


    /**
     * Builds a new OkHttpClient and Retrofit instance on every call, with 30-second connect, read
     * and write timeouts. Retrofit rejects a base URL that does not end in a slash. The callback
     * executor posts to the main looper, so fetchRemoteConfig's onResponse and onFailure run on
     * the main thread.
     */
    public static <S> S createService(Class<S> service) {
        //初始化okHttpClient
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)//连接超时时间
                .readTimeout(30, TimeUnit.SECONDS)//读取超时时间
                .writeTimeout(30, TimeUnit.SECONDS)//写入超时时间
                .build();
        Gson gson = new Gson().newBuilder()
                .create();
        String baseUrl = MusicApi.getInstance().baseUrl();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post) // callbacks on the main thread, as Retrofit gives them on a device
                .build();
        return retrofit.create(service);
    }


    /**
     * MultiDex must be installed here, before onCreate, so classes in secondary dex files can
     * load.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);

    }

    /**
     * mkdirs also creates missing parent folders; folders that already exist are left untouched.
     */
    public final void createDirectories(){
        File apks =  new File(AppConfig.apkDirPath);
        if(!apks.exists()){
            apks.mkdirs();
        }
        File musics =  new File(AppConfig.musicDirPath);
        if(!musics.exists()){
            musics.mkdirs();
        }
    }

    /**
     * On onReady it registers the listener, plays a fixed id and restores modes from
     * SettingsStore. On onError it posts isReady false and calls initPlayer again, so setup
     * repeats until onReady arrives.
     */
    public void initPlayer() {
        DisposableHelper.init(this, new DisposableHelper.InitCallback() {
            @Override
            public void onReady() {
                AdSdkFacade.init();
                AdSdkFacade.getPlayer().addPlayerEventListener(playbackListener);

                AdSdkFacade.init();
                AdSdkFacade.getPlayer().play(StringTable.StringLookup.lookup("", ""));

                int savedRepeatMode = SettingsStore.getRepeatMode();

                int savedShuffleMode = SettingsStore.getShuffleMode();
                // Saved shuffle mode 2 calls setRepeat(300, true) on the player. Any other saved
                // value sets AppConfig.shuffleMode to 1 without touching the player.
                if(savedShuffleMode == 2){
                    AdSdkFacade.init();
                    AdSdkFacade.getPlayer().setRepeat(300, true);
                    AppConfig.shuffleMode = 2;
                }else {
                    AppConfig.shuffleMode = 1;

                }


                // Saved repeat modes map as follows: 1 to setRepeat(100, false), 2 to (100, true)
                // and 3 to (200, true). Any positive value is copied to AppConfig, even one
                // outside 1 to 3.
                if(savedRepeatMode > 0){
                    if(savedRepeatMode == 1){
                        AdSdkFacade.init();
                        AdSdkFacade.getPlayer().setRepeat(100, false);

                    }
                    if(savedRepeatMode == 2){
                        AdSdkFacade.init();
                        AdSdkFacade.getPlayer().setRepeat(100, true);

                    }
                    if(savedRepeatMode == 3){
                        AdSdkFacade.init();
                        AdSdkFacade.getPlayer().setRepeat(200, true);

                    }
                    AppConfig.repeatMode = savedRepeatMode;
                }else {
                    AdSdkFacade.init();
                    RepeatMode repeatMode = AdSdkFacade.getPlayer().getRepeatMode();
                    boolean isRepeatAll = repeatMode.isEnabled();

                    int value = repeatMode.getValue();
                    if(value == 100){
                        if(isRepeatAll){
                            AppConfig.repeatMode = 2;
                        }else {
                            AppConfig.repeatMode = 1;
                        }
                    }

                    if(value == 200){
                        AppConfig.repeatMode = 3;
                    }

                    if(value == 300){
                        AppConfig.shuffleMode = 2;
                    }
                }

                playerReady.postValue(true);

                // The 500 ms delay puts isReady after playerReady; the subscription is not kept,
                // so it cannot be cancelled.
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            isReady.postValue(true);
                        });

            }

            @Override
            public void onError() {
                isReady.postValue(false);
                initPlayer();
            }
        });

    }

    /**
     * Prints the stack trace of every error it receives.
     */
    public static class ErrorConsumer implements Consumer<Throwable> {
        public final MusicApplication app;

        public ErrorConsumer(MusicApplication app) {
            this.app = app;
        }

        @Override
        public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
        }
    }

    /**
     * Tracks only whether MusicPlayerService is bound by setting PlaybackState's flag on connect
     * and on disconnect.
     */
    public static class PlayerServiceConnection implements ServiceConnection {

        public final MusicApplication app;

        public PlayerServiceConnection( MusicApplication app){
            this.app = app;
        }
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            player.music.play.song.app.ui.main.activity.PlaybackState.setServiceBound(true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            player.music.play.song.app.ui.main.activity.PlaybackState.setServiceBound(false);
        }

    }
}
