/*
 * Abstract subtype of AbstractBase that adds no members.
 */
package unnamed;

abstract public class TaskBase extends AbstractBase {
}
