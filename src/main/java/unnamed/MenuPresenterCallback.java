package unnamed;

/**
 * Told when a menu presenter's menu closes or opens a submenu.
 */
public interface MenuPresenterCallback {
}
