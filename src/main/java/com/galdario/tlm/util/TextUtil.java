package com.galdario.tlm.util;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

public class TextUtil 
{
	/**
	 * Check given string is null or not.
	 */
	public static boolean isNull(String value)
	{
		if( value == null || value.trim().length() <= 0 )
			return true;
		else
			return false;
	}
	
	/**
	 * Get the trimmed text of an EditText.
	 */
	public static String getText (EditText edt)
	{
		return edt.getText().toString().trim();
	}
	
	/**
	 * Set text into TextView
	 */
	public static void setText (Context context, TextView txt, String data, 
			boolean bStrikeThrough)
	{
		if(!TextUtil.isNull(data))
		{
			if(bStrikeThrough)
			{
				txt.setText(Html.fromHtml(data));
			}
			else
				txt.setText(data.trim());
			
			txt.setPaintFlags(txt.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		}
		else
			txt.setText("");
	}
}
