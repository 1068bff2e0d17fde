package unnamed;

// ============================================================================

public final class SlotTimestamp {

	/**
	 * Only one slot is remembered; saving a timestamp for a new slot discards the old one.
	 */
	private int slot; // last slot timestamp was saved for
	private long timestamp; // timestamp saved for that slot

	// save supplied slot and timestamp
	public final void setTimestamp(int new_slot, long new_timestamp) {
		slot = new_slot;
		timestamp = new_timestamp;
	}

	// retrieve timestamp for current slot or 0 for other slots
	public final long getTimestamp(int new_slot) {
		// A slot other than the last saved one gets 0. For example, after setTimestamp(2, 500),
		// getTimestamp(2) is 500 and getTimestamp(3) is 0.
		return (new_slot == slot) ? timestamp : 0;
	}

}
