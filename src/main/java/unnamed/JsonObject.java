package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * One JSON object: its values by key, read with the typed getters, which throw JsonException for
 * a missing key or a value of another kind.
 */
public final class JsonObject {

	private Hashtable values = new Hashtable();

	public JsonObject(String text) throws JsonException {
		this(new JsonTokenizer(text));
	}

	JsonObject(JsonTokenizer reader) throws JsonException {
		if (reader.nextClean() != '{') {
			throw reader.syntaxError("A JSONObject text must start with '{'");
		}
		// An empty object "{}" ends here; otherwise the character read is put back as the start of
		// the first key.
		if (reader.nextClean() == '}') {
			return;
		}
		reader.back();
		for (;;) {
			// Keys are read by nextValue, so a single-quoted key also passes, while true, null or
			// a number is rejected here.
			Object key = reader.nextValue();
			if (!(key instanceof String)) {
				throw reader.syntaxError("Expected a string key");
			}
			if (reader.nextClean() != ':') {
				throw reader.syntaxError("Expected a ':' after a key");
			}
			// A repeated key keeps the last value; a JSON null is stored as a JsonNull, since a
			// Hashtable takes no null value.
			values.put(key, reader.nextValue());
			switch (reader.nextClean()) {
			case ',':
				// A trailing comma before '}' fails on the next key read with "Missing value".
				break;
			case '}':
				return;
			default:
				throw reader.syntaxError("Expected a ',' or '}'");
			}
		}
	}

	// The value at key, which must be of the given kind (any kind for null).
	private Object get(String key, Class kind) throws JsonException {
		Object value = values.get(key);
		// A key holding JSON null has a JsonNull here, so it is found and fails only a typed
		// check.
		if (value == null) {
			throw new JsonException("JSONObject[" + key + "] not found.");
		}
		if (kind != null && !kind.isInstance(value)) {
			throw new JsonException("JSONObject[" + key + "] is not a " + kind.getName() + ".");
		}
		return value;
	}

	public final boolean getBoolean(String key) throws JsonException {
		return ((Boolean) get(key, Boolean.class)).booleanValue();
	}

	/**
	 * Any value as its text: a number 30 gives "30".
	 */
	public final String getString(String key) throws JsonException {
		return get(key, null).toString();
	}

	public final int getInt(String key) throws JsonException {
		// A number with a fraction or beyond int range was read as a Double and fails here.
		return ((Integer) get(key, Integer.class)).intValue();
	}

	public final JsonArray getArray(String key) throws JsonException {
		return (JsonArray) get(key, JsonArray.class);
	}

	public final JsonObject getObject(String key) throws JsonException {
		return (JsonObject) get(key, JsonObject.class);
	}

	public final String toString() {
		StringBuffer sb = new StringBuffer("{");
		// Keys come out in the Hashtable's order, not the order of the parsed text.
		for (Enumeration keys = values.keys(); keys.hasMoreElements();) {
			Object key = keys.nextElement();
			// sb holds only "{" before the first pair, so the comma goes before every later pair.
			if (sb.length() > 1) {
				sb.append(',');
			}
			sb.append(valueToString(key)).append(':').append(valueToString(values.get(key)));
		}
		return sb.append('}').toString();
	}

	/**
	 * Writes any value as JSON text: strings quoted and escaped, null as null.
	 */
	public static String valueToString(Object value) {
		if (value == null) {
			return "null";
		}
		if (!(value instanceof String)) {
			// Every non-string value writes itself through its own toString.
			return value.toString();
		}
		String s = (String) value;
		StringBuffer sb = new StringBuffer("\"");
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"':
			case '\\':
				sb.append('\\').append(c);
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\r':
				sb.append("\\r");
				break;
			case '\t':
				sb.append("\\t");
				break;
			default:
				if (c < ' ') {
					String hex = Integer.toHexString(c);
					sb.append("\\u").append("0000".substring(hex.length())).append(hex);
				} else {
					sb.append(c);
				}
			}
		}
		return sb.append('"').toString();
	}
}
