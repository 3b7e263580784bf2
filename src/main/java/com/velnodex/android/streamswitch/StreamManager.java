/*
 * Acts as the request and response hook of a local HLS proxy. Master playlists are rewritten so
 * that their level URLs point at the localhost proxy port, and each level URL is recorded with its
 * index. Media playlists are rewritten the same way for their segment URLs, and their tags are
 * checked into a validation result. Once failToSecondary has fetched the secondary master and
 * accepted its level count, handleRequest redirects the primary master and primary level URLs to
 * the secondary URLs at the same index. Secondary media playlists then get their sequence numbers
 * shifted by deltas that are fixed on the first secondary playlist, so numbering continues from
 * the last primary playlist.
 */
package com.velnodex.android.streamswitch;

import com.velnodex.util.YoLog;
import com.velnodex.util.event.Event;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.net.RequestHandler;
import com.velnodex.util.net.ResponseHandler;
import com.velnodex.util.net.TransferDetails;
import com.velnodex.util.net.YoHttpConnection;
import com.velnodex.util.net.YoHttpRequest;
import com.velnodex.util.net.YoHttpResponse;
import com.velnodex.util.net.YoProxyServer;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * This class manages the data transfer in terms of manipulation of primary and secondary urls and the original and substituted content.
 * </p>
 */
public class StreamManager implements ResponseHandler, RequestHandler
{

	/**
	 * Which origin playlists come from; it becomes SECONDARY only through a successful failover
	 * and is never set back.
	 */
	public enum Stream
	{
		PRIMARY,
		SECONDARY,
	}

	/**
	 * Outcome of the latest failover attempt, kept in mResult; it stays NONE until failToSecondary
	 * first sets it.
	 */
	public enum FailoverResult
	{
		NONE,
		ALREADY_FAILED_OVER,
		BAD_SECONDARY_MASTER_MANIFEST,
		INCORRECT_SECONDARY_LEVELS,
		NO_SECONDARY_MASTER_MANIFEST,
		SUCCESS,
		TOO_FEW_SECONDARY_LEVELS,
	}

	/**
	 * The sequence patterns capture everything after the colon, so a non-numeric value reaches
	 * Integer.valueOf and is reported as a validation error, while the target duration pattern
	 * accepts only digits.
	 */
	private static final Pattern DISCONTINUITY_SEQUENCE_PATTERN = Pattern.compile("#EXT-X-DISCONTINUITY-SEQUENCE:(.+)");
	private static final Pattern MEDIA_SEQUENCE_PATTERN = Pattern.compile("#EXT-X-MEDIA-SEQUENCE:(.+)");
	private static final Pattern TARGET_DURATION_PATTERN = Pattern.compile("#EXT-X-TARGETDURATION:(\\d+)");

	private final boolean mAdvanceMediaSequence;
	private final int mConnectionTimeout;
	private Pattern mEncryptionKeyRegex;
	private Pattern mEncryptionUrlRegex;
	/**
	 * Stays -1 until the first secondary media playlist is processed, then holds that playlist's
	 * own media sequence.
	 */
	private int mFirstSecondaryMediaSequence = -1;
	private String mFirstSecondaryUrl;
	/**
	 * Offset added to secondary discontinuity sequence numbers; null until the first secondary
	 * media playlist, then fixed.
	 */
	private Integer mDiscontinuitySequenceDelta;

	private String mUserAgent;
	/**
	 * The mLast fields describe the last media playlist processed and are read once, when the
	 * deltas are fixed at failover.
	 */
	private int mLastDiscontinuitySequence;
	private int mLastMediaSequence;
	private int mLastPlaylistLength;
	private final StreamSwitch.StreamSwitchProperties.LevelMatchingMode mLevelMatchingMode;
	private final boolean mVerbose;
	/**
	 * Offset added to secondary media sequence numbers; null until the first secondary media
	 * playlist, then fixed.
	 */
	private Integer mMediaSequenceDelta;
	private Pattern mMediaSegmentUrlRegex;
	/**
	 * Maps each absolute primary level URL to its zero-based position in the latest primary master
	 * playlist, which picks the secondary level at the same position.
	 */
	private Map<String, Integer> mPrimaryLevelUrlMap = new HashMap<String, Integer>();
	private final String mPrimaryUrl;
	private final int mReadTimeout;
	private final int mRequestTimeout;
	private final String mSecondaryUrl;
	/**
	 * Absolute secondary level URLs in master playlist order, filled when the failover fetch
	 * succeeds.
	 */
	private List<String> mSecondaryLevelUrls = new ArrayList<String>();
	private Stream mStream = Stream.PRIMARY;
	private FailoverResult mResult = FailoverResult.NONE;

