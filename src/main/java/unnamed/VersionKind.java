/*
 * Enumerates language, compiler and API version kinds, plus an UNKNOWN fallback.
 */
package unnamed;

public enum VersionKind {
   LANGUAGE_VERSION,
   COMPILER_VERSION,
   API_VERSION,
   UNKNOWN;
}
