// Stand-in for the host kernel: the model a finder or a check reads a table through.
package so.kernel.core;

public class DefaultReferenceModel {

	private final ReferenceObject referenceObject;

	/** The stand-in takes no options. */
	public DefaultReferenceModel(ReferenceObject referenceObject, Object options) {
		this.referenceObject = referenceObject;
	}

	public ReferenceObject getReferenceObject() {
		return referenceObject;
	}
}