	private int mPort;
	private final String mTestMode;

	StreamManager(StreamSwitch.StreamSwitchProperties streamSwitchProperties)
	{
		this.mPrimaryUrl = streamSwitchProperties.mPrimaryStreamUrl;
		this.mConnectionTimeout = streamSwitchProperties.mConnectTimeout;
		this.mReadTimeout = streamSwitchProperties.mReadTimeout;
		this.mRequestTimeout = streamSwitchProperties.mRequestTimeout;
		this.mSecondaryUrl = streamSwitchProperties.mSecondaryStreamUrl;
		this.mAdvanceMediaSequence = streamSwitchProperties.mAdvanceMediaSequenceNumber;
		this.mLevelMatchingMode = streamSwitchProperties.mLevelMatchingMode;
		// An absent test mode becomes an empty string, so the later contains check needs no null
		// test.
		this.mTestMode = streamSwitchProperties.mTestMode != null ? streamSwitchProperties.mTestMode : "";
		this.mVerbose = streamSwitchProperties.mEnableVerboseLogging;

		mEncryptionKeyRegex = streamSwitchProperties.mEncryptionKeyRegex;
		mMediaSegmentUrlRegex = streamSwitchProperties.mMediaSegmentUrlRegex;
		if (streamSwitchProperties.mEncryptionUrlRegex != null)
		{
			// The key URI pattern is wrapped so that it must match directly between the quotes of
			// a URI attribute on the key tag.
			mEncryptionUrlRegex = Pattern.compile("URI=\"" + streamSwitchProperties.mEncryptionUrlRegex.pattern() + "\"");
		}
	}

	/**
	 * Returns the URL's position in the primary master, or null for a null URL or any URL not in
	 * that master, such as a secondary level.
	 */
	private Integer getLevel(String url)
	{
		Integer result = null;
		if (null != url)
		{
			result = mPrimaryLevelUrlMap.get(url);
		}
		return result;
	}

	/**
	 * A target duration tag wins even if stream-inf tags are also present; when neither tag is
	 * found the result is UNKNOWN.
	 */
	private static TransferDetails.Type getPlaylistType(String content)
	{
		if (content.contains("#EXT-X-TARGETDURATION:"))
		{
			return TransferDetails.Type.MEDIA_PLAYLIST;
		}
		else if (content.contains("#EXT-X-STREAM-INF:"))
		{
			return TransferDetails.Type.MASTER_PLAYLIST;
		}
		
		return TransferDetails.Type.UNKNOWN;
	}

	private void log(String s)
	{
		if (this.mVerbose)
		{
			Constant.getLogTag();
			String message = "StreamManager - " + s;
		}
	}

	private synchronized byte[] manipulateMasterPlaylist(String requestUrl, String content)
	{
		mPrimaryLevelUrlMap.clear();
		StringBuilder manipulatedContent = new StringBuilder();
		int level = 0;
		// Consecutive bare newlines split as one break, and every output line is re-terminated
		// with a bare newline.
		String[] split = content.split("\\r?\\n+"); // Handle \r\n and \n line-terminations

		for (String line : split)
		{
			if (!line.startsWith("#") && !line.matches("^\\s*$"))
			{
				// line is a level url, we store its absolute form in the map
				mPrimaryLevelUrlMap.put(YoHttpConnection.getAbsolute(line, requestUrl), level++);
				// and we substitute that line with a local referring url
				line = "http://localhost:" + mPort + "/" + YoHttpConnection.getAbsolute(line, requestUrl);
			}
			manipulatedContent.append(line).append('\n');
		}

		return manipulatedContent.toString().getBytes();
	}

