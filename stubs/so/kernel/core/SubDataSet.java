// Stand-in for the host kernel: a repeated item; its fields show the current occurrence.
package so.kernel.core;

import java.util.List;

public class SubDataSet extends DataSet {

	private int count;
	private int current = -1;

	/** An item with a field at each dotted path. */
	public SubDataSet(String... paths) {
		super("item");
		for (String path : paths) {
			DataSet set = this;
			String[] names = path.split("\\.");
			for (int i = 0; i < names.length - 1; i++)
				set = set.seg(names[i]);
			set.add(names[names.length - 1]);
		}
	}

	public int getCount() {
		return count;
	}

	/** The current occurrence, -1 while there is none. */
	public int getCurrent() {
		return current;
	}

	/** Adds an occurrence and makes it the current one; -1 when the item is disabled. */
	public int addOccurrence() {
		return isEnabled() ? (current = count++) : -1;
	}

	@Override
	public void verifyAll(List<String> out) {
		int was = current;
		for (current = 0; current < count; current++)
			super.verifyAll(out);
		current = was;
	}
}
