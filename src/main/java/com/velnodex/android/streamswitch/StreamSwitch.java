package com.velnodex.android.streamswitch;

import com.velnodex.util.YoLog;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.net.TransferDetails;
import com.velnodex.util.net.YoProxyServer;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * <p>
 * StreamSwitch is responsible for creating and opening primary stream and manipulating HLS strings in order to switch to secondary stream.
 * </p>
 * 
 * <p>
 * It consists of internal proxy server and stream manager classes responsible for manipulating and delivering HLS manifests in order to substitute primary and secondary stream
 * </p>
 */
public class StreamSwitch
{

	/**
	 * <p>
	 * StreamSwitchProperties convenience class for properties required by StreamSwitch object
	 * </p>
	 * 
	 * <p>
	 * Properties can be chained on creation - for example
	 * </p>
	 * <p>
	 * final StreamSwitchProperties properties = new StreamSwitchProperties()            // 
	 *                                                  .listeners(listener)          //
	 *                                                   .primaryStreamUrl("<primary-url>") //
	 *                                                   .secondaryStreamUrl("<secondary-url>") //
	 *                                                   .advanceMediaSequenceNumber(true);           //
	 * </p>
	 */
	public static class StreamSwitchProperties
	{
		/**
		 * Level count rule checked on failover. STRICT needs equal counts, MORE_LEVELS needs at
		 * least as many secondary levels, and BEST_EFFORT accepts any non-empty secondary master.
		 */
		public enum LevelMatchingMode
		{
			BEST_EFFORT,
			MORE_LEVELS,
			STRICT
		}

		public boolean mAdvanceMediaSequenceNumber = false;
		public int mConnectTimeout = 5000;
		public boolean mEnableVerboseLogging = true;
		/**
		 * Defaults to HTTP 404.
		 */
		public int mExceptionStatus = HttpURLConnection.HTTP_NOT_FOUND;
		public EventListener<TransferDetails>[] mListeners;
		/**
		 * STRICT by default, so failover fails when the secondary level count differs from the
		 * primary one.
		 */
		public LevelMatchingMode mLevelMatchingMode = LevelMatchingMode.STRICT;
		public int mReadTimeout = 5000;
		public int mRequestTimeout = 15000;

		public String mPrimaryStreamUrl;
		public String mSecondaryStreamUrl;
		public Pattern mEncryptionKeyRegex;
		/**
		 * StreamManager wraps this as URI="<pattern>", so it should describe the URI value alone,
		 * without quotes.
		 */
		public Pattern mEncryptionUrlRegex;
		public Pattern mMediaSegmentUrlRegex;
		/**
		 * StreamManager checks this by substring; for example, containing
		 * "RemoveSecondaryDiscontinuities" drops discontinuity tags from secondary playlists. Null
		 * is treated as an empty string.
		 */
		public String mTestMode;

		/**
		 * On failover, sets whether the secondary media sequence should be advanced by the length of the last playlist
		 * 
		 * @param advance set to true to advance sequence, false (default) otherwise
		 * @return properties object
		 */
		public StreamSwitchProperties advanceMediaSequenceNumber(boolean advance)
		{
			this.mAdvanceMediaSequenceNumber = advance;
			return this;
		}

		/**
		 * Set whether Verbose logging is enabled
		 * 
		 * @param enable set to true (default) to enable logging, false otherwise
		 * @return properties object
		 */
		public StreamSwitchProperties enableVerboseLogging(boolean enable)
		{
			this.mEnableVerboseLogging = enable;
			return this;
		}

		/**
		 * Assign a RegEx for validation of encryption key tags
		 * 
		 * @param key RegEx pattern for validation of an encryption key tag
		 * @return properties object
		 */
		public StreamSwitchProperties encryptionKeyRegEx(Pattern key)
		{
			this.mEncryptionKeyRegex = key;
			return this;
		}

		/**
		 * Assign RegEx for validation of the URI in #EXT-X-KEY for segment decryption key
		 * 
		 * @param url RegEx pattern for validation of the key uri
		 * @return properties object
		 */
		public StreamSwitchProperties encryptionUrlRegEx(Pattern url)
		{
			this.mEncryptionUrlRegex = url;
			return this;
		}

		/**
		 * Set exception status code returned in case of failure
		 * 
		 * @param status exception status code returned in case of failure
		 * @return properties object
		 */
		public StreamSwitchProperties exceptionStatus(int status)
		{
			this.mExceptionStatus = status;
			return this;
		}

		/**
		 * Set level matching mode for failover
		 * 
		 * @param mode mode (e.g. LevelMatchingMode.MORE_LEVELS) used for comparing number of levels in primary and secondary
		 * @return properties object
		 */
		public StreamSwitchProperties levelMatchingMode(LevelMatchingMode mode)
		{
			this.mLevelMatchingMode = mode;
			return this;
		}