	/**
	 * Only the first validation error is kept, because each later check writes only while the
	 * result is still NO_ERROR.
	 */
	private synchronized byte[] manipulateMediaPlaylist(String requestUrl, String content, YoProxyServer.Result result)
	{
		int segmentCount = 0;

		Matcher matcher = MEDIA_SEQUENCE_PATTERN.matcher(content);
		if (matcher.find())
		{
			try
			{
				result.mMediaSequence = Integer.valueOf(matcher.group(1));
			}
			catch (NumberFormatException ex)
			{
				result.mValidation = TransferDetails.ContentValidation.NON_NUMERIC_MSN;
			}
		}
		else
		{
			// A playlist without a media sequence tag counts as starting at 0.
			result.mMediaSequence = 0;
		}

		// Example: a last primary sequence of 120 and a first secondary of 5 give a delta of 115,
		// so 5 is published as 120. With the advance option and a last primary playlist of 6
		// segments, the delta becomes 121 and 5 is published as 126.
		if (this.mStream == Stream.SECONDARY && null == mMediaSequenceDelta)
		{
			mFirstSecondaryMediaSequence = result.mMediaSequence;
			mMediaSequenceDelta = mLastMediaSequence - mFirstSecondaryMediaSequence;
			if (this.mAdvanceMediaSequence)
			{
				mMediaSequenceDelta += mLastPlaylistLength;
			}
		}

		// Parse discontinuity sequence
		int discontinuitySequence = 0;
		Matcher m2 = DISCONTINUITY_SEQUENCE_PATTERN.matcher(content);
		// True when the playlist carries a discontinuity sequence tag with a value.
		boolean isDiscontinuity = m2.find();
		if (isDiscontinuity)
		{
			try
			{
				discontinuitySequence = Integer.valueOf(m2.group(1));
			}
			catch (NumberFormatException ex)
			{
				if (result.mValidation == TransferDetails.ContentValidation.NO_ERROR)
				{
					result.mValidation = TransferDetails.ContentValidation.NON_NUMERIC_DSN;
				}
			}
		}

		// Example: a last primary discontinuity sequence of 3 and a secondary value of 0 give a
		// fixed delta of 3.
		if (this.mStream == Stream.SECONDARY && null == mDiscontinuitySequenceDelta)
		{
			mDiscontinuitySequenceDelta = mLastDiscontinuitySequence - discontinuitySequence;

		}

		// Parse targetduration
		Matcher m3 = TARGET_DURATION_PATTERN.matcher(content);
		// A missing target duration is reported as 0.
		int targetDuration = m3.find() ? Integer.valueOf(m3.group(1)) : 0;
		result.mTargetDuration = targetDuration;

		// Manipulate content
		StringBuilder manipulatedContent = new StringBuilder();
		// Holds the previous output line, which can be two lines when a discontinuity tag was
		// inserted before it.
		String lastLine = "";

		String[] lines = content.split("\\r?\\n+"); // Handle \r\n and \n
													// line-terminations

		for (String line : lines)
		{

			// In this test mode, discontinuity tags are dropped from a secondary playlist that has
			// no discontinuity sequence tag; reusing lastLine keeps the EXTINF check unchanged.
			if ( (this.mStream == Stream.SECONDARY)
					&& !isDiscontinuity
					&& this.mTestMode.contains("RemoveSecondaryDiscontinuities")
					&& line.startsWith("#EXT-X-DISCONTINUITY"))
			{

				line = lastLine;
			}
			else
			{
				// Header tags are rewritten only before the first segment URL.
				if (0 == segmentCount)
				{
					if (line.contains("#EXT-X-DISCONTINUITY-SEQUENCE"))
					{
						if (this.mStream == Stream.SECONDARY)
						{
							// Example: a secondary value of 2 with a delta of 3 is published as 5
							// while the playlist still starts at the first secondary sequence, and
							// as 6 once that start has moved.
							boolean differentStartPosition = mFirstSecondaryMediaSequence != result.mMediaSequence;
							line = "#EXT-X-DISCONTINUITY-SEQUENCE:"
									+ (discontinuitySequence + (differentStartPosition ? 1 : 0) + mDiscontinuitySequenceDelta);
						}
						// The raw value is kept, so a later delta is measured in the source's own
						// numbering.
						mLastDiscontinuitySequence = discontinuitySequence;
					}
					if (line.contains("EXT-X-MEDIA-SEQUENCE"))
					{
						if (this.mStream == Stream.SECONDARY)
						{
							line = "#EXT-X-MEDIA-SEQUENCE:" + (result.mMediaSequence + mMediaSequenceDelta);

							// A secondary playlist without a discontinuity sequence tag gets one
							// after the media sequence line, holding the delta plus one once its
							// start has moved.
							if (!content.contains("#EXT-X-DISCONTINUITY-SEQUENCE") && mLastDiscontinuitySequence != -1)
							{
								boolean differentStartPosition = mFirstSecondaryMediaSequence != result.mMediaSequence;
								line += "\n" + "#EXT-X-DISCONTINUITY-SEQUENCE:"
										+ (mDiscontinuitySequenceDelta + (differentStartPosition ? 1 : 0));
							}
						}

						// The raw value; on the primary it is the base that the failover delta is
						// measured from.
						mLastMediaSequence = result.mMediaSequence;
					}
					if (line.startsWith("#EXTINF:"))
					{
						// A discontinuity tag goes before the EXTINF that precedes the first
						// segment while this playlist's media sequence equals the first secondary
						// one.
						if (mFirstSecondaryMediaSequence == mLastMediaSequence)
						{
							line = "#EXT-X-DISCONTINUITY\n" + line;
						}
					}
				}

				if (!line.startsWith("#") && !line.matches("^\\s*$"))
				{
					// Check #EXTINF precedes line
					if (!lastLine.substring(lastLine.lastIndexOf('\n') + 1).startsWith("#EXTINF:"))
					{
						if (result.mValidation == TransferDetails.ContentValidation.NO_ERROR)
						{
							result.mValidation = TransferDetails.ContentValidation.EXT_INF_MISSING;
						}
					}
					// Check segment url against regex if specified
					if (null != this.mMediaSegmentUrlRegex && !this.mMediaSegmentUrlRegex.matcher(line).find())
					{
						if (result.mValidation == TransferDetails.ContentValidation.NO_ERROR)
						{
							result.mValidation = TransferDetails.ContentValidation.URL_REGEX;
						}
					}
					// Segment URLs are rewritten like level URLs, so segment requests also pass
					// through the proxy.
					line = "http://localhost:" + mPort + "/" + YoHttpConnection.getAbsolute(line, requestUrl);
					++segmentCount;
				}

				// Key tags with METHOD=NONE, in any case, skip both key checks.
				if (line.startsWith("#EXT-X-KEY:") && !line.toUpperCase().contains("METHOD=NONE"))
				{
					// Check key tag against regex if specified
					if ( (null != this.mEncryptionKeyRegex) && (!this.mEncryptionKeyRegex.matcher(line).find()))
					{
						if (result.mValidation == TransferDetails.ContentValidation.NO_ERROR)
						{
							result.mValidation = TransferDetails.ContentValidation.KEY_REGEX;
						}
					}
					// Check key URI against regex if specified
					if ((null != this.mEncryptionUrlRegex) && (!this.mEncryptionUrlRegex.matcher(line).find()))
					{
						if (result.mValidation == TransferDetails.ContentValidation.NO_ERROR)
						{
							result.mValidation = TransferDetails.ContentValidation.KEY_URL_REGEX;
						}
					}
				}

				manipulatedContent.append(line).append('\n');
			}
			lastLine = line;
		}
		// Kept for the advance option when the next delta is fixed.
		mLastPlaylistLength = segmentCount;
		result.mNumberOfSegments = segmentCount;

		return manipulatedContent.toString().getBytes();
	}

