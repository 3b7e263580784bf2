/*
 * Every field is final and set once in the constructor, so one instance can go to listeners such
 * as AbstractFailoverManager unchanged; two getters derive values from the fields, the bit rate
 * and the error test.
 */
package com.velnodex.util.net;

/** What the proxy saw of one transfer: the url, its kind, status, timing and what the playlist held. */
public class TransferDetails
{
	public enum Type
	{
		MASTER_PLAYLIST,
		MEDIA_PLAYLIST,
		SEGMENT,
		UNKNOWN
	}

	public enum ContentValidation
	{
		NO_ERROR,
		NON_NUMERIC_MSN,
		NON_NUMERIC_DSN,
		EXT_INF_MISSING,
		KEY_REGEX,
		KEY_URL_REGEX,
		URL_REGEX
	}

	private final String mUrl;
	private final Type mType;
	private final int mStatus;
	private final long mElapsed;
	private final long mBytes;
	private final int mLevel;
	private final int mMediaSequenceNumber;
	private final int mSegmentCount;
	private final int mTargetDuration;
	private final ContentValidation mValidationError;
	private final boolean mFailedOver;

	public TransferDetails(String url, Type type, int status, long elapsed, long bytes, int level,
			int mediaSequenceNumber, int segmentCount, int targetDuration, ContentValidation validationError,
			boolean failedOver)
	{
		mUrl = url;
		mType = type;
		mStatus = status;
		mElapsed = elapsed;
		mBytes = bytes;
		mLevel = level;
		mMediaSequenceNumber = mediaSequenceNumber;
		mSegmentCount = segmentCount;
		mTargetDuration = targetDuration;
		// A null validation error is stored as NO_ERROR, so getValidationError never returns null.
		mValidationError = validationError == null ? ContentValidation.NO_ERROR : validationError;
		mFailedOver = failedOver;
	}

	public String getUrl()
	{
		return mUrl;
	}

	public Type getType()
	{
		return mType;
	}

	public int getStatus()
	{
		return mStatus;
	}

	/** Milliseconds from sending the request to having the whole response. */
	public long getElapsed()
	{
		return mElapsed;
	}

	public long getBytes()
	{
		return mBytes;
	}

	public long getBitsPerSecond()
	{
		// Bytes times 8 gives bits, and times 1000 over the milliseconds gives a rate per second:
		// 250,000 bytes in 500 ms gives 2,000,000,000 / 500 = 4,000,000 bits per second. A zero or
		// negative elapsed time is treated as one millisecond, which also avoids dividing by zero.
		return mElapsed <= 0 ? mBytes * 8 * 1000 : mBytes * 8 * 1000 / mElapsed;
	}

	/** A transfer is an error when it got no 2xx answer. */
	public boolean isError()
	{
		// Any status outside 200 to 299 counts, so a 304 or a 0 status is an error too.
		return mStatus < 200 || mStatus > 299;
	}

	public int getLevel()
	{
		return mLevel;
	}

	public int getMediaSequenceNumber()
	{
		return mMediaSequenceNumber;
	}

	public int getSegmentCount()
	{
		return mSegmentCount;
	}

	public int getTargetDuration()
	{
		return mTargetDuration;
	}

	public ContentValidation getValidationError()
	{
		return mValidationError;
	}

	public boolean isFailedOver()
	{
		return mFailedOver;
	}
}
