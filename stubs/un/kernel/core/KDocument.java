// Stand-in for the host kernel: a document, its definition hooks, how it opens and verifies.
package un.kernel.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.DefaultReferenceModel;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.ReferenceObject;
import so.kernel.core.SubDataSet;
import un.kernel.core.rules.KR_DataMandatory;
import un.kernel.core.rules.KR_HTSetDateFactory;

public abstract class KDocument extends DataSet {

	/** The operation a document is opened for. */
	public static final class Operation {
		private final String name;

		Operation(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	private String[] htInfo = {};
	private Operation startedOperation;

	protected KDocument(String name) {
		super(name);
	}

	public abstract void define_DataModel();

	public abstract void define_ReferenceModel();

	public abstract void define_CrossImplHTModel();

	public abstract void define_FinderModel();

	public abstract void define_ClientBusinessRule();

	/**
	 * Opens the document for operation: the model, then the stored contents (path to value), the
	 * finder and the rules, then DOCUMENT_INIT.
	 */
	public void open(String operation, Map<String, String> stored) {
		startedOperation = new Operation(operation);
		define_DataModel();
		define_ReferenceModel();
		define_CrossImplHTModel();
		stored.forEach((path, value) -> ((DataField) find(path)).tryToSetContent(value));
		define_FinderModel();
		define_ClientBusinessRule();
		fire(KernelEventConstants.DOCUMENT_INIT);
	}

	/** DATA_VERIFY of every field, each occurrence of each item, then DOCUMENT_VERIFY: the refusals. */
	public List<String> verify() {
		List<String> refused = new ArrayList<>();
		verifyAll(refused);
		refused.addAll(fire(KernelEventConstants.DOCUMENT_VERIFY));
		return refused;
	}

	public Operation getStartedOperation() {
		return startedOperation;
	}

	public DataField key(String name) {
		return add(name);
	}

	public DataField tmp(String name) {
		return add(name);
	}

	public SubDataSet itm(String name, SubDataSet item) {
		return attach(name, item);
	}

	public SubDataSet numberedItm(String name, SubDataSet item) {
		return itm(name, item);
	}

	public void setHTInfo(String[] htInfo) {
		this.htInfo = htInfo;
	}

	/** The HT table; refused when the document's HT information lacks it. */
	public DefaultReferenceModel htModel(String table, int version) {
		if (!Arrays.asList(htInfo).contains(table))
			throw new IllegalArgumentException(table + " is not among the HT tables of " + getName());
		return ref(table);
	}

	public DefaultReferenceModel ref(String table) {
		return new DefaultReferenceModel(ReferenceObject.load(table), null);
	}

	/** Checks that each field of the document finder is in the model. */
	public void define_Finder(String[] fields) {
		for (String field : fields)
			if (!(find(field) instanceof DataField))
				throw new IllegalStateException("Finder field " + field + " is not in the model");
	}

	/** On verify of date, the HT tables' date goes into holder. */
	public void setDateRules(DataField date, DataField holder) {
		date.addRule(KR_HTSetDateFactory.getSetDateRule(this, null, holder), KernelEventConstants.DATA_VERIFY);
	}

	public void define_MandatoryFields(DataField[] fields) {
		for (DataField field : fields)
			field.addRule(KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);
	}
}
