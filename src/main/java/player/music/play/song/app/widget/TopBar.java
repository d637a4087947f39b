/*
 * Builds a custom app bar by inflating a fixed layout into a Toolbar and exposing its child views:
 * a left icon, a centered title, right text, several right-side icons and a red dot. The
 * constructor reads styled XML attributes once to set the background, title, text size, icons and
 * right text. It then pads the top by the status bar height. After that, callers change the bar
 * only through the public setters and getters, which act directly on the inflated child views. The
 * title overrides send Toolbar titles to the centered text.
 */
package player.music.play.song.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.BarUtils;

import play.music.mp3.music.player.R;

import StringTable.StringLookup;

public class TopBar extends Toolbar {
    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final TextView tvCenter;
    public final TextView tvRight;

    public View redPointView;

    public final ImageView ivRightSort;
    public final ImageView ivRightAdd;
    public final FrameLayout rightLayout;
    public final ImageView ivSongsSort;

    // Closes the hosting activity, if the context is one.
    public static void finishActivity(Context context, View v) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void setLayoutVisibility(int visibility) {
        // Only INVISIBLE disables the layout. GONE and VISIBLE both leave it enabled, so an
        // invisible layout that still takes up space cannot receive clicks.
        if (visibility == INVISIBLE) {
            this.rightLayout.setEnabled(false);
        } else {
            this.rightLayout.setEnabled(true);
        }
        this.rightLayout.setVisibility(visibility);
    }

    public void setRightAddVisibility(int visibility) {
        if (visibility == INVISIBLE) {
            this.ivRightAdd.setEnabled(false);
        } else {
            this.ivRightAdd.setEnabled(true);
        }
        this.ivRightAdd.setVisibility(visibility);
    }

    public void setRightIcon(Drawable drawable) {
        this.ivRight.setVisibility(VISIBLE);
        this.ivRight.setImageDrawable(drawable);
    }

    public void setRightSortVisibility(int visibility) {
        if (visibility == INVISIBLE) {
            this.ivRightSort.setEnabled(false);
        } else {
            this.ivRightSort.setEnabled(true);
        }
        this.ivRightSort.setVisibility(visibility);
    }

    public void setRightText(String text) {
        this.tvRight.setText(text);
        // The right text is enabled only when it is non-empty. Passing null or "" disables it, and
        // a disabled view does not perform clicks.
        tvRight.setEnabled(!TextUtils.isEmpty(text));
    }

    public void setSongsSortVisibility(int visibility) {
        if (visibility == INVISIBLE) {
            this.ivSongsSort.setEnabled(false);
        } else {
            this.ivSongsSort.setEnabled(true);
        }
        this.ivSongsSort.setVisibility(visibility);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Toolbar's own title view is bypassed, so every title set through the Toolbar API lands
        // in the centered text view.
        setCenterText(title);
    }

    @Override
    public void setTitle(int resId) {
        setCenterText(getContext().getResources().getString(resId));
    }

    public ImageView getIvLeft() {
        return this.ivLeft;
    }

    public ImageView getIvRight() {
        return this.ivRight;
    }

    public TextView getTvCenter() {
        return this.tvCenter;
    }

    public TextView getTvRight() {
        return this.tvRight;
    }

    public void setCenterText(CharSequence text) {
        this.tvCenter.setText(text);
    }

    public void setOnCenterTextClick(View.OnClickListener listener) {
        this.tvCenter.setOnClickListener(listener);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        this.ivLeft.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        this.tvRight.setOnClickListener(listener);
    }

    public void setOnRightIconClickListener(View.OnClickListener listener) {
        this.ivRight.setOnClickListener(listener);
    }

    public void setRedPointVisibility(int visibility) {
        this.redPointView.setVisibility(visibility);
    }

