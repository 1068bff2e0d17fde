/*
 * Keeps one shared banner manager that takes a list of banners, sorts it by weight and builds a
 * rotation: a weighted random sequence of banners whose summed refresh rates land near a target
 * number of seconds. The index getters read image URL, link, rate, company and id from that
 * rotation, not from the banner list, so they need load to have run first. isReady tells callers
 * whether there is anything to show. Two static helpers store and read a single int in a record of
 * an RMS record store, apart from the banner state.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class BannerManager {

	/**
	 * Created lazily by getInstance and kept for the life of the class.
	 */
	private static BannerManager instance = null;

	private boolean statsEnabled = true;
	private boolean loaded = false;
	private boolean active = true;

	private int updateRate;

	private Vector rotation;
	private Vector banners;


	/**
	 * Synchronized so that threads making the first call at the same time still end up sharing one
	 * instance.
	 */
	public static synchronized BannerManager getInstance() {
		if (instance == null) {
			instance = new BannerManager();
		}
		return instance;
	}


	/**
	 * The caller's Vector is sorted in place and kept as banners, so the caller sees the new
	 * order. secs is the target total of refresh rates for the rotation. Each call builds a fresh
	 * rotation with a new Random.
	 */
	public final void load(Vector bannerList, boolean stats, int secs, int weight, boolean act) {
		loaded = true;

		statsEnabled = stats;
		banners = bannerList;
		updateRate = secs;
		active = act;

		// Sort banners by weight, highest first
		// Bubble sort, descending by weight. Banners with equal weight are never swapped.
		for (int count = bannerList.size(); count > 0; count--) {
			for (int j = 0; j < count - 1; j++) {
				if (((Banner)bannerList.elementAt(j)).getWeight() < ((Banner)bannerList.elementAt(j + 1)).getWeight()) {
					Banner tmp = (Banner)bannerList.elementAt(j);
					bannerList.setElementAt(bannerList.elementAt(j + 1), j);
					bannerList.setElementAt(tmp, j + 1);
				}
			}
		}

		// Pick banners at random by weight until their summed rates come closest to the update rate
		Vector bids = new Vector();
		Random random = new Random();
		int tmpTimeout = 0;
		int timeout = 0;
		// Summed rates of the banners a draw can pick; at 0 the loop below could never reach secs.
		int rates = 0;
		for (int i = 0; i < bannerList.size(); i++) {
			if (((Banner)bannerList.elementAt(i)).getWeight() > 0) {
				rates += ((Banner)bannerList.elementAt(i)).getRefreshRate();
			}
		}
		// weight is used as the bound of the random draw and should equal the sum of banner
		// weights. If it is larger, the inner loop can run past the end and elementAt(size)
		// throws. With weight 0 or less, or rates 0, the rotation stays empty and isReady
		// returns false.
		if (weight > 0 && rates > 0) {
			// Draws go on while the total is below secs, and one more draw is made while the last
			// draw moved the total closer to secs. With secs 30, totals 20 then 32 give 10 > 2, so
			// another draw is made; a further +5 gives 37, 2 > 7 fails, and the loop ends with
			// that last banner kept.
			while (timeout < secs || Math.abs(secs - tmpTimeout) > Math.abs(secs - timeout)) {
				// to falls in 0 to weight-1 and is walked down the sorted list. With weights 5, 3,
				// 2 and weight 10, to = 6 fails 6 < 5, becomes 1, and then picks the second
				// banner. A banner of weight 0 is never picked, because to is never negative.
				int to = random.nextInt(weight);
				tmpTimeout = timeout;
				int c;
				for (c = 0; c < bannerList.size(); c++) {
					if (to < ((Banner)bannerList.elementAt(c)).getWeight()) {
						timeout += ((Banner)bannerList.elementAt(c)).getRefreshRate();
						break;
					}
					to -= ((Banner)bannerList.elementAt(c)).getWeight();
				}
				// c is the index where the walk stopped, so the same banner can appear many times
				// in the rotation.
				bids.addElement(bannerList.elementAt(c));
			}
		}

		// The rotation is replaced only once it is fully built.
		this.rotation = bids;

		logState();
	}


	private void logState() {
		new StringBuffer("Banners update rate = ").append(updateRate).toString();
		new StringBuffer("Statistics = ").append(statsEnabled).toString();
		new StringBuffer("Active = ").append(active).toString();
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < banners.size(); i++) {
			int id = ((Banner)banners.elementAt(i)).getId();
			String comp = ((Banner)banners.elementAt(i)).getCompany();
			int weight = ((Banner)banners.elementAt(i)).getWeight();
			int rate = ((Banner)banners.elementAt(i)).getRefreshRate();
			String imgSrc = ((Banner)banners.elementAt(i)).getImageUrl();
			String link = ((Banner)banners.elementAt(i)).getHref();
			sb.append("Banner ").append(i + 1).append(": id = ").append(id).append(", company = ").append(comp).append(", weight = ").append(weight).append(", rate = ").append(rate).append(", imgSrc = ").append(imgSrc).append(", link = ").append(link).toString();
			sb.delete(0, sb.length());
		}
		for (int i = 0; i < rotation.size(); i++) {
			sb.append(((Banner)rotation.elementAt(i)).getCompany()).append(" ");
		}
		sb.toString();
	}


	/**
	 * Needs the manager to be active and both the banner list and the rotation to be non-empty;
	 * with weight or rates at 0, load leaves the rotation empty.
	 */
	public final boolean isReady() {
		return active && banners != null && banners.size() > 0 && rotation != null && rotation.size() > 0;
	}


	public final boolean isLoaded() {
		return loaded;
	}


	/**
	 * Only the loaded flag is cleared; the banners and the rotation stay in place, so the getters
	 * still return the old data.
	 */
	public final void reset(boolean stats) {
		loaded = false;
	}


	public final boolean isStatsEnabled() {
		return statsEnabled;
	}


	public final Vector getBanners() {
		return banners;
	}


	/**
	 * Counts the entries in the rotation, including repeats, not the distinct banners. rotation is
	 * null until load runs, so a call before then throws NullPointerException.
	 */
	public final int getCount() {
		return rotation.size();
	}


	/**
	 * index is a position in the rotation; a value outside 0 to getCount()-1 makes
	 * Vector.elementAt throw ArrayIndexOutOfBoundsException.
	 */
	public final String getImgSrc(int index) {
		return ((Banner)rotation.elementAt(index)).getImageUrl();
	}


	public final String getLink(int index) {
		return ((Banner)rotation.elementAt(index)).getHref();
	}


	public final int getRate(int index) {
		return ((Banner)rotation.elementAt(index)).getRefreshRate();
	}


	public final String getCompany(int index) {
		return ((Banner)rotation.elementAt(index)).getCompany();
	}


	public final int getId(int index) {
		return ((Banner)rotation.elementAt(index)).getId();
	}


	
	/**
	 * Writes score as a 4-byte big-endian int into the record with id offset, creating the store
	 * if it is missing. Failures are printed and never thrown, so a caller cannot tell whether the
	 * write happened.
	 */
	public static void saveRecord(int score, int offset) {
        RecordStore rs = null;
        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;
        try {
            rs = RecordStore.openRecordStore("My RMS", true);
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);

            // Write data
            dos.writeInt(score);

            byte[] recData = baos.toByteArray();
            // On an empty store, three one-byte records are created first; the record at offset
            // is then overwritten with a 4-byte int.
            if (rs.getNumRecords() == 0) {
                // RMS record ids start at 1, so this seeding makes ids 1 to 3 valid targets for
                // setRecord.
                byte[] bufData = new byte[1];
                bufData[0] = 1;
                rs.addRecord(bufData, 0, bufData.length);
                rs.addRecord(bufData, 0, bufData.length);
                rs.addRecord(bufData, 0, bufData.length);
            }
            // An offset that names no existing record makes setRecord throw
            // InvalidRecordIDException, a RecordStoreException that is caught below.
            rs.setRecord(offset, recData, 0, recData.length);
        } catch (IOException ioe) {
            System.err.println("Failed work Output Stream");
        } catch (RecordStoreException rse) {
            System.err.println("Failed write record store");
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException ioe) {
                    System.err.println("Failed close d");
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException ioe) {
                    System.err.println("Failed close b");
                }
            }
            try {
                if (rs != null) {
                    rs.closeRecordStore();
                }		    
            } catch (RecordStoreException rse) {
                System.err.println("Failed close store");
            }
        }
    }
	
	/**
	 * Opens the store without creating it and returns 0 when the store or record is missing. It
	 * also returns 0 for a seeded one-byte record, because readInt hits EOFException there, which
	 * is an IOException.
	 */
	public static int readRecord(int offset) {
        RecordStore rs = null;
        ByteArrayInputStream bais = null;
        DataInputStream dis = null;
        int rec = 0;				
        try {
            rs = RecordStore.openRecordStore("My RMS", false);
            byte[] recData = rs.getRecord(offset);

            bais = new ByteArrayInputStream(recData);
            dis = new DataInputStream(bais);

            // Read data
            rec = dis.readInt();
        } catch (IOException ioe) {
            System.err.println("Failed work Input Stream");
        } catch (RecordStoreException rse) {
            System.err.println("Failed read record store level");
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (IOException ioe) {
                    System.err.println("Failed close d");
                }
            }
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException ioe) {
                    System.err.println("Failed close b");
                }
            }
            try {
                if (rs != null) {
                    rs.closeRecordStore();
                }	            
            } catch (RecordStoreException rse) {
                System.err.println("Failed close store");
            }
        }				
        return rec;
    }	
}
