package unnamed;

public class ReflectedProperty extends PropertyRef {
    public ReflectedProperty(Class owner, String getterName, String getterSignature, int i) {
        super(CallableRef.NO_RECEIVER, owner, getterName, getterSignature, i);
    }

    @Override
    public Object get(Object receiver) {
        GetterView getter = getGetter();
        return ((CallableView) getter).call(new Object[]{receiver});
    }
}
