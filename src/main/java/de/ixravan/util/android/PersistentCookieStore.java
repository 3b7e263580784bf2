package de.ixravan.util.android;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A persistent cookie store which implements the CookieStore interface.
 * Cookies are serialized to an object stream file.
 */
public class PersistentCookieStore implements CookieStore {
	/**
	 * Cookie store which maps urls to a set of cookies
	 */
	private Map<URI, Set<HttpCookie>> cookies = new HashMap<URI, Set<HttpCookie>>();

	/**
	 * File path of the cookie file
	 */
	private File cookieFile;

	/**
	 * Boolean, if the cookie store should produce debug messages
	 */
	boolean debug = false;

	/**
	 * Old cookie file path Object
	 */
	private File oldCookieFilePath;

	/**
	 * Site.
	 */
	private String site;

	/**
	 * Constructor
	 * 
	 * @param cookieFilePath
	 *            The path to where the cookie file should be read and written
	 *            to.
	 * @throws IOException
	 *             Thrown if the cookie file cannot be written.
	 */
	public PersistentCookieStore(File cookieFilePath, File oldCookieFilePath,
			String site) throws IOException {
		if (debug) {
			String message = "creating new cookie store " + this.hashCode();
		}

		// Create the directory of the cookie file path if it does not exist
		cookieFilePath.mkdirs();
		// Build the path of the cookie file
		cookieFile = new File(cookieFilePath.getAbsolutePath() + File.separator
				+ ".cookie.ser");

		// A missing file is created and written at once, so it holds a valid object stream header
		// before readCookies opens it.
		if (!cookieFile.exists()) {
			if (debug) {
				String message = "cookieFile does not exists -> creating new one! " + this.hashCode();
			}

			cookieFile.createNewFile();
			writeCookies();
		}

		// Save site
		this.site = site;
		// site and oldCookieFilePath must be set before the migration below, which reads both.
		this.oldCookieFilePath = oldCookieFilePath;

		// Load the persisted cookies first, so the writes during migration keep them.
		readCookies();
		// Migrate the cookies of the old cookie file
		insertApacheCookie(readOldCookies());

		// readCookies clears the map and reloads it from the file. Migrated cookies survive
		// because add() already wrote them to the file.
		readCookies();
	}

	/**
	 * Returns the store behind the process-wide CookieHandler. If no default handler exists, it
	 * installs a CookieManager backed by this store and returns this. If the default is a
	 * CookieManager, its policy is forced to ACCEPT_ALL as a side effect and its store is
	 * returned. Any other handler type, or a SecurityException, yields null.
	 */
	private CookieStore getDefaultCookieStore() {
		try {
			if (CookieHandler.getDefault() == null) {
				CookieHandler.setDefault(new CookieManager(this,
						CookiePolicy.ACCEPT_ALL));

				return this;
			} else if (CookieHandler.getDefault() instanceof CookieManager) {
				CookieManager cm = (CookieManager) CookieHandler.getDefault();

				cm.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

				return cm.getCookieStore();
			} else {
				String message = "getDefaultCookieStore - "
						+ "Default cookie Handler is not an instance of CookieManager: "
						+ CookieHandler.getDefault().getClass().getName();
			}
		} catch (SecurityException e) {

		}

		return null;
	}

	public static URI getEffectiveURI(URI uri) {
		URI effectiveURI;
		try {
			effectiveURI = new URI("http", uri.getHost(), null, null, null);
		} catch (URISyntaxException e) {
			effectiveURI = uri;
		}
		return effectiveURI;
	}

