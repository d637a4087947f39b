/*
 * Installs the activity itself as the LayoutInflater factory, so every view inflated for it passes
 * through onCreateView. Each view created there has its skin attributes parsed and is wrapped. The
 * wrapper is added to this activity's list in the SkinRegistry singleton, and the current skin is
 * applied at once. createSkinView builds a SkinLayoutInflater lazily, using the theme's
 * viewInflaterClass or the default, and hands view creation to it. onDestroy removes the
 * activity's list from the registry.
 */
package com.framework.skin;

import skinfactory.SkinLayoutFactory;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.VectorEnabledTintResources;
import androidx.core.view.LayoutInflaterCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.ViewDataBinding;

import com.framework.R;
import com.framework.base.BaseFrameworkActivity;
import com.framework.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import skinmodel.SkinAttribute;
import skinmodel.SkinViewWrapper;

import skincore.SkinAttributeParser;
import skincore.SkinLayoutInflater;
import skincore.SkinRegistry;

import org.xmlpull.v1.XmlPullParser;

public abstract class BaseSkinActivity<B extends ViewDataBinding, VM extends BaseViewModel> extends BaseFrameworkActivity<B, VM> implements SkinLayoutFactory {
    /**
     * Constant false, so the parent check in createSkinView never runs and inheritContext always
     * stays false.
     */
    public static final boolean ENABLE_PARENT_CHECK = false;
    /**
     * Created on the first createSkinView call and reused for every later view of this activity.
     */
    public SkinLayoutInflater skinInflater;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        //这个方法 一定要放到 super.onCreate(savedInstanceState); 上面
        LayoutInflaterCompat.setFactory2(LayoutInflater.from(this),this);
        // A LayoutInflater accepts a factory only once, so this activity's factory has to be
        // installed before the superclass onCreate can set one or inflate views.
        super.onCreate(bundle);
    }

    @Nullable
    @Override
    public View onCreateView( @Nullable View parent,@NonNull String name,@NonNull Context context,@NonNull AttributeSet attrs) {
        // A null result means no wrapper is made, and returning null lets LayoutInflater fall back
        // to its own view creation.
        View view = createSkinView(parent,name,context,attrs);
        if (view != null) {
            List<SkinAttribute> listSkinAttribute = SkinAttributeParser.parse(context,attrs);
            //收集加工数据
            SkinViewWrapper wrapper = new SkinViewWrapper(view,listSkinAttribute);
            // The wrapper is registered before the skin is applied, so the view stays tracked for
            // later skin changes.
            addSkinViewHolder(wrapper);
            applySkin(wrapper);
        }
        return view;
    }

    /**
     * Creates and stores an empty list the first time this activity registers a view, then appends
     * to it. Duplicates are not checked, so the same wrapper added twice is stored twice.
     */
    public final void addSkinViewHolder(SkinViewWrapper wrapper) {
        List<SkinViewWrapper> list = SkinRegistry.getInstance().getSkinViews(this);
        if (list == null) {
            list = new ArrayList<>();
            SkinRegistry.getInstance().putSkinViews(this,list);
        }
        list.add(wrapper);
    }

    /**
     * Overridable hook; by default the registry applies the current skin to the wrapper.
     */
    public void applySkin(SkinViewWrapper wrapper) {
        SkinRegistry.getInstance().applySkin(wrapper);
    }

    @Override
    public void onDestroy() {
        // Drops this activity's entry from the registry before the superclass teardown runs.
        SkinRegistry.getInstance().removeSkinViews(this);
        super.onDestroy();
    }

    public View createSkinView(View parent, String name, Context context, AttributeSet attrs) {
        if (skinInflater == null) {
            TypedArray a = this.obtainStyledAttributes(R.styleable.AppCompatTheme);
            String viewInflaterClassName =
                    a.getString(R.styleable.AppCompatTheme_viewInflaterClass);
            // A missing attribute or the default class name both give a plain SkinLayoutInflater.
            if ((viewInflaterClassName == null)
                    || (SkinLayoutInflater.class.getName().equals(viewInflaterClassName))) {
                skinInflater = new SkinLayoutInflater();
            } else {
                // Any failure falls back to the default inflater. Examples are an unknown class
                // name, no no-argument constructor, or a class that is not a SkinLayoutInflater
                // and fails the cast.
                try {
                    Class viewInflaterClass = Class.forName(viewInflaterClassName);
                    skinInflater =
                            (SkinLayoutInflater)
                                    viewInflaterClass.getDeclaredConstructor().newInstance();
                } catch (Throwable t) {
                    skinInflater = new SkinLayoutInflater();
                }
            }
        }
        boolean inheritContext = false;
        if (ENABLE_PARENT_CHECK) {
            // A depth above 1 means the view is not the root of the inflated layout.
            if ((attrs instanceof XmlPullParser)) {
                inheritContext = (((XmlPullParser) attrs).getDepth() > 1);
            } else {
                // Use 'parent' instead.
                inheritContext = isParentDetached((ViewParent) parent);
            }
        }
        // Passes the context-inheritance flag, the parent-check switch, a fixed true and whether
        // vector tint resources should be used.
        return skinInflater.createView(
                parent,
                name,
                context,
                attrs,
                inheritContext,
                ENABLE_PARENT_CHECK,
                true,
                VectorEnabledTintResources.shouldBeUsed());
    }

    /**
     * Walks up from parent and stops with false at the decor view, at a non-View parent or at any
     * view attached to a window. It returns true only when the chain ends with none of these, for
     * example a ViewGroup not yet added to any window. A null parent gives false.
     */
    public final boolean isParentDetached(final ViewParent parent) {
        if (parent == null) {
            return false;
        }
        final View decorView = getWindow().getDecorView();
        ViewParent currentParent = parent;
        while (currentParent != null) {
            if (currentParent == decorView) {
                // Reached the decor root. No need to continue.
                return false;
            } else if (!(currentParent instanceof View)) {
                // Didn't reach decor root but got a non View.
                return false;
            } else if (ViewCompat.isAttachedToWindow((View) currentParent)) {
                return false;
            }
            currentParent = currentParent.getParent();
        }
        return true;
    }

}
