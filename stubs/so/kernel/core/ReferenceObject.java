// Stand-in for the host kernel: a reference or HT table, read from the stand-in's tables.txt.
package so.kernel.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ReferenceObject {

	private static Map<String, ReferenceObject> tables;

	private final String referenceId;
	private final Vector<DataSet> records;

	public ReferenceObject(String referenceId, Vector<DataSet> records) {
		this.referenceId = referenceId;
		this.records = records;
	}

	public String getReferenceId() {
		return referenceId;
	}

	public Enumeration<DataSet> getRecords() {
		return records.elements();
	}

	public Enumeration<String> getColumns() {
		return Collections.enumeration(records.isEmpty() ? List.of()
				: records.get(0).fields().stream().map(Data::getName).toList());
	}

	/** The first record whose column holds value, or null. */
	public DataSet find(String column, Object value) {
		for (DataSet record : records)
			if (String.valueOf(value).equals(record.de(column).getContent()))
				return record;
		return null;
	}

	/**
	 * The table id. In tables.txt a line "=ID|COLUMN|..." starts a table and each line after it,
	 * cells split by "|", is a record.
	 */
	public static synchronized ReferenceObject load(String id) {
		if (tables == null) {
			tables = new HashMap<>();
			String[] columns = {};
			try (BufferedReader in = new BufferedReader(new InputStreamReader(
					ReferenceObject.class.getResourceAsStream("/tables.txt"), StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null;) {
					String[] cells = line.split("\\|", -1);
					if (line.startsWith("=")) {
						columns = cells;
						String table = cells[0].substring(1);
						tables.put(table, new ReferenceObject(table, new Vector<>()));
					} else if (!line.isBlank() && !line.startsWith("#")) {
						DataSet record = new DataSet("record");
						for (int c = 1; c < columns.length; c++)
							record.add(columns[c]).tryToSetContent(c <= cells.length ? cells[c - 1] : null);
						tables.get(columns[0].substring(1)).records.add(record);
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		ReferenceObject table = tables.get(id);
		if (table == null)
			throw new IllegalArgumentException("No reference table " + id);
		return table;
	}
}
