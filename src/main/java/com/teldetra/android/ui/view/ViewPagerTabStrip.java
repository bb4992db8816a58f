/*
 * Shows a horizontally scrolling row of tabs that follows a ViewPager. setViewPager clears the
 * inner SlidingTabStrip and builds one tab per adapter page, either inflated from the layout given
 * to setTabViewIds or a default TextView. A private listener installed on the pager passes each
 * scroll and selection to the strip. It also scrolls this view so the active tab stays near the
 * left edge, marks the selected tab, and forwards every event to the listener given to
 * setOnPageChangeListener. Tab clicks move the pager to the clicked page. Tab ids,
 * distributeEvenly and content descriptions are read only while tabs are built, so they must be
 * set before setViewPager.
 */
package com.teldetra.android.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerTabStrip extends HorizontalScrollView {
    /**
     * Gap in dp kept to the left of the active tab when scrolling; it is converted to pixels once
     * in the constructor and stored as titleOffset.
     */
    private static final int SCROLL_OFFSET_DP = 24;
    private static final int TAB_PADDING_DP = 16;
    private static final int TAB_TEXT_GRAVITY = Gravity.CENTER;
    private final SlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Zero means no custom layout, so every tab falls back to createDefaultTabView.
     */
    private int tabLayoutResId;
    private int tabTitleId;
    private boolean distributeEvenly;
    /**
     * Accessibility descriptions keyed by tab index; only indexes present here get a description
     * when tabs are built.
     */
    private SparseArray<String> tabContentDescriptions = new SparseArray<String>();
    /**
     * Left gap in pixels, for example 24 dp at density 2.0 gives 48 px.
     */
    private int titleOffset;

    /**
     * Supplies the indicator color for a tab position; the instance is handed straight to the
     * inner strip.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    public ViewPagerTabStrip(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-aligns the scroll with the pager's current page each time the view attaches, which
        // covers a pager that was set before attachment.
        if (this.viewPager != null) {
            this.scrollToTab(this.viewPager.getCurrentItem(), 0);
        }
    }

    public ViewPagerTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Scrolls so the given tab, shifted by positionOffset pixels, sits titleOffset pixels from the
     * left edge; an empty strip or an index outside the built tabs does nothing.
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // Example: tab 3 with left 600, offset 0 and titleOffset 48 scrolls to 552, while tab
            // 0 at rest skips the subtraction and scrolls to that tab's own left.
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= titleOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    /**
     * Main constructor; the one- and two-argument constructors end here, passing null attrs and
     * defStyle 0 as needed.
     */
    public ViewPagerTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        titleOffset = (int) (SCROLL_OFFSET_DP * getResources().getDisplayMetrics().density);

        // The strip is the single child of this scroll view, and all tabs are added to it rather
        // than to this view.
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Passed through to the strip; existing tabs are not rebuilt.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * setViewPager takes the pager's own listener slot, so callers register here to still get page
     * events, which are forwarded after the strip and scroll are updated.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * layoutResId is inflated once per tab and titleId names the TextView inside it that receives
     * the page title.
     */
    public void setTabViewIds(int layoutResId, int titleId) {
        this.tabLayoutResId = layoutResId;
        this.tabTitleId = titleId;
    }

    /**
     * Set the {@link ViewPager} to use.
     *
     * @param viewPager The ViewPager to use, used to get Tab titles.
     */
    public void setViewPager(ViewPager viewPager) {
        // Clearing first lets a repeated call rebuild the tabs instead of appending to them; a
        // null pager leaves the strip empty.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            // setOnPageChangeListener holds one listener, so this replaces any listener already
            // set on the pager.
            viewPager.setOnPageChangeListener(new TabPageChangeListener());
            populateTabStrip();
        }
    }

    /**
     * Create a default view to be used for tabs
     */
    protected TextView createDefaultTabView(Context context) {
        // The typeface is loaded from assets again for every default tab created.
        Typeface font = Typeface.createFromAsset(context.getAssets(), AppFont.IRANYEKAN_REGULAR_FA_NUM.getPath());
        TextView textView = new TextView(context);
        textView.setGravity(TAB_TEXT_GRAVITY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        textView.setTypeface(font);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);

        TypedValue outValue = new TypedValue();

        // Resolving selectableItemBackground from the theme gives the tab the theme's standard
        // touch feedback.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);

        textView.setBackgroundResource(outValue.resourceId);
        textView.setAllCaps(true);

        // Sixteen dp on every side, for example 48 px at density 3.0.
        int padding = (int) (TAB_PADDING_DP * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);

        return textView;
    }

    /**
     * Requires the pager to have an adapter, since getAdapter() is dereferenced. Tabs are added in
     * page order, so a child's index equals its page position, which both listeners rely on.
     */
    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final View.OnClickListener tabClickListener = new TabClickListener();

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;

            if (tabLayoutResId != 0) {
                // If there is a custom tab view layout id set, try and inflate it
                tabView = LayoutInflater.from(getContext()).inflate(tabLayoutResId, tabStrip,
                        false);
                // With a custom layout, the title view must exist under tabTitleId or the root
                // must itself be a TextView; otherwise tabTitleView is still null at setText.
                tabTitleView = (TextView) tabView.findViewById(tabTitleId);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            // Falls back to the tab root when it is a TextView, which covers the default tab.
            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            // Zero width with weight 1 makes the tabs share the strip's width equally; the cast
            // requires every tab to carry LinearLayout.LayoutParams.
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            tabTitleView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            String desc = tabContentDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }

            tabStrip.addView(tabView);
            // Sets the initial selected state; later changes come from onPageSelected.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    /**
     * Takes effect only for tabs built after this call, so call it before setViewPager.
     */
    public void setTabContentDescription(int tabIndex, String desc) {
        tabContentDescriptions.put(tabIndex, desc);
    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Latest scroll state reported by the pager, read by onPageSelected to tell a drag or
         * settle from an idle change.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
                return;
            }

            tabStrip.onViewPagerPageChanged(position, positionOffset);

            View selectedTitle = tabStrip.getChildAt(position);
            // Converts the fraction to pixels, for example 0.25 of the way through a 200 px tab
            // gives 50 px past that tab's left.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;

            scrollToTab(position, extraOffset);

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // While the pager is dragging or settling, onPageScrolled already moves the indicator
            // and the scroll, so this direct jump runs only when the pager reports idle.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }

            // Every tab is visited, so only the tab at position stays selected.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(position == i);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    /**
     * Finds the clicked tab by identity among the strip's children and selects that page; a view
     * that is not one of the tabs changes nothing.
     */
    private class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }
}
