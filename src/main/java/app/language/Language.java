/*
 * Immutable value for one language entry: a display title, a code and a selected flag, all set
 * only in the constructor. Equality and the hash use all three fields. Two entries with the same
 * title and code but different selection are therefore unequal.
 */
package app.language;

import java.util.Objects;

public final class Language {

    private final String code;

    private boolean selected;

    private String title;

    public Language(String title, String code, boolean selected) {
        this.title = title;
        this.code = code;
        this.selected = selected;
    }

    public final String getCode() {
        return code;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Language)) {
            return false;
        }

        final Language language = (Language) obj;

        if (!Objects.equals(title, language.title)) {
            return false;
        }

        if (!Objects.equals(code, language.code)) {
            return false;
        }

        return selected == language.selected;
    }

    @Override
    public int hashCode() {
        // Title and code must be non-null here, because a null in either throws
        // NullPointerException.
        return ((title.hashCode() * 31 + code.hashCode()) * 31 + (selected ? 1 : 0));
    }

    @Override
    public String toString() {
        return "Language(title=" + title + ", code=" + code + ", selected=" + selected + ")";
    }
}