	/**
	 * Fetches the secondary master with the user agent taken from proxied traffic and decides the
	 * outcome in the response listener. A call made after switching only reports
	 * ALREADY_FAILED_OVER.
	 */
	synchronized void failToSecondary()
	{
		if (this.mStream != Stream.SECONDARY)
		{
			log("====> FAILOVER REQUESTED - retrieve secondary master playlist, url: " + this.mSecondaryUrl);
			YoHttpRequest secondaryRequest = new YoHttpRequest(this.mSecondaryUrl, this.mUserAgent,
					this.mConnectionTimeout, this.mReadTimeout, this.mRequestTimeout);
			YoHttpConnection.get(secondaryRequest, new EventListener<YoHttpResponse>()
			{
				@Override
				public void handle(Event<YoHttpResponse> event)
				{
					YoHttpResponse yoHttpResponse = event.getPayload();
					if (yoHttpResponse.isSuccess())
					{
						String content = new String(yoHttpResponse.getContent());

						mSecondaryLevelUrls.clear();
						for (String line : content.split("\\r?\\n+"))
						{
							if (!line.startsWith("#") && !line.matches("^\\s*$"))
							{
								mSecondaryLevelUrls.add(YoHttpConnection.getAbsolute(line, mSecondaryUrl));
							}
						}
						// Checked in order: no level URLs, then STRICT (equal counts, tested only
						// once a primary master has been seen), then MORE_LEVELS (at least as many
						// levels). Example: 4 primary and 3 secondary levels give
						// INCORRECT_SECONDARY_LEVELS under STRICT, TOO_FEW_SECONDARY_LEVELS under
						// MORE_LEVELS and SUCCESS under BEST_EFFORT.
						if (mSecondaryLevelUrls.size() == 0)
						{
							mResult = FailoverResult.BAD_SECONDARY_MASTER_MANIFEST;
						}
						else if (StreamSwitch.StreamSwitchProperties.LevelMatchingMode.STRICT == mLevelMatchingMode
								&& mPrimaryLevelUrlMap.size() > 0
								&& mSecondaryLevelUrls.size() != mPrimaryLevelUrlMap.size())
						{
							mResult = FailoverResult.INCORRECT_SECONDARY_LEVELS;
						}
						else if (StreamSwitch.StreamSwitchProperties.LevelMatchingMode.MORE_LEVELS == mLevelMatchingMode
								&& mSecondaryLevelUrls.size() < mPrimaryLevelUrlMap.size())
						{
							mResult = FailoverResult.TOO_FEW_SECONDARY_LEVELS;
						}
						else
						{
							mStream = Stream.SECONDARY;
							mResult = FailoverResult.SUCCESS;
						}
					}
					else
					{
						Constant.getLogTag();
						String message = "StreamManager - failed to get secondary master playlist, url: " + mSecondaryUrl;
						mResult = FailoverResult.NO_SECONDARY_MASTER_MANIFEST;
					}
				}
			});
		}
		else
		{
			this.mResult = FailoverResult.ALREADY_FAILED_OVER;
		}
	}

