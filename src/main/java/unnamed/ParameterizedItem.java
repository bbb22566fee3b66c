package unnamed;

/**
 * A structured-header item: a bare value with its parameters.
 */
public interface ParameterizedItem {
    ParameterizedItem withParams(Parameters params);

    Object get();

    Parameters getParams();

    StringBuilder appendTo(StringBuilder sb);
}
