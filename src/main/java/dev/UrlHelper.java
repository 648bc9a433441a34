package dev;

import dev.util.DelimiterStringTokenizer;
import dev.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Helper service for Url related tasks.
 */
public class UrlHelper
{

	public static final String defaultName = decodeString(decodeChars(""));
	public static final String emptyValue = "";
	public static final String emptySeparator = "";
	public static final String emptyPrefix = "";
	public static final String emptySuffix = "";
	/** Result code value indicating a successful check */
	public static final int successCode = 0;
	public static final int unknownHostCode = -1;
	public static final int fileNotFoundCode = -2;
	public static final int malformedUrlCode = -3;
	public static final int ioErrorCode = -4;
	public static final int unexpectedErrorCode = -5;
	public static final String namePattern = decodeString(decodeChars(""));
	public static final String[] knownNames = {
		decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
	};

	// Internal Constants

	private static final String[] encodedStrings = {
		decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
		, decodeString(decodeChars(""))
	};

	/**
	 * Checks for a valid Url string.
	 *
	 * If the string is a Url, a connection is opened to it and its input
	 * stream is fetched to ensure the Url can be reached. The content type
	 * hint derived from the Url itself is then compared with the content type
	 * reported by the server; a mismatch is reported as fileNotFoundCode.
	 *
	 * If the string is not a Url, it is treated as a file path and
	 * fileNotFoundCode is returned when that file does not exist.
	 * @param urlString The Url String to check
	 * @return An int result value indicating success or one of the error codes.
	 */
	public static int checkUrl(final String urlString)
	{
		int result = successCode;
		if (isUrl(urlString)) {
			InputStream in = null;
			try {
				URL url = new URL(urlString);
				URLConnection conn = url.openConnection();
				in = conn.getInputStream();
				ContentTypeInfo urlCti = ContentTypeInfo.forUrl(url);
				DelimiterStringTokenizer parser = null;
				String contentType = conn.getContentType();
				if(contentType != null) {
					parser = new DelimiterStringTokenizer(';');
					List tokens = parser.tokenize(contentType);
					if(tokens.size() > 0) {
						contentType = (String) tokens.get(0);
					}
				}
				if(urlCti != null && contentType != null && !urlCti.getContentType().equals(contentType)) {
					result = fileNotFoundCode;
				}
			} catch(UnknownHostException uhe) {
				result = unknownHostCode;
			} catch(FileNotFoundException fnfe) {
				result = fileNotFoundCode;
			} catch(MalformedURLException mue) {
				result = malformedUrlCode;
			} catch(IOException ioe) {
				result = ioErrorCode;
			} catch(Exception e) {
				result = unexpectedErrorCode;
			} finally {
				try {
					if(in != null) {
						in.close();
					}
				} catch(Exception e) {
					System.out.println(e);
				}
			}
		} else {
			if(!new File(urlString).exists()) {
				result = fileNotFoundCode;
			}
		}
		return result;
	}

	/**
	 * Determines if the supplied string is presumed to be a valid Url.
	 * Attempts to create a URL object by passing the string to the URL
	 * constructor. Exceptions generated are ignored and false is returned.
	 * @param url The string to test.
	 * @return boolean indicating whether or not the supplied string could be
	 * successfully used to create a valid URL instance. The boolean is simply
	 * true if the URL instance created is non-null and its protocol is non-null.
	 * This does NOT actually test the source reference of the string!
	 */
	public static boolean isUrl(final String url)
	{
		boolean retval = false;
		if ((url != null) && (url.trim().length() > 0)) {
			try {
				URL checkUrl = new URL(url);
				retval = checkUrl.getProtocol() != null;
			} catch (Exception e) {
				// nothing to do...default return value takes care of it
			}
		}
		return retval;
	}

	/**
	 * Gets the path segments of the url, split on the separator. The last
	 * segment is only kept when the path ends with the separator.
	 * @param url The url whose path is split.
	 * @return The path segments.
	 */
	public static String[] getPathSegments(URL url)
	{
		String urlPath = url.getPath();
		StringTokenizer st = new StringTokenizer(urlPath, emptySeparator);
		List tokens = new ArrayList<String>();
		while (st.hasMoreTokens()) {
			String tok = st.nextToken();
			if (st.hasMoreTokens() || urlPath.endsWith(emptySeparator)) {
				tokens.add(tok);
			}
		}
		return (String[]) tokens.toArray(new String[tokens.size()]);
	}

