package unnamed;

/**
 * The named source of a logged event.
 */
public class LocaleSource {
    public String name;

    public LocaleSource(String name) {
        this.name = name;
    }
}
