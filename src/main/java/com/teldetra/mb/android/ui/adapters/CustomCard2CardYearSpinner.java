/*
 * A Spinner for year choices that wraps each adapter it receives in a HeaderSpinnerAdapter using
 * the year item layout, and keeps its look in step with ThemeManager. When a style id was resolved
 * at construction, it registers for theme changes on attach and unregisters on detach. Each new
 * style is applied to the view and used to rebuild the RippleManager helper. setAdapter also
 * chooses the background from the stored easy-mode flag and preselects position 1 when there are
 * two entries; getSelectedIndex subtracts one from the position.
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

public class CustomCard2CardYearSpinner extends AppCompatSpinner implements ThemeManager.OnThemeChangedListener {

    private RippleManager helper;
    protected Context context;

    protected int styleId;
    /**
     * Holds the last style applied. The Integer.MIN_VALUE start means the first style looked up is
     * applied unless it returns that same value.
     */
    protected int selectedPosition = Integer.MIN_VALUE;

    /**
     * The context is stored before initView because isEasyMode reads the database through it after
     * construction.
     */
    public CustomCard2CardYearSpinner(Context context) {
        super(context);
        this.context = context;
        initView(context, null, 0, 0);

    }

    public int getSelectedIndex() {
        // Position 1 maps to index 0, and position 0 maps to -1.
        return super.getSelectedItemPosition() - 1;
    }

    protected Boolean isEasyMode() {
        // Queries config row 1 each time it is called; the returned Boolean is that row's flag.
        ApplicationConfig applicationConfig = OrmDaoProvider.getInstance(context).getApplicationConfigDao().queryForId(1);
        return applicationConfig.getEasyMode();
    }

    protected RippleManager getHelper() {
        if (helper == null) {
            // Double-checked lazy creation, reached first from initView while the constructor is
            // still running.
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
            ThemeManager.getInstance().registerOnThemeChangedListener(this);
            // Applies the current style immediately instead of waiting for the next theme event.
            onThemeChanged(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        RippleManager.cancelRipple(this);

        // Undoes the attach-time registration; with styleId 0 none was made.
        if (styleId != 0)
            ThemeManager.getInstance().unregisterOnThemeChangedListener(this);
    }

    public void applyStyle(int resId) {
        ViewUtil.applyStyle(this, resId);
        // Reinitialises the ripple helper with the applied style as its default style resource.
        initHelper(getContext(), null, 0, resId);
    }

    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        initHelper(context, attrs, defStyleAttr, defStyleRes);

        // Skipped in the layout editor, which leaves styleId at 0 and theme tracking off.
        if (!isInEditMode()) {
            styleId = ThemeManager.getStyleId(context, attrs, defStyleAttr, defStyleRes);
        }

    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {

        // Evaluated on every setAdapter call.
        if (isEasyMode())
            setBackgroundResource(R.drawable.xml_spinner_border_background_easy);
        else
            setBackgroundResource(R.drawable.xml_right_drawable_spinner_border_background);

        super.setAdapter(new HeaderSpinnerAdapter(adapter, R.layout.view_spinner_year_item, getContext()));
        // Counts entries of the wrapping adapter.
        if (getCount() == 2)
            setSelection(1);

    }

    protected void initHelper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        getHelper().onCreate(this, context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomCard2CardYearSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs, 0, 0);
    }

    @Override
    public void onThemeChanged(ThemeManager.OnThemeChangedEvent listener) {
        // Acts only when the looked-up style differs from selectedPosition, so duplicate events
        // are ignored.
        int scalePosition = ThemeManager.getInstance().getCurrentStyle(styleId);
        if (selectedPosition != scalePosition) {
            selectedPosition = scalePosition;
            applyStyle(selectedPosition);
        }
    }

    public CustomCard2CardYearSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs, defStyleAttr, 0);
    }
}
