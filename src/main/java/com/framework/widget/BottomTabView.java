/*
 * Bottom-navigation tab that inflates item_bottom into itself. It reads icons, colors, text size
 * and text from BottomTabView attributes. setSelectState switches the icon and text color between
 * the normal and selected values. A count badge is shown only for positive counts.
 */
package com.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.framework.R;

public class BottomTabView extends RelativeLayout {

    public ImageView tabIcon;
    public TextView tabTextView;
    public TextView countView;
    public Drawable iconNormal;
    public Drawable iconSelected;
    public int textColorNormal = Color.BLACK;
    /**
     * Default selected color, kept when the tabTextColorSelected attribute is absent.
     */
    public int textColorSelected = 0xFF4CAF65;
    public float tabTextSize;
    /**
     * 14sp converted to pixels with the display metrics. Field initializers run after the
     * superclass constructor, so getResources is already available here.
     */
    public float defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,14,getResources().getDisplayMetrics());
    public String text;

    public BottomTabView(@NonNull Context context) {
        this(context, null);
    }

    public void setCount(int count) {
        // Zero or a negative count hides the badge, but its text is still updated, for example to
        // "0".
        countView.setVisibility(count > 0? View.VISIBLE :View.GONE);
        countView.setText(""+count);
    }

    /**
     * setSelected updates the view's selected state for selector drawables. If iconSelected was
     * never given, selecting clears the icon image.
     */
    public void setSelectState(boolean isSelected) {
        setSelected(isSelected);
        tabIcon.setImageDrawable(isSelected?iconSelected:iconNormal);
        tabTextView.setTextColor(isSelected?textColorSelected:textColorNormal );
    }

    public BottomTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The children must be inflated before findViewById can locate them.
        LayoutInflater.from(context).inflate(R.layout.item_bottom,this,true);
        tabIcon = findViewById(R.id.tab_icon);
        tabTextView = findViewById(R.id.tab_text);
        countView = findViewById(R.id.tv_count);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomTabView);
        iconNormal = ta.getDrawable(R.styleable.BottomTabView_tabIconNormal);
        iconSelected = ta.getDrawable(R.styleable.BottomTabView_tabIconSelected);

        textColorNormal = ta.getColor(R.styleable.BottomTabView_tabTextColorNormal, this.textColorNormal);
        textColorSelected = ta.getColor(R.styleable.BottomTabView_tabTextColorSelected, this.textColorSelected);
        // getDimension returns pixels, with the 14sp default already in pixels too.
        tabTextSize = ta.getDimension(R.styleable.BottomTabView_tabTextSize, defaultTextSize );
        tabTextView.setTextColor(textColorNormal);

        text = ta.getString(R.styleable.BottomTabView_tabText);

        // The size is already in pixels, so the PX unit avoids a second sp scaling.
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,tabTextSize);
        // Without a normal icon attribute, the layout's own image is left in place.
        if(iconNormal != null)tabIcon.setImageDrawable(iconNormal);
        if(!TextUtils.isEmpty(text))tabTextView.setText(text);
        // Recycled only after every attribute has been read.
        ta.recycle();
    }

    public String getTabText(){
        // Trims surrounding whitespace, so the result can differ from the text that was set.
        return tabTextView.getText().toString().trim();
    }

    public void setTabText(String text){
        tabTextView.setText(text);
    }


}
