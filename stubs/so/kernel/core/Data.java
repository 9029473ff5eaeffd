// Stand-in for the host kernel: the base of fields and sets.
package so.kernel.core;

import java.util.ArrayList;
import java.util.List;

import un.kernel.core.KDocument;

public abstract class Data {

	private record Entry(Rule rule, int event) {}

	String name;
	DataSet parent;
	private boolean enabled = true;
	private final List<Entry> rules = new ArrayList<>();

	protected Data(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public DataSet getParent() {
		return parent;
	}

	/** The dotted path from the document, the document itself left out. */
	public String getPath() {
		return parent == null || parent.parent == null ? name : parent.getPath() + "." + name;
	}

	public KDocument getDocument() {
		Data d = this;
		while (d.parent != null)
			d = d.parent;
		return d instanceof KDocument ? (KDocument) d : null;
	}

	/** Attaches rule for event; the same rule for the same event has no second effect. */
	public void addRule(Rule rule, int event) {
		Entry entry = new Entry(rule, event);
		if (!rules.contains(entry))
			rules.add(entry);
	}

	/** Runs the rules of event; returns the messages of those that refused. A rule that fails refuses. */
	public List<String> fire(int event) {
		List<String> refused = new ArrayList<>();
		for (Entry entry : rules) {
			if (entry.event() != event)
				continue;
			String message;
			try {
				message = entry.rule().apply(this, event);
			} catch (RuntimeException e) {
				message = getPath() + ": " + e.getMessage();
			}
			if (message != null)
				refused.add(message);
		}
		return refused;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled && (parent == null || parent.isEnabled());
	}

	/** The current occurrence of the nearest repeated item holding this data; 0 outside items. */
	int occurrence() {
		for (Data d = this; d != null; d = d.parent)
			if (d instanceof SubDataSet)
				return ((SubDataSet) d).getCurrent();
		return 0;
	}
}