	private boolean insertApacheCookie(List<HttpCookie> oldCookies) {
		if (oldCookies == null || oldCookies.size() == 0)
			return false;

		Iterator<HttpCookie> oldCookiesIter = oldCookies.iterator();
		while (oldCookiesIter.hasNext()) {
			try {
				HttpCookie cookie = oldCookiesIter.next();
				// Save cookie for http://ssl-<site><domain suffix>
				URI sslDomain = new URI("http://" + "ssl-" + site
						+ cookie.getDomain().toString()
								.substring(cookie.getDomain().toString().indexOf(".")));
				// add() drops expired and session cookies, so only cookies with an explicit
				// lifetime survive migration.
				add(sslDomain, cookie);

				// Save cookie for http://<site><domain suffix>
				URI domain = new URI("http://" + site
						+ cookie.getDomain().toString()
								.substring(cookie.getDomain().toString().indexOf(".")));
				add(domain, cookie);

			} catch (URISyntaxException e) {
				e.printStackTrace();
				// The first malformed URI stops the migration, and cookies already added stay in
				// the store.
				return false;
			}
		}

		return true;
	}

	/**
	 * Reads Cookies out of the old Cookie file.
	 * 
	 * @return List with the cookies out of the old file, or null if there is
	 *         no old file.
	 */
	@SuppressWarnings("unchecked")
	private List<HttpCookie> readOldCookies() {
		// Create the directory of the cookie file path if it does not exist
		oldCookieFilePath.mkdirs();
		// Build the path of the old cookie file
		File oldCookieFile = new File(oldCookieFilePath.getAbsolutePath()
				+ File.separator + ".cookie.ser");

		// Check for existing cookie file
		if (!oldCookieFile.exists()) {
			// A null result is treated by insertApacheCookie as nothing to migrate.
			return null;
		}

		// Build list for old Cookies.
		List<HttpCookie> oldCookies = new ArrayList<HttpCookie>();
		// Stays null when opening fails, so the finally block knows whether there is a stream to
		// close.
		ObjectInputStream oldCookieObjectStream = null;

		// Read out the contents of the old Cookie-File and write them into new
		// Set.
		try {
			oldCookieObjectStream = new ObjectInputStream(new FileInputStream(
					oldCookieFile));

			// Read the first two cookies of the old file.
			for (int i = 0; i < 2; i++) {
				// At most two objects are read, and each must be a SerializableCookie. Any other
				// type ends the loop through the generic catch.
				oldCookies.add(((SerializableCookie) oldCookieObjectStream
						.readObject()).getCookie());
				if (debug) {
					String message = "Cookie Migration - Cookie info    "
									+ "Cookie Name: "
									+ oldCookies.get(oldCookies.size() - 1)
											.getName()
									+ "   "
									+ "Cookie Value: "
									+ oldCookies.get(oldCookies.size() - 1)
											.getValue()
									+ "   "
									+ "Cookie Path: "
									+ oldCookies.get(oldCookies.size() - 1)
											.getPath()
									+ "   "
									+ "Cookie Domain: "
									+ oldCookies.get(oldCookies.size() - 1)
											.getDomain()
									+ "   "
									+ "Cookie Maxage: "
									+ oldCookies.get(oldCookies.size() - 1)
											.getMaxAge()
									+ "   "
									+ "Cookie Comment: "
									+ oldCookies.get(oldCookies.size() - 1)
											.getComment()
									+ "   "
									+ "Cookie Secury: "
									+ oldCookies.get(oldCookies.size() - 1)
											.getSecure()
									+ "   "
									+ "Cookie Version: "
									+ oldCookies.get(oldCookies.size() - 1)
											.getVersion()
									+ "   "
									+ "Cookie CommentURI: "
									+ oldCookies.get(oldCookies.size() - 1)
											.getCommentURL();
				}
			}
			// The old file is deleted only after both reads succeed. On EOF or any error it stays
			// in place, and the cookies read so far are still returned.
			oldCookieFile.delete();

		} catch (EOFException e) {
			String message = "Cookie Migration - end of old cookie file "
					+ oldCookieFile + " reached.";
			e.printStackTrace();
		} catch (Exception e) {
			String message = "Cookie Migration ERROR: "
					+ e.toString();
			e.printStackTrace();
		} finally {
			// Close the cookie stream
			if (oldCookieObjectStream != null) {
				try {
					oldCookieObjectStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Return the list of Cookies.
		return oldCookies;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.net.CookieStore#add(java.net.URI, java.net.HttpCookie)
	 */
	@Override
	public synchronized void add(URI uri, HttpCookie cookie) {
		// The given cookie may not be null
		if (cookie == null) {
			// Rejects a null cookie before anything is stored.
			throw new NullPointerException("Parameter cookie may not be null");
		}

		// If the cookie already has expired ignore it
		if (cookie.hasExpired()) {
			if (debug) {
				String message = "add - Cookie expired URI: "
								+ uri.toString() + " name " + cookie.getName()
								+ " maxage " + cookie.getMaxAge() + " value "
								+ cookie.getValue();
			}
			return;
		}

		// If maxAge is -1 it counts a session cookie. This cookies should be
		// ignored also
		if (cookie.getMaxAge() == -1) {
			// Session cookies, with maxAge -1, are never stored, so everything held here can be
			// persisted.
			if (debug) {
				String message = "add - Cookie ignored expired URI: "
								+ uri.toString() + " name " + cookie.getName()
								+ " maxage " + cookie.getMaxAge() + " value "
								+ cookie.getValue();
			}
			return;
		}

		// Add the cookie to the cookie store
		uri = getEffectiveURI(uri);

		// Keys come from getEffectiveURI, so all cookies of one host share a set whatever their
		// path or scheme.
		if (!cookies.containsKey(uri))
			cookies.put(uri, new HashSet<HttpCookie>());

		if (debug) {
			String message = "add - adding cookie "
					+ uri.toString() + " name " + cookie.getName()
					+ " maxage " + cookie.getMaxAge() + " value "
					+ cookie.getValue();
		}

		// HttpCookie equality compares name, domain and path only. A cookie with the same three
		// values but a new value counts as present and does not replace the stored one.
		if (!cookies.get(uri).contains(cookie)) {
			cookies.get(uri).add(cookie);
			// The creation time goes into the static map shared with SerializableCookie, which
			// turns max-age into an absolute expiry on write.
			SerializableCookie.cookieCreationDates.put(cookie,
					System.currentTimeMillis());
			// The whole file is rewritten for every newly added cookie.
			writeCookies();
		} else if (debug) {
			String message = "add - cookie already in cookie store "
					+ uri.toString()
					+ " name "
					+ cookie.getName()
					+ " maxage "
					+ cookie.getMaxAge()
					+ " value " + cookie.getValue();
		}
	}

	/**
	 * Copies the cookies of the default cookie store for the given uri into
	 * this cookie store.
	 */
	public void addDefaultCookiesToSpringCookieStore(URI uri) {
		if (uri == null)
			return;

		uri = getEffectiveURI(uri);

		if (debug) {
			String message = "addDefaultCookies - URI " + uri;
		}

		CookieStore store = getDefaultCookieStore();

		if (store == null) {
			// No default cookie store available.
			return;
		} else if (store.equals(this)) {
			// The default store is this store itself when this store backs the default handler, so
			// there is nothing to copy.
			return;
		}

		// Locks the map object, while add() and get() lock this store instance.
		synchronized (cookies) {
			List<HttpCookie> defaultCookies = store.get(uri);
			List<HttpCookie> springCookies = get(uri);

			if (defaultCookies != null) {
				for (HttpCookie cookie : defaultCookies) {
					if (cookie.hasExpired()) {
						if (debug) {
							String message = "addDefaultCookies - Cookie expired URI: "
											+ uri.toString()
											+ " name "
											+ cookie.getName()
											+ " maxage "
											+ cookie.getMaxAge()
											+ " value " + cookie.getValue();
						}

						continue;
					}

					// If maxAge is -1 it counts a session cookie. This cookies
					// should be
					// ignored also
					if (cookie.getMaxAge() == -1) {
						if (debug) {
							String message = "addDefaultCookies - Cookie ignored expired URI: "
											+ uri.toString()
											+ " name "
											+ cookie.getName()
											+ " maxage "
											+ cookie.getMaxAge()
											+ " value " + cookie.getValue();
						}

						continue;
					}

					if (springCookies == null) {
						if (debug) {
							String message = "addDefaultCookies - adding cookie for URI " + uri + " name " + cookie.getName();
						}

						add(uri, cookie);

						if (debug) {
							String message = "addDefaultCookies - " + get(uri).size() + " cookie for uri " + uri
									+ " in persistent cookie store";
						}

						continue;
					} else if (springCookies.contains(cookie)) {
						if (debug) {
							String message = "addDefaultCookies - cookie already in cookie store "
									+ uri
									+ " name "
									+ cookie.getName()
									+ " maxage "
									+ cookie.getMaxAge()
									+ " value " + cookie.getValue();
						}

						continue;
					} else {
						if (debug) {
							String message = "addDefaultCookies - adding cookie for URI " + uri + " name " + cookie.getName();
						}

						add(uri, cookie);

						if (debug) {
							String message = "addDefaultCookies - " + get(uri).size() + " cookie for uri " + uri
									+ " in persistent cookie store";
						}
					}
				}
			}
		}
	}

	/**
	 * Copies the cookies of this cookie store for the given uri into the
	 * default cookie store.
	 */
	public void addSpringCookiesToDefaultCookieStore(URI uri) {
		if (uri == null)
			return;

		uri = getEffectiveURI(uri);

		if (debug) {
			String message = "addSpringCookies - URI " + uri;
		}

		CookieStore store = getDefaultCookieStore();

		if (store == null) {
			// No default cookie store available.
			return;
		} else if (store.equals(this)) {
			return;
		}

		// Expired cookies are only flagged inside the loop and purged after the lock is released.
		boolean clearExpired = false;

		synchronized (cookies) {
			List<HttpCookie> defaultCookies = store.get(uri);
			List<HttpCookie> springCookies = get(uri);

			if (springCookies != null) {
				for (HttpCookie cookie : springCookies) {
					if (cookie.hasExpired()) {
						if (debug) {
							String message = "addSpringCookies - cookie for URI " + uri
											+ " name "
											+ cookie.getName()
											+ " has expired";
						}

						// Delete expired cookies.
						clearExpired = true;
					} else if (defaultCookies != null
							&& defaultCookies.contains(cookie)) {
						if (debug) {
							String message = "addSpringCookies - cookie for URI " + uri
											+ " already exists in default cookie store";
						}

						continue;
					} else {
						if (debug) {
							String message = "addSpringCookies - adding cookie for URI " + uri + " name " + cookie.getName();
						}

						store.add(uri, cookie);
						if (debug) {
							String message = store.get(uri).size() + " cookie for uri " + uri
									+ " in default cookie store";
						}
					}
				}
			}
		}

		// clearExpired also removes them from the default store.
		if (clearExpired) {
			clearExpired();
		}
	}

	/**
	 * Removes all cookies that has expired
	 */
	public synchronized void clearExpired() {
		boolean removed = false;

		// May install this store as the default handler as a side effect.
		CookieStore defaultCookieStore = getDefaultCookieStore();

		for (URI uri : cookies.keySet()) {
			Iterator<HttpCookie> cookieIterator = cookies.get(uri).iterator();

			while (cookieIterator.hasNext()) {
				HttpCookie cookie = cookieIterator.next();

				if (debug) {
					String message = "clearExpired - checking cookie URI: "
									+ uri.toString()
									+ " name "
									+ cookie.getName()
									+ " maxAge "
									+ cookie.getMaxAge()
									+ " maxage "
									+ cookie.getMaxAge()
									+ " value " + cookie.getValue();
				}

				if (cookie.hasExpired()) {
					if (debug) {
						String message = "clearExpired - Cookie expired URI: "
										+ uri.toString()
										+ " name "
										+ cookie.getName()
										+ " maxage "
										+ cookie.getMaxAge()
										+ " value " + cookie.getValue();
					}

					// Removing through the iterator keeps the iteration over the set valid. A host
					// key stays in the map even when its set becomes empty.
					cookieIterator.remove();
					removed = true;

					if (defaultCookieStore != null
							&& !defaultCookieStore.equals(this)) {
						if (debug) {
							String message = "clearExpired - Cookie expired and will be removed from default cookie store URI: "
											+ uri.toString()
											+ " name "
											+ cookie.getName()
											+ " maxage "
											+ cookie.getMaxAge()
											+ " value " + cookie.getValue();
						}
						// The uri here is the per-host key, not the original request URI.
						defaultCookieStore.remove(uri, cookie);
					}
				}
			}
		}

		// The file is rewritten only when something was removed.
		if (removed) {
			writeCookies();
		}
	}

	/**
	 * Identity equality, which the store.equals(this) checks rely on.
	 */
	@Override
	public boolean equals(Object other) {
		return super.equals(other);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.net.CookieStore#get(java.net.URI)
	 */
	@Override
	public synchronized List<HttpCookie> get(URI uri) {
		// Every lookup first purges expired cookies. This may rewrite the file and install a
		// default handler.
		clearExpired();
		uri = getEffectiveURI(uri);

		if (cookies.containsKey(uri)) {
			for (HttpCookie cookie : cookies.get(uri)) {
				if (debug) {
					String message = "get - found cookie for "
									+ uri.toString() + " expired: "
									+ cookie.hasExpired() + " name "
									+ cookie.getName() + " maxage "
									+ cookie.getMaxAge() + " value "
									+ cookie.getValue();
				}
			}

			// Returns a copy, so callers cannot change the internal set. An unknown host gives an
			// empty list, never null.
			List<HttpCookie> resultCookies = new ArrayList<HttpCookie>();
			resultCookies.addAll(cookies.get(uri));

			return resultCookies;
		} else {
			return new ArrayList<HttpCookie>();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.net.CookieStore#getCookies()
	 */
	@Override
	public List<HttpCookie> getCookies() {
		// Migrated cookies sit under two hosts, so the same cookie can appear twice in this list.
		synchronized (cookies) {
			List<HttpCookie> copy = new ArrayList<HttpCookie>();

			Iterator<Set<HttpCookie>> cookieIterator = cookies.values()
					.iterator();
			while (cookieIterator.hasNext()) {
				Set<HttpCookie> cookieSet = cookieIterator.next();
				copy.addAll(cookieSet);
			}

			return copy;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.net.CookieStore#getURIs()
	 */
	@Override
	public List<URI> getURIs() {
		List<URI> uris = new ArrayList<URI>();

		uris.addAll(cookies.keySet());

		return uris;
	}

	/**
	 * Reads existing cookies from the given cookie file and saves them internal
	 * into this cookie manager
	 */
	@SuppressWarnings("unchecked")
	protected synchronized void readCookies() {
		if (!cookieFile.exists()) {
			String message = "readCookies - Cookie file "
					+ cookieFile + " does not exist.";

			return;
		}

		// Clear all present cookies
		cookies.clear();

		// Load the present cookies
		ObjectInputStream cookieObjectStream = null;

		// Any other failure, such as a corrupt stream or a wrong class, stops reading, and cookies
		// read so far remain.
		try {
			// Create the file input stream
			cookieObjectStream = new ObjectInputStream(new FileInputStream(
					cookieFile));

			// Iterate all rows of the cookie object stream, until an exception
			// occurs (which most probably is the end of the file reached
			// exception)
			while (true) {
				// Each object of the stream is a CovertSerializableCookie
				// holding the uri and the cookie
				CovertSerializableCookie cookie = (CovertSerializableCookie) cookieObjectStream.readObject();

				// If no cookie object has been read this is the end of the
				// cookie file reached
				if (cookie == null) {
					// readObject returns null only if a null was written. The normal end of the
					// file arrives as an EOFException.
					break;
				}

				if (debug) {
					String message = "readCookies - reading cookie URI: "
							+ cookie.getURI().toString()
							+ " name "
							+ cookie.getCookie().getName()
							+ " maxage "
							+ cookie.getCookie().getMaxAge()
							+ " value " + cookie.getCookie().getValue();
				}

				if (cookie.getCookie().hasExpired()) {
					// If the cookie already has expired ignore it
					continue;
				} else if (cookie.getCookie().getMaxAge() == -1) {
					// If maxAge is -1 it counts a session cookie. This cookies
					// should be
					// ignored also
					continue;
				}

				// Add the cookie to the internal store
				if (!cookies.containsKey(cookie.getURI())) {
					cookies.put(cookie.getURI(), new HashSet<HttpCookie>());
				}

				// On load, the creation time is recorded as the time of reading.
				SerializableCookie.cookieCreationDates.put(cookie.getCookie(),
						System.currentTimeMillis());
				cookies.get(cookie.getURI()).add(cookie.getCookie());
			}

		} catch (EOFException e) {
			String message = "readCookies - end of cookie file "
					+ cookieFile + " reached.";

			// Nothing to do. This exception is needed to detect the end of the
			// file
		} catch (Exception e) {
			// Read errors are ignored
		} finally {
			// Close the cookie stream
			if (cookieObjectStream != null) {
				try {
					cookieObjectStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.net.CookieStore#remove(java.net.URI, java.net.HttpCookie)
	 */
	@Override
	public synchronized boolean remove(URI uri, HttpCookie cookie) {
		uri = getEffectiveURI(uri);

		if (debug) {
			String message = "remove - removing cookie "
							+ uri.toString() + " expired "
							+ cookie.hasExpired() + " name "
							+ cookie.getName() + " maxage "
							+ cookie.getMaxAge() + " value "
							+ cookie.getValue();
		}

		if (cookies.containsKey(uri)) {
			boolean result = cookies.get(uri).remove(cookie);

			if (result)
				SerializableCookie.cookieCreationDates.remove(cookie);
			// The file is not rewritten here. It changes on the next writeCookies call.
			return result;
		} else {
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.net.CookieStore#removeAll()
	 */
	@Override
	public boolean removeAll() {
		cookies.clear();
		// The creation map is static, so this clears the entries of every store in the process.
		SerializableCookie.cookieCreationDates.clear();

		writeCookies();

		// Always reports success, and write errors stay silent.
		return true;
	}

	/**
	 * Sets the debug boolean
	 * 
	 * @param debug
	 *            True, if debug messages should be shown, else false
	 */
	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	/**
	 * Writes all existing stored cookies into the cookie file.
	 */
	protected synchronized void writeCookies() {
		// Open an ObjectOutputStream to save the cookies
		try {
			// Opening the stream truncates the file, so if a write fails part way, the file holds
			// only the cookies written so far.
			ObjectOutputStream wos = new ObjectOutputStream(
					new FileOutputStream(cookieFile));

			// Iterate through all uris
			Iterator<URI> uriIterator = cookies.keySet().iterator();
			while (uriIterator.hasNext()) {
				URI uri = uriIterator.next();

				// Iterate through all cookies of the given uri
				Iterator<HttpCookie> cookieIterator = cookies.get(uri)
						.iterator();
				while (cookieIterator.hasNext()) {
					HttpCookie cookie = cookieIterator.next();
					// Same filter as add() and readCookies, so the file never holds expired or
					// session cookies.
					if (cookie.hasExpired() || cookie.getMaxAge() == -1) {
						// Do not persist expired or session cookies

					} else {
						// Entries are written one after another with no end marker. readCookies
						// stops at EOF.
						wos.writeObject(new CovertSerializableCookie(uri,
								cookie));
						if (debug) {
							String message = "writeCookies - Writing cookie "
									+ uri
									+ " name "
									+ cookie.getName()
									+ " maxage "
									+ cookie.getMaxAge()
									+ " value "
									+ cookie.getValue();
						}
					}
				}
			}

			wos.flush();
			wos.close();
		} catch (IOException e) {
			// Write errors are ignored
		}
	}

}
