package app.language;

/**
 * One language the configuration offers: its locale code, such as "eu_ES", and its display name.
 */
public class LanguageOption {

    private final String code;
    private final String name;

    public LanguageOption(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
