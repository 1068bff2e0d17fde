package unnamed;

/**
 * Reads JSON values from a text one character at a time.
 */
public final class JsonTokenizer {

	private String text;
	private int index = 0;

	public JsonTokenizer(String text) {
		this.text = text;
	}

	/**
	 * Steps back one character, so the next read gives it again.
	 */
	public final void back() {
		// index never goes below 0; back undoes one read even when that read was past the end.
		if (index > 0) {
			index--;
		}
	}

	// The next character, or 0 at the end of the text.
	private char next() {
		// index still moves past the end, so a following back returns to the last real position.
		char c = (index < text.length()) ? text.charAt(index) : 0;
		index++;
		return c;
	}

	/**
	 * The next character that is not white space, or 0 at the end of the text.
	 */
	public final char nextClean() {
		char c = next();
		// Space and every control character count as white space; 0 stops the loop at the end of
		// the text.
		while (c != 0 && c <= ' ') {
			c = next();
		}
		return c;
	}

	public final JsonException syntaxError(String message) {
		return new JsonException(message + " at character " + index);
	}

	/**
	 * Reads the next value: JsonObject, JsonArray, String, Boolean, JsonNull, Integer or Double.
	 */
	public final Object nextValue() throws JsonException {
		char c = nextClean();
		if (c == '"' || c == '\'') {
			return nextString(c);
		}
		if (c == '{' || c == '[') {
			// The object or array reader reads its own opening bracket.
			back();
			return (c == '{') ? (Object) new JsonObject(this) : new JsonArray(this);
		}

		StringBuffer sb = new StringBuffer();
		// A bare token ends at white space, the end of text, a quote or a structural character,
		// which back then puts back.
		while (c > ' ' && ",:]}/\\\"[{;=#".indexOf(c) < 0) {
			sb.append(c);
			c = next();
		}
		back();

		String s = sb.toString();
		if (s.equals("true")) {
			return Boolean.TRUE;
		} else if (s.equals("false")) {
			return Boolean.FALSE;
		} else if (s.equals("null")) {
			return new JsonNull((byte) 0);
		}
		try {
			// Integer first: "7" gives Integer 7, while "7.5" or "3000000000" falls through to
			// Double.
			return Integer.valueOf(s);
		} catch (NumberFormatException e) {
		}
		try {
			return Double.valueOf(s);
		} catch (NumberFormatException e) {
			// An empty token means a delimiter or the end stood where a value was expected, e.g.
			// ',' right after ':'.
			throw syntaxError(s.length() == 0 ? "Missing value" : "Unknown value " + s);
		}
	}

	// Reads a string up to the closing quote, resolving its escapes.
	private String nextString(char quote) throws JsonException {
		StringBuffer sb = new StringBuffer();
		for (;;) {
			char c = next();
			if (c == quote) {
				return sb.toString();
			}
			// An unescaped line break or the end of the text inside a string is an error.
			if (c == 0 || c == '\n' || c == '\r') {
				throw syntaxError("Unterminated string");
			}
			if (c == '\\') {
				c = next();
				switch (c) {
				case 'b':
					c = '\b';
					break;
				case 't':
					c = '\t';
					break;
				case 'n':
					c = '\n';
					break;
				case 'f':
					c = '\f';
					break;
				case 'r':
					c = '\r';
					break;
				case 'u':
					if (index + 4 > text.length()) {
						throw syntaxError("Bad escape");
					}
					try {
						c = (char) Integer.parseInt(text.substring(index, index + 4), 16);
					} catch (NumberFormatException e) {
						throw syntaxError("Bad escape");
					}
					index += 4;
					break;
				case '"':
				case '\'':
				case '\\':
				// These escapes stand for themselves, so c is appended as read.
				case '/':
					break;
				default:
					throw syntaxError("Bad escape");
				}
			}
			sb.append(c);
		}
	}
}
