/*
 * A Spinner that wraps each supplied adapter in a HeaderSpinnerAdapter using the type item layout,
 * and follows ThemeManager style changes while attached. A nonzero style id, resolved in initView,
 * controls whether the view registers for theme events. Each new style is applied through ViewUtil
 * and then fed to a fresh RippleManager setup. setAdapter picks the background from the easy-mode
 * flag in the application config and selects position 1 when two entries are present;
 * getSelectedIndex returns the position minus one.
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

public class CustomSpinner extends AppCompatSpinner implements ThemeManager.OnThemeChangedListener {

    private RippleManager helper;
    protected Context context;

    protected int styleId;
    /**
     * Stores the last applied style. Beginning at Integer.MIN_VALUE lets the first lookup go
     * through unless it yields that same value.
     */
    protected int selectedPosition = Integer.MIN_VALUE;

    /**
     * The context is kept before initView, since isEasyMode later uses it to reach the database.
     */
    public CustomSpinner(Context context) {
        super(context);
        this.context = context;
        initView(context, null, 0, 0);

    }

    public int getSelectedIndex() {
        // Offsets the position by one: 1 gives 0, and 0 gives -1.
        return super.getSelectedItemPosition() - 1;
    }

    protected Boolean isEasyMode() {
        // Loads config row 1 on each call and returns its easy-mode flag.
        ApplicationConfig applicationConfig = OrmDaoProvider.getInstance(context).getApplicationConfigDao().queryForId(1);
        return applicationConfig.getEasyMode();
    }

    protected RippleManager getHelper() {
        if (helper == null) {
            // Created lazily under a class lock, because initView first asks for it during
            // construction.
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
            // Applies the current style straight away after registering.
            onThemeChanged(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        RippleManager.cancelRipple(this);

        // Matches the registration made on attach, which happens only when styleId is nonzero.
        if (styleId != 0)
            ThemeManager.getInstance().unregisterOnThemeChangedListener(this);
    }

    public void applyStyle(int resId) {
        ViewUtil.applyStyle(this, resId);
        // Resets the ripple helper using the newly applied style resource.
        initHelper(getContext(), null, 0, resId);
    }

    protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        initHelper(context, attrs, defStyleAttr, defStyleRes);

        // In the layout editor styleId remains 0, so the theme listener is never registered.
        if (!isInEditMode()) {
            styleId = ThemeManager.getStyleId(context, attrs, defStyleAttr, defStyleRes);
        }

    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {

        // Looked up fresh on each setAdapter call.
        if (isEasyMode())
            setBackgroundResource(R.drawable.xml_spinner_border_background_easy);
        else
            setBackgroundResource(R.drawable.xml_right_drawable_spinner_border_background);

        super.setAdapter(new HeaderSpinnerAdapter(adapter, R.layout.view_spinner_type_item, getContext()));
        // Uses the wrapping adapter's count.
        if (getCount() == 2)
            setSelection(1);

    }

    protected void initHelper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        getHelper().onCreate(this, context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs, 0, 0);
    }

    @Override
    public void onThemeChanged(ThemeManager.OnThemeChangedEvent listener) {
        int scalePosition = ThemeManager.getInstance().getCurrentStyle(styleId);
        // Repeated events that resolve to the same style leave the view unchanged.
        if (selectedPosition != scalePosition) {
            selectedPosition = scalePosition;
            applyStyle(selectedPosition);
        }
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs, defStyleAttr, 0);
    }
}
