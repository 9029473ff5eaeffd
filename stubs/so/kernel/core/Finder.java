// Stand-in for the host kernel: a finder attached to a field; its init rules fill its date, DAT.
package so.kernel.core;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class Finder extends DataSet {

	private final String column;
	private final String label;

	Finder(String reference, String column, String label) {
		super(reference);
		this.column = column;
		this.label = label;
		add("DAT");
	}

	/** Adds an init rule, run when the finder opens. */
	public void addRule(Rule rule) {
		addRule(rule, KernelEventConstants.DOCUMENT_INIT);
	}

	/** Opens the finder: its init rules run; returns its date and the rows of its reference. */
	public List<String> open() {
		fire(KernelEventConstants.DOCUMENT_INIT);
		List<String> lines = new ArrayList<>();
		lines.add(label + " (" + getName() + "." + column + ") on " + de("DAT").getContent());
		for (Enumeration<DataSet> e = ReferenceObject.load(getName()).getRecords(); e.hasMoreElements();)
			lines.add(e.nextElement().fields().stream().map(f -> Objects.toString(f.getContent(), ""))
					.collect(Collectors.joining(" | ")));
		return lines;
	}
}