	FailoverResult getFailoverResult()
	{
		return this.mResult;
	}

	String getPrimaryUrl()
	{
		// The player's entry URL places the primary master URL after the proxy base, so even the
		// first request goes through the proxy.
		String primaryProxyUrl = "http://localhost:" + this.mPort + "/" + this.mPrimaryUrl;
		this.log("primaryUrl: " + primaryProxyUrl);
		return primaryProxyUrl;
	}

	public Stream getStream()
	{
		return this.mStream;
	}

	/**
	 * Only the configured URLs count as master playlists, and URLs in either level list count as
	 * media playlists. Anything else is treated as a segment.
	 */
	@Override
	public TransferDetails.Type getUrlType(String url)
	{

		if (this.mPrimaryUrl.equals(url) || this.mSecondaryUrl.equals(url))
		{
			return TransferDetails.Type.MASTER_PLAYLIST;
		}

		if (mPrimaryLevelUrlMap.get(url) != null)
		{
			return TransferDetails.Type.MEDIA_PLAYLIST;
		}
		for (String levelurl : mSecondaryLevelUrls)
		{
			if (levelurl.equals(url))
			{
				return TransferDetails.Type.MEDIA_PLAYLIST;
			}
		}

		return TransferDetails.Type.SEGMENT;
	}

