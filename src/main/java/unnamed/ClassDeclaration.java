package unnamed;

/**
 * A class; a value class carries its value-class info, any other class null.
 */
public class ClassDeclaration implements ClassifierDeclaration {
    private final ValueClassInfo valueClassInfo;

    public ClassDeclaration(ValueClassInfo valueClassInfo) {
        this.valueClassInfo = valueClassInfo;
    }

    public ValueClassInfo getValueClassInfo() {
        return valueClassInfo;
    }
}
