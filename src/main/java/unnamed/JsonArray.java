/*
 * Parses a JSON array from a JsonTokenizer into a Vector of values and writes it back as
 * comma-separated text inside brackets.
 */
package unnamed;

import java.util.Vector;

public final class JsonArray {

	private Vector items = new Vector();
	
	
	public JsonArray() {
	}
	
	
	public JsonArray(JsonTokenizer reader) throws JsonException {
		this();
		char c = reader.nextClean();
		if (c != '[') {
		    throw reader.syntaxError("A JSONArray text must start with '['");
		}
		if(reader.nextClean() == ']') {
			return;
		}
		reader.back();
		for(;;) {
		    // A comma where a value is expected stores null, so "[,1]" holds null then 1.
		    if(reader.nextClean() == ',') {
		    	reader.back();
		    	items.addElement(null);
		    } else {
		    	reader.back();
		    	items.addElement(reader.nextValue());
		    }
		    c = reader.nextClean();
		    switch (c) {
		    // ';' is accepted like ','. A separator right before ']' ends the array without adding
		    // null, so "[1,]" has size 1.
		    case ';':
		    case ',':
		        if (reader.nextClean() == ']') {
		            return;
		        }
		        reader.back();
		        break;
		    case ']':
		        return;
		    default:
		        throw reader.syntaxError("Expected a ',' or ']'");
		    }
		}
	}


	private String join(String separator) throws JsonException {
		int len = items.size();
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < len; i += 1) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(JsonObject.valueToString(items.elementAt(i)));
		}
		return sb.toString();
	}
	
	
	public final int size() {
		return items.size();
	}

	
	public final Object get(int index) {
		// An out-of-range index gives null, the same as a stored null.
		return (index >= 0 && index < size()) ? items.elementAt(index) : null;
	}
	
	
	public final JsonArray addInt(int i) {
	    add(new Integer(i));
	    return this;
	}
	
	
	public final JsonArray add(Object o) {
		items.addElement(o);
		return this;
	}
	
	
	/**
	 * Any failure while rendering a value makes this return null instead of throwing.
	 */
	public final String toString() {
		try {
			return '[' + join(",") + ']';
		} catch (Exception e) {
			return null;
		}
	}
	
}
