/*
 * A Spinner that wraps every adapter it is given in a HeaderSpinnerAdapter using the simple item
 * layout, and that follows ThemeManager style changes. It listens for theme changes only while
 * attached, and only when a style id was resolved at construction; on each change it reapplies the
 * matching style and rebuilds its RippleManager helper with that style. Setting an adapter also
 * picks the background from the easy-mode flag stored in the application config, and selects
 * position 1 when the wrapping adapter reports two entries. getSelectedIndex reports positions
 * shifted down by one.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.rey.material.widget.RippleManager;

import app.database.OrmDaoProvider;
import com.rey.material.util.ViewUtil;
import com.rey.material.app.ThemeManager;

public class CustomCard2CardMonthSpinner extends AppCompatSpinner implements ThemeManager.OnThemeChangedListener {

    private RippleManager helper;
    protected Context context;

    protected int styleId;
    /**
     * Holds the last style applied by onThemeChanged. Starting at Integer.MIN_VALUE means the
     * first lookup is applied unless it returns that same value.
     */
    protected int selectedPosition = Integer.MIN_VALUE;

    /**
     * Each constructor stores the context before initView, because isEasyMode later reaches the
     * database through it.
     */
    public CustomCard2CardMonthSpinner(Context context) {
        super(context);
        this.context = context;
        initView(context, null, 0, 0);

    }

    public int getSelectedIndex() {
        // Shifted by one to line up with the wrapping adapter: position 1 gives index 0, and
        // position 0 gives -1.
        return super.getSelectedItemPosition() - 1;
    }

    protected Boolean isEasyMode() {
        // Reads the config row with id 1 on every call and returns its flag directly.
        ApplicationConfig applicationConfig = OrmDaoProvider.getInstance(context).getApplicationConfigDao().queryForId(1);
        return applicationConfig.getEasyMode();
    }

    protected RippleManager getHelper() {
        if (helper == null) {
            // The helper is created lazily with double-checked locking, because its first use
            // comes from initView inside a constructor.
            synchronized (RippleManager.class) {
                if (helper == null)
                    helper = new RippleManager();
            }
        }

        return helper;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (styleId != 0) {
            // Called right after registering so that the current style takes effect now rather
            // than at the next theme change.
            ThemeManager.getInstance().registerOnThemeChangedListener(this);
            onThemeChanged(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        RippleManager.cancelRipple(this);

        // Balances the registration made on attach; when styleId is 0, nothing was registered.
        if (styleId != 0)
            ThemeManager.getInstance().unregisterOnThemeChangedListener(this);
    }

    public void applyStyle(int resId) {
        ViewUtil.applyStyle(this, resId);
        // Rebuilds the ripple helper with the new style as its default style resource.
        initHelper(getContext(), null, 0, resId);
    }

    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        initHelper(context, attrs, defStyleAttr, defStyleRes);

        // In the layout editor styleId stays 0, so no theme listener is ever registered there.
        if (!isInEditMode()) {
            styleId = ThemeManager.getStyleId(context, attrs, defStyleAttr, defStyleRes);
        }

    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {

        // The flag is looked up on each setAdapter call rather than cached.
        if (isEasyMode())
            setBackgroundResource(R.drawable.xml_spinner_border_background_easy);
        else
            setBackgroundResource(R.drawable.xml_right_drawable_spinner_border_background);

        super.setAdapter(new HeaderSpinnerAdapter(adapter, R.layout.view_spinner_simple_item, getContext()));
        // getCount here is the wrapping adapter's count, not the one passed in.
        if (getCount() == 2)
            setSelection(1);

    }

    protected void initHelper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        getHelper().onCreate(this, context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomCard2CardMonthSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs, 0, 0);
    }

    @Override
    public void onThemeChanged(ThemeManager.OnThemeChangedEvent listener) {
        // The style is applied only when it differs from the last one applied, so repeated events
        // for the same style do nothing.
        int scalePosition = ThemeManager.getInstance().getCurrentStyle(styleId);
        if (selectedPosition != scalePosition) {
            selectedPosition = scalePosition;
            applyStyle(selectedPosition);
        }
    }

    public CustomCard2CardMonthSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs, defStyleAttr, 0);
    }
}
