package com.velnodex.util.net;

import com.velnodex.util.YoLog;
import com.velnodex.util.event.Event;
import com.velnodex.util.event.EventListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local HTTP proxy on the loopback address. The player asks it for {@code http://localhost:PORT/<url>}; it
 * lets the request handler change the url, fetches it, lets the response handler rewrite playlists, answers
 * the player and reports each transfer to the listeners.
 */
public class YoProxyServer
{
	private static final String TAG = "YoProxyServer";

	/** What the response handler found in a playlist it wrote to the client. */
	public static class Result
	{
		public TransferDetails.Type mType;
		public int mLength;
		public int mLevel = -1;
		public int mMediaSequence;
		public int mNumberOfSegments;
		public int mTargetDuration = -1;
		public TransferDetails.ContentValidation mValidation = TransferDetails.ContentValidation.NO_ERROR;

		/** A response the handler did not write (empty or cut short). */
		public Result(int length)
		{
			mLength = length;
		}

		public Result(TransferDetails.Type type, int length)
		{
			mType = type;
			mLength = length;
		}
	}

	private final ResponseHandler mResponseHandler;
	private final RequestHandler mRequestHandler;
	private final int mConnectTimeout;
	private final int mReadTimeout;
	private final int mRequestTimeout;
	private final ServerSocket mServerSocket;
	private final ExecutorService mExecutor = Executors.newCachedThreadPool();
	private final List<EventListener<TransferDetails>> mListeners = new CopyOnWriteArrayList<EventListener<TransferDetails>>();
	private volatile boolean mFailedOver;

	private YoProxyServer(ResponseHandler responseHandler, RequestHandler requestHandler, int connectTimeout,
			int readTimeout, int requestTimeout, ServerSocket serverSocket)
	{
		mResponseHandler = responseHandler;
		mRequestHandler = requestHandler;
		mConnectTimeout = connectTimeout;
		mReadTimeout = readTimeout;
		mRequestTimeout = requestTimeout;
		mServerSocket = serverSocket;
	}

	/** Starts a proxy on a free loopback port; null if no socket could be opened. */
	public static YoProxyServer create(ResponseHandler responseHandler, RequestHandler requestHandler,
			int connectTimeout, int readTimeout, int requestTimeout)
	{
		ServerSocket socket;
		try
		{
			socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		}
		catch (IOException e)
		{
			YoLog.e(TAG, "cannot open proxy socket: " + e);
			return null;
		}
		final YoProxyServer server = new YoProxyServer(responseHandler, requestHandler, connectTimeout, readTimeout,
				requestTimeout, socket);
		server.mExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				server.acceptLoop();
			}
		});
		return server;
	}

	public int getPort()
	{
		return mServerSocket.getLocalPort();
	}

	public int getRequestTimeout()
	{
		return mRequestTimeout;
	}

	public void addAllListeners(List<EventListener<TransferDetails>> listeners)
	{
		mListeners.addAll(listeners);
	}

	/** Marks the transfers reported from now on as made after the failover. */
	public void setFailedOver()
	{
		mFailedOver = true;
	}

	public void shutdown()
	{
		try
		{
			mServerSocket.close();
		}
		catch (IOException ignored)
		{
		}
		mExecutor.shutdownNow();
	}

	private void acceptLoop()
	{
		while (!mServerSocket.isClosed())
		{
			try
			{
				final Socket client = mServerSocket.accept();
				mExecutor.execute(new Runnable()
				{
					@Override
					public void run()
					{
						serve(client);
					}
				});
			}
			catch (SocketException e)
			{
				return; // closed by shutdown
			}
			catch (IOException e)
			{
				YoLog.e(TAG, "accept failed: " + e);
			}
		}
	}

	private void serve(Socket client)
	{
		try (Socket socket = client)
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
			String requestLine = reader.readLine();
			if (requestLine == null)
			{
				return;
			}
			String userAgent = null;
			String header;
			while ((header = reader.readLine()) != null && !header.isEmpty())
			{
				if (header.toLowerCase().startsWith("user-agent:"))
				{
					userAgent = header.substring("user-agent:".length()).trim();
				}
			}
			String[] parts = requestLine.split(" ");
			OutputStream out = socket.getOutputStream();
			if (parts.length < 2 || !parts[1].startsWith("/"))
			{
				new YoHttpResponse(400, null, null, null, 0).writeTo(out);
				return;
			}
			YoHttpRequest request = new YoHttpRequest(parts[1].substring(1), userAgent, mConnectTimeout, mReadTimeout,
					mRequestTimeout);
			if (!mRequestHandler.handleRequest(request))
			{
				new YoHttpResponse(404, null, null, null, 0).writeTo(out);
				return;
			}
			YoHttpResponse response = YoHttpConnection.fetch(request);
			Result result = response.isSuccess() ? mResponseHandler.handleResponse(request, response, out) : null;
			TransferDetails.Type type;
			if (result == null || result.mType == null)
			{
				int length = response.writeTo(out);
				type = mResponseHandler.getUrlType(request.getUrl());
				if (result == null)
				{
					result = new Result(length);
				}
			}
			else
			{
				type = result.mType;
			}
			report(new TransferDetails(request.getUrl(), type, response.getStatus(), response.getElapsed(),
					result.mLength, result.mLevel, result.mMediaSequence, result.mNumberOfSegments,
					result.mTargetDuration, result.mValidation, mFailedOver));
		}
		catch (IOException e)
		{
			YoLog.e(TAG, "proxy request failed: " + e);
		}
	}

	private void report(TransferDetails details)
	{
		for (EventListener<TransferDetails> listener : mListeners)
		{
			listener.handle(new Event<TransferDetails>(details));
		}
	}
}
