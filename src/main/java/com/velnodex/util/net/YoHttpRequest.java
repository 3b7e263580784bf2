package com.velnodex.util.net;

/** One GET request: the url (a request handler may replace it), user agent and timeouts in milliseconds. */
public class YoHttpRequest
{
	private String mUrl;
	private final String mUserAgent;
	private final int mConnectTimeout;
	private final int mReadTimeout;
	private final int mRequestTimeout;

	public YoHttpRequest(String url, String userAgent, int connectTimeout, int readTimeout, int requestTimeout)
	{
		mUrl = url;
		mUserAgent = userAgent;
		mConnectTimeout = connectTimeout;
		mReadTimeout = readTimeout;
		mRequestTimeout = requestTimeout;
	}

	public String getUrl()
	{
		return mUrl;
	}

	public void seturl(String url)
	{
		mUrl = url;
	}

	public String getUserAgent()
	{
		return mUserAgent;
	}

	public int getConnectTimeout()
	{
		return mConnectTimeout;
	}

	public int getReadTimeout()
	{
		return mReadTimeout;
	}

	public int getRequestTimeout()
	{
		return mRequestTimeout;
	}
}
