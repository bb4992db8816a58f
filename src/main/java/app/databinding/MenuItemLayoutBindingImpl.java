/*
 * Binds a menu row that shows a MenuInfo title, with the whole row acting as the click target for
 * a BillItem handler. mapBindings finds the title by tag and a container and image by id. The
 * constructor passes the slots to the parent and attaches one listener through the first full bind
 * pass. The setters mark dirty bits and ask for a rebind. executeBindings copies and clears those
 * bits under the lock, then sets the title and, on a full pass only, the listener. Taps read the
 * current menuInfo and handler directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.CardClickListener;
import com.evdaza.bank.model.MenuInfo;
import com.evdaza.preLogin.BR;
import com.evdaza.preLogin.R;
import app.listener.BillItem;

/**
 * Data-binding implementation that shows a MenuInfo title and forwards clicks to a BillItem.
 */
public class MenuItemLayoutBindingImpl extends MenuItemBinding implements CardClickListener.ClickCallback
 {

	/**
	 * There are no included layouts, so no slot holds a nested binding.
	 */
	@Nullable
	private static final IncludedLayouts includes = null;

	@Nullable
	private static final SparseIntArray viewsWithIds = new SparseIntArray();
	static {
		// The ids land in slots 2 and 3. These numbers must match the casts in the private
		// constructor.
		viewsWithIds.put(R.id.layout_pay_facilities, 2);
		viewsWithIds.put(R.id.img_menu, 3);
	}

	/**
	 * Bits are 0x1 for menuInfo, 0x2 for menuItemHandler and 0x4 for full invalidation. The value
	 * -1 marks everything dirty before the first bind.
	 */
	private long dirtyFlags = -1L;
	/**
	 * Built once in the constructor and final, so every full pass attaches the same listener.
	 */
	@Nullable
	private final View.OnClickListener clickListener;

	public MenuItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Four slots: 0 is the root, 1 is the title text, and 2 and 3 come from the ids above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
	}

	private MenuItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The root, slot 0, is passed as contentLayout. The listener set on contentLayout
		// therefore covers the whole row.
		super(bindingComponent, root, 0,
				(ImageView) bindings[3],
				(RelativeLayout) bindings[2],
				(LinearLayout) bindings[0],
				(AppCompatTextView) bindings[1]);
		// Clears the lookup tags of the root and title now that both are held in fields.
		this.contentLayout.setTag(null);
		this.titleText.setTag(null);
		setRootTag(root);
		// Source id 1 is handed back to onClick, which ignores it.
		clickListener = new CardClickListener(this, 1);

		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		if (BR.menuInfo == variableId) {
			// A value of the wrong type makes the cast throw ClassCastException.
			setMenuInfo((MenuInfo) variable);
		} else {
			if (BR.menuClick != variableId) {
				// Unknown ids return false, so the caller knows this layout has no such variable.
				return false;
			}
			setMenuItemHandler((BillItem) variable);
		}
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setMenuInfo(@Nullable MenuInfo menuInfo) {
		// The field is set before the flag so the pass that requestRebind schedules sees the new
		// value.
		this.mMenuInfo = menuInfo;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.menuInfo);
		super.requestRebind();
	}


	@Override
	public void setMenuItemHandler(@Nullable BillItem menuItemHandler) {
		// Only the click path reads this field, so its 0x2 bit triggers a pass that changes no
		// view.
		this.mMenuItemHandler = menuItemHandler;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.menuClick);
		super.requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Only this bit attaches the click listener, so the listener is set after construction
			// or after a full invalidation.
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		// The local copy shadows the field. Clearing the field under the lock lets a setter called
		// during this pass mark its bit again for the next one.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// menuInfo is read once so the null check and getTitle act on the same object.
		MenuInfo menuInfo = this.mMenuInfo;
		String menuInfoTitle = null;

		// 0x5 means menuInfo changed or everything was invalidated. A handler change alone (0x2)
		// updates no view, because the handler is read at click time.
		if((dirtyFlags & 0x5L) != 0) {

			if (menuInfo != null) {
				// read menuInfo.title
				menuInfoTitle = menuInfo.getTitle();
			}
		}
		// Example: the constructor's invalidateAll leaves 0x4, and 0x4 & 0x4 is nonzero, so the
		// listener is attached. A later setMenuInfo gives 0x1, and 0x1 & 0x4 = 0, so the listener
		// is kept as is.
		if ((dirtyFlags & 0x4L) != 0) {
			this.contentLayout.setOnClickListener(this.clickListener);
		}
		if ((dirtyFlags & 0x5L) != 0) {
			// A null menuInfo sets a null title.
			TextViewBindingAdapter.setText(this.titleText, menuInfoTitle);
		}
	}
	/**
	 * Neither sourceId nor the view argument affects the result. Only the handler and menuInfo
	 * fields matter.
	 */
	@Override
	public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
		// localize variables for thread safety
		// menuInfo
		MenuInfo menuInfo = this.mMenuInfo;
		// menuItemHandler
		BillItem menuItemHandler = this.mMenuItemHandler;
		// menuItemHandler != null
		boolean menuItemHandlerJavaLangObjectNull = false;

		// With no handler the click is dropped; a null menuInfo is still passed to a present
		// handler.
		menuItemHandlerJavaLangObjectNull = (menuItemHandler) != (null);
		if (menuItemHandlerJavaLangObjectNull) {

			menuItemHandler.onMenuItemClick(menuInfo);
		}
	}

}
