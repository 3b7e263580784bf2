package com.velnodex.util.net;

/** Sees each proxied request before it is sent; may change its url. False refuses the request. */
public interface RequestHandler
{
	boolean handleRequest(YoHttpRequest request);
}
