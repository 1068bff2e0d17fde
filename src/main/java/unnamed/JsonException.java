/*
 * Checked error for JSON parsing and rendering; the Throwable form keeps only its message.
 */
package unnamed;

public final class JsonException extends Exception {
	
	public JsonException(String message) {
		super(message);
	}
	
	public JsonException(Throwable t) {
		super(t.getMessage());
	}
	
}
