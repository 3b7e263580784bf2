package com.velnodex.util.net;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** The answer to a {@link YoHttpRequest}: status, content type, body and the time it took. */
public class YoHttpResponse
{
	private final int mStatus;
	private final String mContentType;
	private final Integer mContentLength;
	private final long mElapsed;
	private byte[] mContent;

	public YoHttpResponse(int status, String contentType, Integer contentLength, byte[] content, long elapsed)
	{
		mStatus = status;
		mContentType = contentType;
		mContentLength = contentLength;
		mContent = content == null ? new byte[0] : content;
		mElapsed = elapsed;
	}

	public boolean isSuccess()
	{
		return mStatus >= 200 && mStatus <= 299;
	}

	public int getStatus()
	{
		return mStatus;
	}

	public byte[] getContent()
	{
		return mContent;
	}

	public void setContent(byte[] content)
	{
		mContent = content;
	}

	/** The length the server announced, or null when it announced none. */
	public Integer getContentLength()
	{
		return mContentLength;
	}

	public long getElapsed()
	{
		return mElapsed;
	}

	/** Writes the response (status line, headers and body) to a client; returns the body length written. */
	public int writeTo(OutputStream outputStream)
	{
		StringBuilder head = new StringBuilder();
		head.append("HTTP/1.1 ").append(mStatus).append(mStatus >= 200 && mStatus <= 299 ? " OK" : " Error").append("\r\n");
		if (mContentType != null)
		{
			head.append("Content-Type: ").append(mContentType).append("\r\n");
		}
		head.append("Content-Length: ").append(mContent.length).append("\r\n");
		head.append("Connection: close\r\n\r\n");
		try
		{
			outputStream.write(head.toString().getBytes(StandardCharsets.US_ASCII));
			outputStream.write(mContent);
			outputStream.flush();
			return mContent.length;
		}
		catch (IOException e)
		{
			return 0;
		}
	}
}
