/*
 * Replaces the system soft keyboard with an in-app KeyboardView for bound EditTexts. The Activity
 * constructor loads the key layout into a KeyboardView found in the activity and installs a
 * listener that edits whichever EditText has focus. bindEditText wires focus, click and touch so
 * that a focused field gets the right enter icon, shows the keyboard and is scrolled above it,
 * while losing focus hides it. Only the Activity constructor sets activity and keyboardView, and
 * the other members rely on both. An activity implementing KeyboardVisibilityListener is told
 * whenever the keyboard is shown or hidden.
 */
package com.teldetra.mb.android.ui.components;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.teldetra.mb.android.R;

public class CustomKeyboardView extends KeyboardView {

	private Activity activity;
	/**
	 * The view that is actually shown and hidden, looked up by id; it is separate from this
	 * instance, which only holds the logic.
	 */
	private KeyboardView keyboardView;
	/**
	 * Whether the system keyboard looked open at the last global layout; it starts true, so the
	 * first showKeyboard call takes the delayed path because the layout listener has not run yet.
	 */
	private boolean keyboardOpen = true;
	private boolean layoutListenerAdded = false;

	public CustomKeyboardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setPreviewEnabled(false);

	}

	public CustomKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setPreviewEnabled(false);
	}

	public boolean isKeyboardShowing() {
		return keyboardView.getVisibility() == View.VISIBLE;
	}

	public CustomKeyboardView(Activity activity, AttributeSet attrs, int viewId) {
		super(activity, attrs);

		this.activity = activity;

		keyboardView = (KeyboardView) this.activity.findViewById(viewId);
		Keyboard keyboard = new Keyboard(this.activity, R.xml.keyboard_new);
		keyboardView.setKeyboard(keyboard);
		keyboardView.setPreviewEnabled(false);
		keyboardView.setOnKeyboardActionListener(new OnKeyboardActionListener() {
			// The 55000 codes are this layout's navigation keys and must agree with the codes in
			// the keyboard resource.
			static final int KEY_DONE = -2;
			static final int KEY_DELETE = -5;
			static final int KEY_HIDE = -3;
			static final int KEY_UP = 55000;
			static final int KEY_HOME = 55001;
			static final int KEY_LEFT = 55002;
			static final int KEY_RIGHT = 55003;
			static final int KEY_END = 55004;
			static final int KEY_DOWN = 55005;
			static final int KEY_CLEAR = 55006;

			public void onKey(int primaryCode, int[] keyCodes) {
				// Keys act on the focused view, which is assumed to be an EditText; with nothing
				// focused they do nothing.
				View view = CustomKeyboardView.this.activity.getWindow()
						.getCurrentFocus();
				if (view == null) {
					return;
				}

				EditText edittext = (EditText) view;

				// Enter closes the keyboard for an IME_ACTION_DONE field and otherwise moves focus
				// to the next field below.
				if (primaryCode == KEY_DONE) {
					if (CustomKeyboardView.this
							.isImeDoneAction(edittext)) {
						primaryCode = KEY_HIDE;
					} else {
						primaryCode = KEY_DOWN;
					}
				}

				Editable editable = edittext.getText();
				int start = edittext.getSelectionStart();
				int end = edittext.getSelectionEnd();

				if (primaryCode == KEY_HIDE) {
					hideKeyboard();
				} else if (primaryCode == KEY_DELETE) {
					// A selection is deleted whole; otherwise the character before the cursor
					// goes, e.g. "abc" with the cursor at 2 becomes "ac".
					if (end > start) {
						editable.delete(start, end);
					} else if (editable != null && start > 0) {
						editable.delete(start - 1, start);
					}
				} else if (primaryCode == KEY_DOWN) {
					View next = edittext.focusSearch(FOCUS_DOWN);
					if (next != null) {
						next.requestFocus();
					}
				} else if (primaryCode == KEY_CLEAR) {
					if (editable != null) {
						editable.clear();
					}
				} else if (primaryCode == KEY_LEFT) {
					// Arrows move from the selection start, collapsing any selection, and stop at
					// the text bounds.
					if (start > 0) {
						edittext.setSelection(start - 1);
					}
				} else if (primaryCode == KEY_RIGHT) {
					if (start < edittext.length()) {
						edittext.setSelection(start + 1);
					}
				} else if (primaryCode == KEY_HOME) {
					edittext.setSelection(0);
				} else if (primaryCode == KEY_END) {
					edittext.setSelection(edittext.length());
				} else if (primaryCode == KEY_UP) {
					View next = edittext.focusSearch(FOCUS_UP);
					if (next != null) {
						next.requestFocus();
					}
				} else { // insert character
					edittext.requestFocus();
					// Other codes are inserted as one char at the selection start without
					// replacing a selected range, e.g. code 65 inserts "A".
					editable.insert(start, Character.toString((char) primaryCode));
				}
			}

			public void onRelease(int primaryCode) {
			}

			public void onPress(int arg0) {
			}

			public void onText(CharSequence text) {
			}

			public void swipeDown() {
			}

			public void swipeLeft() {
			}

			public void swipeRight() {
			}

			public void swipeUp() {
			}

		});

		// Keeps the system keyboard from opening by itself in this window.
		this.activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	private void showKeyboard(View view) {

		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

		// track if keyboard is shown or is hiding!
		final View contentView = this.activity.findViewById(android.R.id.content);
		// A root-to-content height gap above 200dp counts as an open system keyboard; e.g. a
		// 2000px root and 1200px content give 800px, which is above the 400px that 200dp equals at
		// density 2.
		if (!layoutListenerAdded) {
		layoutListenerAdded = true;
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						int heightDiff = contentView.getRootView().getHeight()
								- contentView.getHeight();
						if (heightDiff > TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, 200, activity
										.getResources().getDisplayMetrics())) {
							keyboardOpen = true;
						} else {
							keyboardOpen = false;
						}
					}
				});
		}

		// If the system keyboard seemed open, the custom one appears 400 ms later, while the shown
		// callback below still fires at once.
		if (keyboardOpen) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					keyboardView.setVisibility(View.VISIBLE);
					keyboardView.setEnabled(true);
				}
			}, 400L);
		} else {
			keyboardView.setVisibility(View.VISIBLE);
			keyboardView.setEnabled(true);
		}

		if (this.activity != null
				&& this.activity instanceof KeyboardVisibilityListener) {
			((KeyboardVisibilityListener) this.activity)
					.onKeyboardShown(CustomKeyboardView.this);
		}
	}

	/**
	 * After 100 ms, focuses the view and scrolls parentRefScroll just enough to lift the view's
	 * top above the keyboard.
	 */
	private void scrollToView(final View view) {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				NestedScrollView scroll = (NestedScrollView) activity.findViewById(R.id.parentRefScroll);
				AppBarLayout appBar = (AppBarLayout) activity.findViewById(R.id.appbar_layout);
				DisplayMetrics displayMetrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				// E.g. a 1920px screen minus a 160px app bar gives 1760; with a 600px keyboard the
				// limit is 1160, so a view at window y 1300 scrolls by 140.
				int appContentHeight = displayMetrics.heightPixels - appBar.getHeight();

				view.requestFocus();
				if (scroll != null) {
					int[] position = new int[2];
					view.getLocationInWindow(position);

					if ((appContentHeight - getKeyboardHeight()) < position[1]) {
						// *** need to scroll down. 
						scroll.scrollBy(0, position[1] - (appContentHeight - getKeyboardHeight()));
					}
				}
			}
		}, 100L);
	}

	public void bindEditText(final EditText editText) {
		// From Android O on, no listeners are attached and fields keep their default behaviour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// don't do android oreo
		} else {
			// Touches go to the field's own handler, which keeps cursor placement and selection,
			// and are then reported as consumed.
			editText.setOnTouchListener(new OnTouchListener() {

				@Override
				@TargetApi(11)
				public boolean onTouch(View v, MotionEvent event) {
					EditText editText = (EditText) v;
					editText.setTextIsSelectable(true);
					editText.onTouchEvent(event);
					return true;
				}
			});

			editText.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						boolean isDone = isImeDoneAction(editText);
						updateEnterKeyIcon(isDone);
						showKeyboard(v);
						scrollToView(v);
					} else {
						hideKeyboard();
					}
				}
			});

			// A click on an already focused field brings the keyboard back, because focus does not
			// change then.
			editText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showKeyboard(v);
					scrollToView(editText);
				}
			});
		}
	}

	public void hideKeyboard() {
		keyboardView.setVisibility(View.GONE);
		keyboardView.setEnabled(false);

		if (this.activity != null
				&& this.activity instanceof KeyboardVisibilityListener) {
			((KeyboardVisibilityListener) this.activity)
					.onKeyboardHidden(CustomKeyboardView.this);
		}
	}

	public int getKeyboardHeight() {
		if (keyboardView != null) {
			return keyboardView.getHeight();
		}
		return 0;
	}

	private boolean isImeDoneAction(EditText editText) {
		// Exact equality, so imeOptions with flag bits besides the action do not count as done.
		if (editText.getImeOptions() == EditorInfo.IME_ACTION_DONE) {
			return true;
		}

		return false;
	}

	public interface KeyboardVisibilityListener {
		void onKeyboardHidden(CustomKeyboardView customKeyboardView);
		void onKeyboardShown(CustomKeyboardView customKeyboardView);
	}

	/**
	 * Sets the enter key (code -2) to the done or next icon and redraws all keys; it does nothing
	 * if the layout has no such key.
	 */
	private void updateEnterKeyIcon(boolean done) {
		Keyboard keyboard = keyboardView.getKeyboard();
		Keyboard.Key enterKey = findKeyByCode(keyboard, -2);
		if (enterKey == null) {
			return;
		}
		if (done) {
			enterKey.icon = keyboardView.getResources().getDrawable(
					R.drawable.keyboard_done_icon);
		} else {
			enterKey.icon = keyboardView.getResources().getDrawable(
					R.drawable.keyboard_next_icon);
		}
		keyboardView.invalidateAllKeys();
	}

	private Keyboard.Key findKeyByCode(Keyboard keyboard, int primaryCode) {

		for (Keyboard.Key key : keyboard.getKeys()) {
			if (key.codes[0] == primaryCode) {
				return key;
			}
		}

		return null;
	}
}
