// Stand-in for the host kernel: a rule attached to data for an event.
package so.kernel.core;

public interface Rule {

	/** Runs the rule on the data it is attached to; returns a message when it refuses, else null. */
	String apply(Data data, int event);
}
