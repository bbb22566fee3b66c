package unnamed;

/**
 * A structured-header item whose value is a number.
 */
public interface ParameterizedNumber extends ParameterizedItem {
}
