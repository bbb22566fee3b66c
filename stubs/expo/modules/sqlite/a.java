// Stand-in for expo-sqlite's record of one database change.
package expo.modules.sqlite;

public final class a {
}
