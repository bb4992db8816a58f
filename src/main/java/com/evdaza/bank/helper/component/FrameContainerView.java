/*
 * A FrameLayout subclass that adds no behaviour of its own: each of its four constructors passes
 * its arguments straight to the matching FrameLayout constructor, so it lays out its children
 * exactly as FrameLayout does.
 */
package com.evdaza.bank.helper.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FrameContainerView extends FrameLayout
{

	public FrameContainerView(@NonNull Context context)
	{
		super(context);
	}

	public FrameContainerView(@NonNull Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
	}

	public FrameContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The four-argument FrameLayout constructor exists only from API level 21, so this overload
	 * can be used only on such devices.
	 */
	public FrameContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}
}