	/**
	 * Before failover every request passes unchanged with true. After it, the primary master maps
	 * to the secondary master and primary level n to secondary level n. Any other URL returns
	 * false, as does a level without a counterpart; for example, level 3 with 3 secondary levels.
	 */
	@Override
	public boolean handleRequest(YoHttpRequest request)
	{
		String url = request.getUrl();
		if (this.mStream != Stream.PRIMARY && null != url)
		{
			if (url.equals(this.mPrimaryUrl))
			{
				request.seturl(this.mSecondaryUrl);
				this.log("substituted secondary url: " + this.mSecondaryUrl);
				return true;
			}

			Integer level = mPrimaryLevelUrlMap.get(url);
			if (null != level && level <= (mSecondaryLevelUrls.size() - 1))
			{
				String newSecondaryUrl = mSecondaryLevelUrls.get(Math.min(level, mSecondaryLevelUrls.size()));

				if (null == mFirstSecondaryUrl)
				{
					// Records the first secondary level that is actually requested.
					mFirstSecondaryUrl = newSecondaryUrl;
				}

				request.seturl(newSecondaryUrl);
				this.log("substituted secondary url: " + newSecondaryUrl);

				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return true;
		}
	}

	@Override
	public YoProxyServer.Result handleResponse(YoHttpRequest request, YoHttpResponse response, OutputStream outputStream)
	{

		// The player's user agent is captured once and reused for the secondary master fetch.
		if (null == this.mUserAgent)
		{
			this.mUserAgent = request.getUserAgent();
		}

		// We should only be dealing with Media / Master Playlists here
		TransferDetails.Type urlType = this.getUrlType(request.getUrl());
		// Segments get a null result and are not rewritten here.
		if (urlType != TransferDetails.Type.MASTER_PLAYLIST
				&& urlType != TransferDetails.Type.MEDIA_PLAYLIST)
		{
			return null;
		}

		String content = new String(response.getContent());
		int contentLength = response.getContentLength() == null ? 0 : response.getContentLength();
		// A missing content length counts as 0, so any non-empty body without one is treated as
		// incomplete.
		if (content.length() == 0 || response.getContent().length != contentLength)
		{
			// Empty or incomplete response: result carries only the received length
			return new YoProxyServer.Result(content.length());
		}

		YoProxyServer.Result result = new YoProxyServer.Result(urlType, content.length());
		byte[] manipulatedContent = null;

		if (urlType == TransferDetails.Type.MASTER_PLAYLIST)
		{
			// A body that does not look like the expected playlist kind returns null before
			// anything is written.
			if (getPlaylistType(content) != TransferDetails.Type.MASTER_PLAYLIST)
			{
				YoLog.e(Constant.getLogTag(), "Response content does not appear to be a master playlist");
				return null;
			}
			manipulatedContent = this.manipulateMasterPlaylist(request.getUrl(), content);
			result = new YoProxyServer.Result(urlType, manipulatedContent.length);
		}
		else
		{
			if (getPlaylistType(content) != TransferDetails.Type.MEDIA_PLAYLIST)
			{
				YoLog.e(Constant.getLogTag(), "Response content does not appear to be a media playlist");
				return null;
			}
			manipulatedContent = this.manipulateMediaPlaylist(request.getUrl(), content, result);
			Integer level = getLevel((request.getUrl()));
			// Level -1 marks a media playlist that is not in the primary map, such as a secondary
			// level URL.
			result.mLevel = level == null ? -1 : level;
		}
		response.setContent(manipulatedContent);
		// The reported length is whatever writeTo returns for the rewritten body.
		result.mLength = response.writeTo(outputStream);

		return result;
	}

	/**
	 * Must be set before any playlist is rewritten, because every localhost URL embeds this port.
	 */
	void setPort(int port)
	{
		this.mPort = port;
	}

}
