package expo.modules.updates;

import android.net.Uri;

import expo.modules.kotlin.records.Field;

import java.util.Map;

import unnamed.AnnotationEntry;
import unnamed.ArgumentTypes;
import unnamed.ClassDescriptor;
import unnamed.EmptyAnnotationArguments;
import unnamed.FunctionStub;
import unnamed.GenericTypeDescriptor;
import unnamed.ImmutableLists;
import unnamed.PropertyAccessor;
import unnamed.PropertyDescriptor;
import unnamed.PropertyErrors;
import unnamed.RecordMarker;
import unnamed.TypeArgument;
import unnamed.TypeDescriptor;
import unnamed.Visibility;

/**
 * Property table for UpdatesConfigurationOverrideParam. The descriptor lists its two fields, and
 * this class reads and writes them by index.
 */
public final class UpdatesConfigurationOverrideParamDescriptor implements PropertyAccessor {
    public static final ClassDescriptor descriptor;

    static {
        Class<UpdatesModule.UpdatesConfigurationOverrideParam> paramClass;
        EmptyAnnotationArguments noArguments;
        GenericTypeDescriptor requestHeadersType;
        UpdatesConfigurationOverrideParamDescriptor accessor = new UpdatesConfigurationOverrideParamDescriptor();
        // Index 0 is updateUrl, a Uri, and index 1 is requestHeaders, a Map with unconstrained
        // type arguments. These indices must match the branches in __pika$PropertyGet and
        // __pika$PropertySet.
        PropertyDescriptor[] properties = new PropertyDescriptor[2];
        AnnotationEntry[] classAnnotations = new AnnotationEntry[1];
        AnnotationEntry[] updateUrlAnnotations = new AnnotationEntry[1];
        TypeDescriptor updateUrlType = ArgumentTypes.typeOf(Uri.class, false, null);
        Visibility visibility = Visibility.PUBLIC;
        noArguments = EmptyAnnotationArguments.INSTANCE;
        updateUrlAnnotations[0] = new AnnotationEntry(Field.class, noArguments);
        properties[0] = new PropertyDescriptor("updateUrl", visibility, updateUrlAnnotations, updateUrlType, 0, accessor);
        AnnotationEntry[] requestHeadersAnnotations = new AnnotationEntry[1];
        TypeArgument[] headerTypeArguments = new TypeArgument[2];
        headerTypeArguments[0] = ArgumentTypes.ANY_ARGUMENT;
        headerTypeArguments[1] = ArgumentTypes.ANY_ARGUMENT;
        requestHeadersType = ArgumentTypes.genericTypeOf(Map.class, false, ImmutableLists.of(headerTypeArguments));
        requestHeadersAnnotations[0] = new AnnotationEntry(Field.class, noArguments);
        properties[1] = new PropertyDescriptor("requestHeaders", visibility, requestHeadersAnnotations, requestHeadersType, 1, accessor);
        FunctionStub[] functions = {new FunctionStub(28), new FunctionStub(28), new FunctionStub(28), new FunctionStub(28), new FunctionStub(28), new FunctionStub(28), new FunctionStub(28)};
        paramClass = UpdatesModule.UpdatesConfigurationOverrideParam.class;
        // The class carries a RecordMarker annotation with no arguments, in the same way each
        // field carries Field.
        classAnnotations[0] = new AnnotationEntry(RecordMarker.class, noArguments);
        descriptor = new ClassDescriptor(paramClass, classAnnotations, properties, functions);
    }

    @Override
    public final Object __pika$PropertyGet(Object obj, int i) {
        // An index other than 0 or 1 goes to PropertyErrors.unknownIndex and returns null. A null
        // target throws NullPointerException at getClass().
        if (i != 0) {
            if (i != 1) {
                PropertyErrors.unknownIndex(String.valueOf(i));
                return null;
            }
            ((UpdatesModule.UpdatesConfigurationOverrideParam) obj).getClass();
            return ((UpdatesModule.UpdatesConfigurationOverrideParam) obj).getRequestHeaders();
        }
        ((UpdatesModule.UpdatesConfigurationOverrideParam) obj).getClass();
        return ((UpdatesModule.UpdatesConfigurationOverrideParam) obj).getUpdateUrl();
    }

    @Override
    public final void __pika$PropertySet(Object obj, int i, Object value) {
        // Uses the same index mapping as the getter; an unknown index leaves the object untouched.
        if (i != 0) {
            if (i != 1) {
                PropertyErrors.unknownIndex(String.valueOf(i));
                return;
            }
            UpdatesModule.UpdatesConfigurationOverrideParam param = (UpdatesModule.UpdatesConfigurationOverrideParam) obj;
            // A null value throws NullPointerException before assignment, and a value of the wrong
            // type fails the cast.
            value.getClass();
            param.requestHeaders = (Map) value;
            return;
        }
        UpdatesModule.UpdatesConfigurationOverrideParam param = (UpdatesModule.UpdatesConfigurationOverrideParam) obj;
        value.getClass();
        param.updateUrl = (Uri) value;
    }
}
