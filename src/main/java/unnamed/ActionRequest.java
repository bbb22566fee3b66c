package unnamed;

/**
 * The properties a sheet's dialog is shown with, handed to its ActionDispatcher as they are.
 */
public final class ActionRequest {
}
