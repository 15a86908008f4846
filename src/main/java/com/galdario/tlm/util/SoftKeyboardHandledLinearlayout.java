package com.galdario.tlm.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

/**
 * Layout which will detect Keyboard hide/show events.
 * 
 */
public class SoftKeyboardHandledLinearlayout extends LinearLayout 
{
	private boolean isKeyboardShown;
	private SoftKeyboardVisibilityChangeListener listener;

	public interface SoftKeyboardVisibilityChangeListener 
	{

		public void onSoftKeyboardShow();

		public void onSoftKeyboardHide();
	}

	@SuppressLint("NewApi") 
	public SoftKeyboardHandledLinearlayout(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}

	public SoftKeyboardHandledLinearlayout(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public SoftKeyboardHandledLinearlayout(Context context) 
	{
		super(context);
	}

	/**
	 * Whenever, user press on Back key of the device.
	 */
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) 
	{
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			if(isKeyboardShown)
			{
				isKeyboardShown = false;
				listener.onSoftKeyboardHide();
			}
		}
		return super.dispatchKeyEventPreIme(event);
	}

	
	/**
	 * Default onMeasure() method. Whenever, keyboard is shown, available
	 * height for this layout becomes changed.
	 * So review that height and check if Keyboard is shown.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		int proposedheight = MeasureSpec.getSize(heightMeasureSpec);
		// A proposed height below the current one means the keyboard took the space.
		if(getHeight() > proposedheight) 
		{
			if( !isKeyboardShown ) 
			{
				isKeyboardShown = true;
				listener.onSoftKeyboardShow();
			}
		}
		// A larger one means it gave the space back, however it was closed.
		else if(getHeight() < proposedheight && isKeyboardShown)
		{
			isKeyboardShown = false;
			listener.onSoftKeyboardHide();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Sets the listener notified when the keyboard is shown or hidden.
	 */
	public void setOnSoftKeyboardVisibilityChangeListener(SoftKeyboardVisibilityChangeListener listener) 
	{
		this.listener = listener;
	}

}
