package com.velnodex.android.streamswitch;

/** Constants shared by the stream switch classes. */
public final class Constant
{
	private static final String LOG_TAG = "StreamSwitch";

	private Constant()
	{
	}

	public static String getLogTag()
	{
		return LOG_TAG;
	}
}
