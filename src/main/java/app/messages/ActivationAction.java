/*
 * Pairs each activation action with a title string resource and a numeric index, and maps an index
 * back to its constant.
 */
package app.messages;

import com.teldetra.mb.android.R;

public enum ActivationAction {
    REGISTRATION(R.string.registration,0),DEACTIVATION(R.string.deactivate,1),EXTEND(R.string.extend,2),REACTIVATION(R.string.reactivate,3);
    private int index,titleResId;

    /**
     * Searches values() in order and returns null when no constant has the index, e.g. 4.
     */
    ActivationAction fromIndex(int index){
        for (ActivationAction activationAction:values()
             ) {
            if(activationAction.index==index)
                return activationAction;
        }
        return null;
    }

    ActivationAction(int titleResId,int index) {
        this.index = index;
        this.titleResId = titleResId;
    }

    public int getIndex() {
        return index;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
