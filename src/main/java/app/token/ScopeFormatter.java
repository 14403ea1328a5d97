package app.token;

import android.text.TextUtils;

import java.util.Set;
import java.util.TreeSet;

final class ScopeFormatter {
    /**
     * Sorted and comma-joined, so equal sets give equal text.
     */
    static String join(Set<String> scopes) {
        return TextUtils.join(",", new TreeSet<>(scopes));
    }
}