		/**
		 * Provide listener(s) to be notified on events
		 * 
		 * @param listener multiple listeners are applicable for data transfers
		 * @return properties object
		 */
		public StreamSwitchProperties listeners(EventListener<TransferDetails>... listener)
		{
			this.mListeners = listener;
			return this;
		}

		/**
		 * Assign RegEx for validation of segment URIs
		 * 
		 * @param url RegEx pattern for validation of segment url
		 * @return properties object
		 */
		public StreamSwitchProperties mediaSegmentRegEx(Pattern url)
		{
			this.mMediaSegmentUrlRegex = url;
			return this;
		}

		/**
		 * The primary stream url
		 * 
		 * @param url primary stream url
		 * @return properties object
		 */
		public StreamSwitchProperties primaryStreamUrl(String url)
		{
			this.mPrimaryStreamUrl = url;
			return this;
		}

		/**
		 * The secondary stream url
		 * 
		 * @param url secondary stream url
		 * @return properties object
		 */
		public StreamSwitchProperties secondaryStreamUrl(String url)
		{
			this.mSecondaryStreamUrl = url;
			return this;
		}

		/**
		 * Assign the TestMode string which can be checked
		 *
		 * @param testMode string defining the test mode
		 * @return properties object
		 */
		public StreamSwitchProperties testMode(String testMode)
		{
			this.mTestMode = testMode;
			return this;
		}
	}

	private final StreamManager mStreamManager;
	private final int mFailoverTimeout;
	private final YoProxyServer mProxyServer;

	/**
	 * <p>
	 * Private constructor
	 * </p>
	 * 
	 * @param proxyServer    Proxy server instance for inbound/outbound stream communication
	 * @param streamManager  StreamManager instance for swapping/inspecting stream requests
	 */
	private StreamSwitch(YoProxyServer proxyServer, StreamManager streamManager)
	{
		this.mProxyServer = proxyServer;
		this.mStreamManager = streamManager;
		// The failover timeout follows the proxy request timeout rather than a separate property.
		this.mFailoverTimeout = proxyServer.getRequestTimeout();
		String logTAG = Constant.getLogTag();
	}

	/**
	 * <p>
	 * Create a StreamSwitch instance object which opens streams and can switch to secondary
	 * </p>
	 * 
	 * @param properties Configuration properties object for stream switch
	 * @return Stream switch
	 */
	public static StreamSwitch create(StreamSwitchProperties properties)
	{
		// Returns null, rather than throwing, when there are no properties, no listeners, or the
		// proxy cannot be created.
		if (null == properties)
		{
			YoLog.e(Constant.getLogTag(), "No StreamSwitchProperties provided");

			return null;
		}

		if (null == properties.mListeners || properties.mListeners.length == 0)
		{
			YoLog.e(Constant.getLogTag(), "No listeners provided");

			return null;
		}

		StreamManager streamManager = new StreamManager(properties);
		// The same StreamManager serves as both the request handler and the response handler, so
		// URL substitution and playlist rewriting share one state.
		YoProxyServer proxyServer = YoProxyServer.create(
				streamManager
				, streamManager
				, properties.mConnectTimeout
				, properties.mReadTimeout
				, properties.mRequestTimeout);

		if (null == proxyServer)
		{
			YoLog.e(Constant.getLogTag(), "Proxy creation failed");

			return null;
		}

		// The port must be set before any playlist is rewritten or a primary URL is handed out,
		// since both embed localhost:port.
		streamManager.setPort(proxyServer.getPort());
		StreamSwitch streamSwitch = new StreamSwitch(proxyServer, streamManager);
		proxyServer.addAllListeners(Arrays.asList(properties.mListeners));

		return streamSwitch;
	}

	/**
	 * <p>
	 * start failing over to the secondary stream
	 * </p>
	 *
	 * @return the result of this attempt to failover
	 */
	public StreamManager.FailoverResult failToSecondary()
	{
		mStreamManager.failToSecondary();
		StreamManager.FailoverResult result = mStreamManager.getFailoverResult();
		if (result == StreamManager.FailoverResult.SUCCESS)
		{
			mProxyServer.setFailedOver();
		}
		return result;
	}

	/**
	 * <p>
	 * Get the primary stream url
	 * </p>
	 *
	 * @return primary stream url
	 */
	public String getPrimaryStreamUrl()
	{
		return this.mStreamManager.getPrimaryUrl();
	}

	/**
	 * <p>
	 * Get a enum defining the stream used, Primary or Secondary
	 * </p>
	 *
	 * @return the stream in use
	 */
	public StreamManager.Stream getStream()
	{
		return this.mStreamManager.getStream();
	}

	/**
	 * <p>
	 * Send shutdown signal to proxy server
	 * </p>
	 */
	public void shutdown()
	{
		mProxyServer.shutdown();
	}

}
