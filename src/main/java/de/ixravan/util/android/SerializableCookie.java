package de.ixravan.util.android;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable wrapper for an HttpCookie
 */
public class SerializableCookie implements Serializable {

	/**
	 * Version for serialization
	 */
	static final long serialVersionUID = 251606380854672213L;

	/**
	 * Save map for cookie creation dates
	 */
	public static transient Map<HttpCookie, Long> cookieCreationDates = new HashMap<HttpCookie, Long>();
	
	/**
	 * The wrapped cookie
	 */
	private transient HttpCookie cookie;
	
	/**
	 * The URI of the cookie
	 */
	private transient URI uri;
	
	/**
	 * Constructor
	 * @param uri The URI of the cookie
	 * @param cookie The cookie itself
	 */
	public SerializableCookie(URI uri, HttpCookie cookie) {
		this.uri = uri;
		this.cookie = cookie;
	}
		
	/**
	 * Custom deserialization of the wrapped cookie
	 */
	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		// All instance fields are transient, so this reads no field data, but it must match
		// defaultWriteObject in writeObject.
		in.defaultReadObject();
	
		String name = (String)in.readObject();
		String value = (String)in.readObject();
		HttpCookie httpCookie = new HttpCookie(name, value);	
		httpCookie.setDomain((String)in.readObject());
		httpCookie.setPath((String)in.readObject());
		httpCookie.setVersion(in.readInt());
		long expiry = in.readLong();
		if (expiry == -1) {
			httpCookie.setMaxAge(expiry);
		} else {
			httpCookie.setMaxAge(Math.max(0, expiry - System.currentTimeMillis() / 1000));
		}
		httpCookie.setSecure(in.readBoolean());
		httpCookie.setComment((String)in.readObject());
		
		// Get the URI
		String cookieDomain = null;
		try {
			cookieDomain = httpCookie.getDomain();
			// The URI is rebuilt from the cookie domain. If that fails, uri stays null.
			this.uri = new URI(cookieDomain);
		} catch (URISyntaxException e) {
			String message = "Unable to deserialize cookie, because the syntax of the uri is wrong: " + cookieDomain;
		} catch (Exception e) {
			// Other errors are ignored
		}
		
		this.cookie = httpCookie;
	}
	
	/**
	 * Custom serialization of the wrapped cookie
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		// Must precede the explicit fields, mirroring defaultReadObject in readObject.
		out.defaultWriteObject();
		
		// Write the cookie into the object stream
		out.writeObject(this.cookie.getName());
		out.writeObject(this.cookie.getValue());
		out.writeObject(this.cookie.getDomain());
		out.writeObject(this.cookie.getPath());
		out.writeInt(this.cookie.getVersion());
		// The session marker -1 is written unchanged.
		if(this.cookie.getMaxAge() == -1){
			out.writeLong(this.cookie.getMaxAge());
		} else {
			// Otherwise the stored value is the absolute expiry in epoch seconds. For example,
			// maxAge 3600 with creation at 1,700,000,000,000 ms (1,700,000,000 s) writes
			// 1,700,003,600.
			final long currentTimeInSeconds = System.currentTimeMillis() / 1000;
			long timeStampOfCreationInSeconds = currentTimeInSeconds;
			
			// A cookie may have no creation date. Use the current time in this case
			if (cookieCreationDates.containsKey(cookie)) {
				// The map holds milliseconds. Without an entry the creation time is now, so the
				// lifetime counts from the moment of writing.
				timeStampOfCreationInSeconds = cookieCreationDates.get(cookie) / 1000;
			}
			
			// Store the expiry time of the cookie in seconds
			out.writeLong(this.cookie.getMaxAge() + timeStampOfCreationInSeconds);
		}
		out.writeBoolean(this.cookie.getSecure());
		out.writeObject(this.cookie.getComment());
		
		// Write the uri into the object stream
		out.writeObject(this.uri.toString());
	}
	
	/**
	 * @return The wrapped cookie
	 */
	public HttpCookie getCookie() {
		return cookie;
	}
	
	/**
	 * @return The URI of the cookie
	 */
	public URI getURI() {
		return uri;
	}
}
