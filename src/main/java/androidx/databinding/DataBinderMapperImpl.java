package androidx.databinding;

/** What the data-binding compiler would generate: DataBindingUtil's mapper, which asks the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new player.music.play.song.app.DataBinderMapperImpl());
    }
}
