/*
 * Holds, as final public fields, the twenty-five views of a playlist popup: ten TextViews, twelve
 * LinearLayouts and three plain Views. A subclass finds the views under the root and passes them
 * to the single constructor, which stores each one once. The class keeps no other state.
 */
package player.music.play.song.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PopPlayListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView addPlayListLayout;

    @NonNull
    public final TextView addQueueLayout;

    @NonNull
    public final LinearLayout autoSaveLayout;

    @NonNull
    public final TextView deleteLayout;

    @NonNull
    public final LinearLayout detailLayout;

    /**
     * Like list and title, this is typed only as View, so the binding does not fix its class;
     * callers that need more than View methods must cast to the class the layout uses.
     */
    @NonNull
    public final View emptyView;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final View list;

    @NonNull
    public final TextView musicInfoLayout;

    @NonNull
    public final TextView nextPlayLayout;

    @NonNull
    public final LinearLayout optionView1;

    @NonNull
    public final LinearLayout optionView2;

    @NonNull
    public final LinearLayout optionView3;

    @NonNull
    public final LinearLayout optionView4;

    @NonNull
    public final LinearLayout optionView5;

    @NonNull
    public final LinearLayout overlayLayout;

    @NonNull
    public final TextView playLayout;

    @NonNull
    public final LinearLayout playListLayout;

    @NonNull
    public final LinearLayout playListOnlyLayout;

    @NonNull
    public final TextView renameLayout;

    @NonNull
    public final TextView setToRingtoneLayout;

    @NonNull
    public final TextView shareLayout;

    @NonNull
    public final LinearLayout tipLayout;

    @NonNull
    public final View title;

    @NonNull
    public final TextView titleText;

    /**
     * The parameters come in alphabetical order of the field names, not layout order, so a
     * subclass must pass each view in this position. Two views of the same type swapped would
     * still compile and land in the wrong fields.
     */
    public PopPlayListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addPlayListLayout
        , TextView addQueueLayout
        , LinearLayout autoSaveLayout
        , TextView deleteLayout
        , LinearLayout detailLayout
        , View emptyView
        , LinearLayout header
        , View list
        , TextView musicInfoLayout
        , TextView nextPlayLayout
        , LinearLayout optionView1
        , LinearLayout optionView2
        , LinearLayout optionView3
        , LinearLayout optionView4
        , LinearLayout optionView5
        , LinearLayout overlayLayout
        , TextView playLayout
        , LinearLayout playListLayout
        , LinearLayout playListOnlyLayout
        , TextView renameLayout
        , TextView setToRingtoneLayout
        , TextView shareLayout
        , LinearLayout tipLayout
        , View title
        , TextView titleText
    ) {
        // ViewDataBinding records the root and binding component and reserves _localFieldCount
        // observer slots before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is assigned exactly once here and is final, so the references stay fixed for
        // the life of the binding.
        this.addPlayListLayout = addPlayListLayout;
        this.addQueueLayout = addQueueLayout;
        this.autoSaveLayout = autoSaveLayout;
        this.deleteLayout = deleteLayout;
        this.detailLayout = detailLayout;
        this.emptyView = emptyView;
        this.header = header;
        this.list = list;
        this.musicInfoLayout = musicInfoLayout;
        this.nextPlayLayout = nextPlayLayout;
        this.optionView1 = optionView1;
        this.optionView2 = optionView2;
        this.optionView3 = optionView3;
        this.optionView4 = optionView4;
        this.optionView5 = optionView5;
        this.overlayLayout = overlayLayout;
        this.playLayout = playLayout;
        this.playListLayout = playListLayout;
        this.playListOnlyLayout = playListOnlyLayout;
        this.renameLayout = renameLayout;
        this.setToRingtoneLayout = setToRingtoneLayout;
        this.shareLayout = shareLayout;
        this.tipLayout = tipLayout;
        this.title = title;
        this.titleText = titleText;
    }
}
