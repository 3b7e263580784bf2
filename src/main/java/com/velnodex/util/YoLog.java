package com.velnodex.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Log of the velnodex classes, written to java.util.logging under the tag given. */
public final class YoLog
{
	private YoLog()
	{
	}

	public static void d(String tag, String message)
	{
		Logger.getLogger(tag).log(Level.FINE, message);
	}

	public static void e(String tag, String message)
	{
		Logger.getLogger(tag).log(Level.SEVERE, message);
	}
}
