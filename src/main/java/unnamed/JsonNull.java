/*
 * Stands for JSON null: it prints "null" and is equal to null or to itself.
 */
package unnamed;

final class JsonNull {

	private JsonNull() {
	}

	public final boolean equals(Object obj) {
		return obj == null || (obj == this);
	}

	public final String toString() {
		return "null";
	}

	JsonNull(byte b) {
		this();
	}

}
