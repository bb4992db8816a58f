/*
 * While the prompt flag is on, the adapter is wrapped in a HeaderSpinnerAdapter with a
 * nothing-selected row layout and public positions are shifted by one, so callers use indices of
 * their own adapter.
 */
package com.teldetra.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.teldetra.mb.android.ui.adapters.HeaderSpinnerAdapter;
import com.teldetra.mb.android.R;

public class NothingSelectedSpinner extends Spinner {

    Boolean promptEnabled = true;

    public NothingSelectedSpinner(Context context) {
        super(context);
    }

    public NothingSelectedSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NothingSelectedSpinner(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Example with the prompt on: spinner position 3 returns 2, and position 0 returns -1, meaning
     * nothing is chosen.
     */
    public int getSelectedPosition(){
        if (promptEnabled == Boolean.TRUE){
            return super.getSelectedItemPosition() - 1;
        }else{
            return super.getSelectedItemPosition();
        }
    }

    /**
     * Reverse of getSelectedPosition: data index 0 selects spinner position 1 while the prompt is
     * on.
     */
    public void setSelectedPosition(int index){
        if (promptEnabled == Boolean.TRUE){
            setSelection(index + 1);
        }else{
            setSelection(index);
        }
    }

    /**
     * Takes effect only at the next setAdapter, so call it before setting the adapter.
     */
    public void setPromptEnabled(Boolean promptEnabled) {
        this.promptEnabled = promptEnabled;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        if (promptEnabled == Boolean.TRUE){
            super.setAdapter(new HeaderSpinnerAdapter(adapter, R.layout.contact_spinner_row_nothing_selected, getContext()));
            // With a count of two, position 1 is selected at once, which getSelectedPosition
            // reports as index 0.
            if (getCount() == 2){
                setSelection(1);
            }
        }else{
            super.setAdapter(adapter);
        }
    }
}
