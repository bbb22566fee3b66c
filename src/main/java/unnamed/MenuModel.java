package unnamed;

/**
 * A menu as a menu presenter sees it.
 */
public class MenuModel {
}