	/**
	 * Gets a HashMap of the query parameters of the url. Keys and values are
	 * decoded with urlDecode; a parameter without a value maps to an empty
	 * string.
	 * @param url The url whose query is read.
	 * @return The decoded parameters, empty if the url has no query.
	 */
	public static HashMap getQueryParams(URL url)
	{
		HashMap result = new HashMap();
		String qry = url.getQuery();
		if (qry != null) {
			StringTokenizer tokens = new StringTokenizer(qry, emptySeparator);
			String token, key, value = null;
			int idx;
			while (tokens.hasMoreTokens()) {
				token = tokens.nextToken();
				// get key and value
				if (token.indexOf(emptyValue) < 0) {
					key = token;
					value = emptyValue;
				} else {
					idx = token.indexOf(emptyValue);
					key = token.substring(0, idx);
					value = token.substring(idx + 1);
				}
				result.put(urlDecode(key), urlDecode(value));
			}
		}
		return result;
	}

	/**
	 * Decodes '+' as a space and '%' followed by two hex digits as the
	 * character with that code; any other '%' is kept as it is.
	 */
	public static String urlDecode(String value)
	{
		StringBuffer decoded = new StringBuffer();
		char[] buf = new char[2];
		for (int i = 0; i < value.length(); i++) {
			switch (value.charAt(i)) {
			case '+':
				decoded.append(' ');
				break;
			case '%':
				if (i + 2 < value.length() && Character.digit(value.charAt(i + 1), 16) >= 0
						&& Character.digit(value.charAt(i + 2), 16) >= 0) {
					value.getChars(++i, ++i + 1, buf, 0);
					decoded.append((char) Integer.parseInt(new String(buf), 16));
				} else {
					decoded.append('%');
				}
				break;
			default:
				decoded.append(value.charAt(i));
				break;
			}
		}
		return decoded.toString();
	}

	public static void main(String[] args)
	{
		System.out.println(UrlHelper.validateName(UrlHelper.encodedStrings[0]));
	}

	/**
	 * Returns one of the internal strings for the first check the mapping
	 * value fails, or null if it passes all checks.
	 */
	public static String validateName(String mappingValue)
	{
		String result = null;
		String[] splits = mappingValue.split("");
		if (splits.length != 2)
			result = encodedStrings[1];
		else if (StringUtils.noValue(splits[0]))
			result = encodedStrings[3];
		else if (StringUtils.noValue(splits[1]))
			result = encodedStrings[5];
		else if (splits[1].split(encodedStrings[2]).length < 2)
			result = encodedStrings[6];
		else if (!mappingValue.matches(namePattern))
			result = encodedStrings[4];
		return result;
	}

	/**
	 * Set of the known names, filled from knownNames.
	 */
	protected static Set      knownNameSet;

	static {
		knownNameSet = new HashSet();
		for (int i = 0; i < knownNames.length; i++) {
			knownNameSet.add(knownNames[i]);
		}
	}

	/**
	 * Checks a name to determine if it looks like a known name. The name must
	 * consist of two parts, and the second part must split into at least two
	 * pieces. Starting with the last piece, the pieces are joined from the end
	 * (lower-cased) and each result is looked up in the known name set.
	 * @param name The name to use in the knownness determination.
	 * @return boolean indicating whether or not one of the joined pieces is a
	 *         known name.
	 * @throws IllegalArgumentException If the name does not have two parts,
	 *         its second part is empty or splits into fewer than two pieces.
	 */
	public static boolean isKnownName(String name)
	{
		boolean retval = false;
		String[] splits = name.split("");
		if (splits.length == 2) {
			String[] concatValues = null;
			if (!StringUtils.noValue(splits[1])) {
				concatValues = splits[1].split(encodedStrings[2]);
				if (concatValues.length >= 2) {
					String namePart = null;
					for (int i = concatValues.length - 1; !retval && i >= 0; i--) {
						if (namePart == null) {
							namePart = concatValues[i].toLowerCase();
						} else {
							namePart = concatValues[i].toLowerCase() + emptySeparator + namePart;
						}
						retval = knownNameSet.contains(namePart);
					}
				} else {
					fail(name);
				}
			} else {
				fail(name);
			}
		} else {
			fail(name);
		}
		return retval;
	}

	/**
	 * Called by isKnownName method to bomb out if the name is missing or is in an unexpected format.
	 * @param name The name that needs to be properly formatted.
	 */
	protected static void fail(String name) {
		throw new IllegalArgumentException(encodedStrings[7] + name);
	}

	private static char[] decodeChars(String s) {
		char[] result = s.toCharArray();
		// single characters get an extra mask on top of the per-position key
		if (result.length < 2) {
			if (result.length != 0) {
				result[0] = (char) (result[0] ^ 't');
			}
		}
		return result;
	}

	private static String decodeString(char[] chars) {
		int len = chars.length;
		for (int i = 0; i < len; i++) {
			chars[i] = (char) (chars[i] ^ ((i % 5 == 0) ? 127
					: (i % 5 == 1) ? 59
					: (i % 5 == 2) ? 92
					: (i % 5 == 3) ? 54
					: 116
					));
		}
		return new String(chars).intern();
	}
}
