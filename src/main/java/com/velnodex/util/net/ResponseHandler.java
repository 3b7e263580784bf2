package com.velnodex.util.net;

import java.io.OutputStream;

/**
 * Sees each proxied response. It may rewrite the response and write it to the client itself, returning
 * what it found; null (or a result without a type) leaves the proxy to pass the response on unchanged.
 */
public interface ResponseHandler
{
	YoProxyServer.Result handleResponse(YoHttpRequest request, YoHttpResponse response, OutputStream outputStream);

	TransferDetails.Type getUrlType(String url);
}
