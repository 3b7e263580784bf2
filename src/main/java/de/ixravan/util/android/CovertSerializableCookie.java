package de.ixravan.util.android;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;
import java.net.URI;

/**
 * One entry of the cookie file: the URI the cookie is stored under and the cookie. Written like
 * SerializableCookie (expiry as absolute epoch seconds, -1 for a session cookie), but the URI
 * is read back from the stream instead of being rebuilt from the cookie domain.
 */
public class CovertSerializableCookie implements Serializable {

	static final long serialVersionUID = 1L;

	private transient HttpCookie cookie;

	private transient URI uri;

	public CovertSerializableCookie(URI uri, HttpCookie cookie) {
		this.uri = uri;
		this.cookie = cookie;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		out.writeObject(cookie.getName());
		out.writeObject(cookie.getValue());
		out.writeObject(cookie.getDomain());
		out.writeObject(cookie.getPath());
		out.writeInt(cookie.getVersion());
		if (cookie.getMaxAge() == -1) {
			out.writeLong(-1);
		} else {
			long createdInSeconds = System.currentTimeMillis() / 1000;
			Long created = SerializableCookie.cookieCreationDates.get(cookie);
			if (created != null) {
				createdInSeconds = created / 1000;
			}
			out.writeLong(cookie.getMaxAge() + createdInSeconds);
		}
		out.writeBoolean(cookie.getSecure());
		out.writeObject(cookie.getComment());
		out.writeObject(uri.toString());
	}

	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		in.defaultReadObject();
		HttpCookie httpCookie = new HttpCookie((String) in.readObject(), (String) in.readObject());
		httpCookie.setDomain((String) in.readObject());
		httpCookie.setPath((String) in.readObject());
		httpCookie.setVersion(in.readInt());
		long expiry = in.readLong();
		httpCookie.setMaxAge(expiry == -1 ? -1 : expiry - System.currentTimeMillis() / 1000);
		httpCookie.setSecure(in.readBoolean());
		httpCookie.setComment((String) in.readObject());
		this.uri = URI.create((String) in.readObject());
		this.cookie = httpCookie;
	}

	public HttpCookie getCookie() {
		return cookie;
	}

	public URI getURI() {
		return uri;
	}
}
