// Stand-in for the host kernel: a field, with one content for each occurrence of its item.
package so.kernel.core;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import un.kernel.core.KDocument;

public class DataField extends Data {

	private final List<Object> contents = new ArrayList<>();
	private boolean dateType;
	private String humanName;
	private String message;
	private Finder finder;
	private String[] choices = {};

	public DataField() {
		this("");
	}

	public DataField(String name) {
		super(name);
	}

	public Object getContent() {
		return getContent(occurrence());
	}

	public Object getContent(int occurrence) {
		return occurrence >= 0 && occurrence < contents.size() ? contents.get(occurrence) : null;
	}

	public List<Object> getContents() {
		return Collections.unmodifiableList(contents);
	}

	public int getInt(int occurrence) {
		Object content = getContent(occurrence);
		return content == null ? 0 : Integer.parseInt(content.toString().trim());
	}

	/**
	 * Sets the content of the current occurrence and runs the DATA_VERIFY rules of the field and
	 * of the sets above it. When one refuses, the document is left as it was and false returned.
	 * An empty string is no content; a date field takes yyyy-mm-dd.
	 */
	public boolean tryToSetContent(Object content) {
		if ("".equals(content))
			content = null;
		int occurrence = occurrence();
		if (!isEnabled())
			return refuse(getPath() + " is disabled");
		if (occurrence < 0)
			return refuse(getPath() + " has no occurrence: add one first");
		if (dateType && content instanceof String) {
			try {
				content = LocalDate.parse((String) content);
			} catch (DateTimeParseException e) {
				return refuse(getPath() + " is not a date (yyyy-mm-dd): " + content);
			}
		}
		KDocument doc = getDocument();
		Map<DataField, List<Object>> saved = new HashMap<>();
		for (DataField f : doc == null ? List.of(this) : doc.fields())
			saved.put(f, new ArrayList<>(f.contents));
		while (contents.size() <= occurrence)
			contents.add(null);
		contents.set(occurrence, content);
		List<String> refused = new ArrayList<>();
		for (Data d = this; d != null; d = d.getParent())
			refused.addAll(d.fire(KernelEventConstants.DATA_VERIFY));
		if (refused.isEmpty())
			return true;
		saved.forEach((f, was) -> {
			f.contents.clear();
			f.contents.addAll(was);
		});
		return refuse(String.join("; ", refused));
	}

	private boolean refuse(String why) {
		message = why;
		return false;
	}

	/** Why the last tryToSetContent refused. */
	public String getMessage() {
		return message;
	}

	public void setDateType() {
		dateType = true;
	}

	public void setHumanName(String humanName) {
		this.humanName = humanName;
	}

	/** The human name, else the path. */
	public String getHumanName() {
		return humanName != null ? humanName : getPath();
	}

	/** Attaches the finder of reference, whose column gives the field's value. */
	public void setAttachedFinder(String reference, String column, String label) {
		finder = new Finder(reference, column, label);
	}

	public Finder getAttachedFinder() {
		return finder;
	}

	public String[] getChoices() {
		return choices;
	}

	public void setChoices(String[] choices) {
		this.choices = choices;
	}
}
