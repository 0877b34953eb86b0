package cn.com.zenvinia.alsace.widgets.Spinner;

/**
 * One entry of a {@link MaterialSpinner}: the name shown and the value sent.
 */
public class SpinnerItem {
    private final String name;
    private final String value;

    public SpinnerItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * The spinner shows this.
     */
    @Override
    public String toString() {
        return name;
    }
}
