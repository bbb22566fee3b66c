package unnamed;

/**
 * A submenu: a menu (p07) opened from an item of another.
 */
public class pla extends p07 {
}