    public void setRightIconVisible(boolean isVisible) {
        // Hiding uses GONE rather than INVISIBLE, so the icon's space is released. The enabled
        // state is left unchanged.
        this.ivRight.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setRightAddIcon(Drawable drawable) {
        this.ivRightAdd.setImageDrawable(drawable);
    }

    public void setRightAddImageListener(View.OnClickListener listener) {
        this.ivRightAdd.setOnClickListener(listener);
    }

    public void setRightAddImageVisibility(int visibility) {
        // Unlike setRightAddVisibility, this changes only visibility and leaves the enabled state
        // as it was.
        this.ivRightAdd.setVisibility(visibility);
    }

    public void setRightSortClickListener(View.OnClickListener listener) {
        this.ivRightSort.setOnClickListener(listener);
    }

    public void setRightSortIcon(Drawable drawable) {
        this.ivRightSort.setImageDrawable(drawable);
    }

    public void setSongsSortClickListener(View.OnClickListener listener) {
        this.ivSongsSort.setOnClickListener(listener);
    }

    public void setSongsSortIcon(Drawable drawable) {
        this.ivSongsSort.setImageDrawable(drawable);
    }

    public TopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root attaches the layout's children to the toolbar. The
        // returned view is the toolbar itself, so the lookups below search its tree.
        View inflate = LayoutInflater.from(context).inflate(R.layout.top_bar_layout, this);

        tvCenter = inflate.findViewById(R.id.tv_center);
        tvRight = inflate.findViewById(R.id.tv_right);

        ivLeft = inflate.findViewById(R.id.iv_left);
        ivRight = inflate.findViewById(R.id.iv_right);
        ivRightAdd = inflate.findViewById(R.id.iv_right_add);
        redPointView = inflate.findViewById(R.id.redPointView);

        ivRightSort = inflate.findViewById(R.id.iv_sortway);
        ivSongsSort = inflate.findViewById(R.id.iv_songs_sortway);

        rightLayout = inflate.findViewById(R.id.iv_right_layout);
        // Focus goes to the centered title at construction.
        tvCenter.requestFocus();

        // Every attribute must be read from this array before it is recycled at the end of the
        // constructor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                player.music.play.song.app.R.styleable.TopBar);
        String title = typedArray.getString(R.styleable.TopBar_topTitle);
        boolean hasRightAdd = typedArray.getBoolean(R.styleable.TopBar_showRightAdd, false);
        Drawable rightAdd = typedArray.getDrawable(R.styleable.TopBar_rightAddImage);

        Drawable background = typedArray.getDrawable(R.styleable.TopBar_topBackground);
        // A background drawable takes precedence over any color. This parsed color is used only
        // when neither topBackground nor topBackgroundColor is set.
        int defColor = Color.parseColor(StringLookup.decode("", ""));
        int bgColor = typedArray.getColor(R.styleable.TopBar_topBackgroundColor, defColor);
        if (background != null) {
            setBackground(background);
        } else {
            setBackgroundColor(bgColor);
        }

        // The default is 20. setTextSize with a bare number is interpreted as sp, so the default
        // gives a 20sp title.
        int textSize = typedArray.getInt(R.styleable.TopBar_topTextSize, 20);
        tvCenter.setTextSize(textSize);

        Drawable leftIcon = typedArray.getDrawable(R.styleable.TopBar_leftIcon);

        if (leftIcon != null) {
            ivLeft.setImageDrawable(leftIcon);
            // The close-activity click is wired only when a leftIcon attribute is given. Without
            // one, the caller must attach behavior through setOnLeftClickListener.
            ivLeft.setOnClickListener(v -> finishActivity(context, v));
        }

        Drawable rightIcon = typedArray.getDrawable(R.styleable.TopBar_rightIcon);

        // The right icon becomes visible only when a rightIcon attribute is supplied. Otherwise it
        // keeps the visibility set in the layout until setRightIcon or setRightIconVisible is
        // called.
        if (rightIcon != null) {
            ivRight.setVisibility(VISIBLE);
            ivRight.setImageDrawable(rightIcon);
        }

        // With showRightAdd set, the right text is removed with GONE and the add icon is shown.
        // The icon keeps the layout's image unless rightAddImage is also given.
        if (hasRightAdd) {
            tvRight.setVisibility(GONE);
            ivRightAdd.setVisibility(VISIBLE);

            if (rightAdd != null) {
                ivRightAdd.setImageDrawable(rightAdd);
            }
        }

        // An empty or absent topTitle leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            tvCenter.setText(title);
        }

        String rightTitle = typedArray.getString(R.styleable.TopBar_rightText);

        // Right text from XML is set directly, so its enabled state is not updated the way
        // setRightText updates it.
        if (!TextUtils.isEmpty(rightTitle)) {
            tvRight.setText(rightTitle);
        }
        int tintColor = Color.parseColor(StringLookup.decode("", ""));
        // The right text color comes from rightTextColor, falling back to the parsed default color
        // when that attribute is absent.
        tvRight.setTextColor(typedArray.getColor(R.styleable.TopBar_rightTextColor, tintColor));
        typedArray.recycle();

        // The top padding equals the status bar height, which pushes the content below it. The
        // other three paddings are reset to 0, overriding any set in XML.
        setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
    }
}
