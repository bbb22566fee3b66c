/*
 * Splits base and reference into five parts, takes each part from the reference or the base,
 * normalises dot segments in any new path and joins the parts again.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Resolves a URI reference against a base URI as RFC 3986 section 5.2 describes.
 */
public final class UriResolver {
    // Scheme, authority, path, query and fragment of a URI reference (RFC 3986 appendix B).
    private static final Pattern PARTS = Pattern.compile("^(?:([^:/?#]+):)?(?://([^/?#]*))?([^?#]*)(?:\\?([^#]*))?(?:#(.*))?");

    public static String resolve(String baseUri, String referenceUri) {
        // A null base or reference counts as empty, so resolve(null, "g") gives "g".
        String[] base = split(baseUri == null ? "" : baseUri);
        String[] reference = split(referenceUri == null ? "" : referenceUri);
        String scheme;
        String authority;
        String path;
        String query;
        // A reference with its own scheme, or else its own authority, keeps all its parts apart
        // from dot segments.
        if (reference[0] != null) {
            scheme = reference[0];
            authority = reference[1];
            path = removeDotSegments(reference[2]);
            query = reference[3];
        } else {
            scheme = base[0];
            if (reference[1] != null) {
                authority = reference[1];
                path = removeDotSegments(reference[2]);
                query = reference[3];
            } else {
                authority = base[1];
                if (reference[2].isEmpty()) {
                    path = base[2];
                    query = reference[3] != null ? reference[3] : base[3];
                } else {
                    path = removeDotSegments(reference[2].startsWith("/") ? reference[2] : merge(base, reference[2]));
                    query = reference[3];
                }
            }
        }
        StringBuilder result = new StringBuilder();
        if (scheme != null) {
            result.append(scheme).append(':');
        }
        if (authority != null) {
            result.append("//").append(authority);
        }
        result.append(path);
        if (query != null) {
            result.append('?').append(query);
        }
        // The fragment comes from the reference alone, never the base.
        if (reference[4] != null) {
            result.append('#').append(reference[4]);
        }
        return result.toString();
    }

    private static String[] split(String uri) {
        Matcher matcher = PARTS.matcher(uri);
        // All groups are optional, so find matches at the start of any string; an absent part is
        // null, unlike an empty one, and the path group is never null.
        matcher.find();
        return new String[]{matcher.group(1), matcher.group(2), matcher.group(3), matcher.group(4), matcher.group(5)};
    }

    private static String merge(String[] base, String path) {
        if (base[1] != null && base[2].isEmpty()) {
            return "/" + path;
        }
        return base[2].substring(0, base[2].lastIndexOf('/') + 1) + path;
    }

    private static String removeDotSegments(String path) {
        StringBuilder output = new StringBuilder();
        String input = path;
        // "/.." also drops output's last segment, or empties output at the root, so "/../g" gives
        // "/g".
        while (!input.isEmpty()) {
            if (input.startsWith("../")) {
                input = input.substring(3);
            } else if (input.startsWith("./")) {
                input = input.substring(2);
            } else if (input.startsWith("/./")) {
                input = input.substring(2);
            } else if (input.equals("/.")) {
                input = "/";
            } else if (input.startsWith("/../") || input.equals("/..")) {
                input = "/" + input.substring(input.equals("/..") ? 3 : 4);
                output.setLength(Math.max(output.lastIndexOf("/"), 0));
            } else if (input.equals(".") || input.equals("..")) {
                input = "";
            } else {
                int end = input.indexOf('/', 1);
                end = end == -1 ? input.length() : end;
                output.append(input, 0, end);
                input = input.substring(end);
            }
        }
        return output.toString();
    }
}
