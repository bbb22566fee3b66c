/*
 * A failure result whose output data is fixed to WorkData.EMPTY. Equality requires the exact class
 * and equal output data, and hashCode mixes the class name with that data.
 */
package unnamed;

final public class WorkerFailure extends WorkerResult {

	public final WorkData outputData = WorkData.EMPTY;

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (o != null) {
			Class javaClass = o.getClass();
			// Compares exact classes, so an object of another WorkerResult type does not equal
			// this one.
			if (WorkerFailure.class == javaClass) {
				WorkerFailure that = (WorkerFailure) o;
				return outputData.equals(that.outputData);
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return 31 * WorkerFailure.class.getName().hashCode() + outputData.hashCode();
	}

	@Override
	public final String toString() {
		return "Failure {mOutputData=" + outputData + '}';
	}
}
