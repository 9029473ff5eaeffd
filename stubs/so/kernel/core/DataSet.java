// Stand-in for the host kernel: a set of fields and sub-sets, reached by name.
package so.kernel.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSet extends Data {

	private final Map<String, Data> children = new LinkedHashMap<>();

	public DataSet(String name) {
		super(name);
	}

	protected <T extends Data> T attach(String name, T data) {
		data.name = name;
		data.parent = this;
		children.put(name, data);
		return data;
	}

	/** The sub-set name, created when missing. */
	public DataSet seg(String name) {
		DataSet set = ds(name);
		return set != null ? set : attach(name, new DataSet(name));
	}

	/** The field name, created when missing. */
	public DataField add(String name) {
		DataField field = de(name);
		return field != null ? field : attach(name, new DataField(name));
	}

	public DataSet ds(String name) {
		Data d = children.get(name);
		return d instanceof DataSet ? (DataSet) d : null;
	}

	public DataField de(String name) {
		Data d = children.get(name);
		return d instanceof DataField ? (DataField) d : null;
	}

	/** The data at a dotted path below this set, or null. */
	public Data find(String path) {
		Data d = this;
		for (String name : path.split("\\."))
			d = d instanceof DataSet ? ((DataSet) d).children.get(name) : null;
		return d;
	}

	/** Every field below this set, in the order they were added. */
	public List<DataField> fields() {
		List<DataField> all = new ArrayList<>();
		for (Data d : children.values()) {
			if (d instanceof DataSet)
				all.addAll(((DataSet) d).fields());
			else
				all.add((DataField) d);
		}
		return all;
	}

	/** Fires DATA_VERIFY on this set and on all below it; adds the refusals to out. */
	public void verifyAll(List<String> out) {
		out.addAll(fire(KernelEventConstants.DATA_VERIFY));
		for (Data d : children.values()) {
			if (d instanceof DataSet)
				((DataSet) d).verifyAll(out);
			else
				out.addAll(d.fire(KernelEventConstants.DATA_VERIFY));
		}
	}
}
