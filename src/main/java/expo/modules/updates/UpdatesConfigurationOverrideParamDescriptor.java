/*
 * Describes the two properties of UpdatesModule.UpdatesConfigurationOverrideParam, updateUrl and
 * requestHeaders, as a RecordDescriptor, and acts as the accessor that reads and writes them by
 * index. The static block builds one PropertyDescriptor per property, each tagged with a Field
 * annotation and given an index. The get and set methods switch on that same index, so the
 * numbering in the descriptor and in both switches must stay aligned.
 */
package expo.modules.updates;

import android.net.Uri;

import expo.modules.kotlin.records.Field;

import java.util.Map;

import kotlin.collections.CollectionsKt;

import unnamed.AnnotationArgs;
import unnamed.AnnotationInfo;
import unnamed.Logger;
import unnamed.PropertyDescriptor;
import unnamed.PropertyTypes;
import unnamed.RecordAccessor;
import unnamed.RecordDescriptor;
import unnamed.RecordHook;
import unnamed.RecordMarker;
import unnamed.TypeArgument;
import unnamed.TypeDescriptor;
import unnamed.Visibility;

public final class UpdatesConfigurationOverrideParamDescriptor implements RecordAccessor {
    /**
     * Built once in the static initializer and never reassigned.
     */
    public static final RecordDescriptor descriptor;

    static {
        Class<UpdatesModule.UpdatesConfigurationOverrideParam> paramClass;
        AnnotationArgs noArguments;
        TypeDescriptor requestHeadersType;
        UpdatesConfigurationOverrideParamDescriptor accessor = new UpdatesConfigurationOverrideParamDescriptor();
        // Index 0 is updateUrl and index 1 is requestHeaders; these positions are what the
        // accessor methods receive.
        PropertyDescriptor[] properties = new PropertyDescriptor[2];
        AnnotationInfo[] classAnnotations = new AnnotationInfo[1];
        AnnotationInfo[] updateUrlAnnotations = new AnnotationInfo[1];
        TypeDescriptor updateUrlType = PropertyTypes.typeOf(Uri.class, false, null);
        Visibility visibility = Visibility.PUBLIC;
        noArguments = AnnotationArgs.EMPTY;
        updateUrlAnnotations[0] = new AnnotationInfo(Field.class, noArguments);
        properties[0] = new PropertyDescriptor("updateUrl", visibility, updateUrlAnnotations, updateUrlType, 0, accessor);
        AnnotationInfo[] requestHeadersAnnotations = new AnnotationInfo[1];
        TypeArgument[] headerTypeArguments = new TypeArgument[2];
        headerTypeArguments[0] = PropertyTypes.ANY_ARGUMENT;
        headerTypeArguments[1] = PropertyTypes.ANY_ARGUMENT;
        // requestHeaders is described as a Map whose key and value type arguments are both
        // ANY_ARGUMENT.
        requestHeadersType = PropertyTypes.typeOf(Map.class, false, CollectionsKt.listOf(headerTypeArguments));
        requestHeadersAnnotations[0] = new AnnotationInfo(Field.class, noArguments);
        properties[1] = new PropertyDescriptor("requestHeaders", visibility, requestHeadersAnnotations, requestHeadersType, 1, accessor);
        // Seven hooks, all constructed with the same argument.
        RecordHook[] functions = {new RecordHook(28), new RecordHook(28), new RecordHook(28), new RecordHook(28), new RecordHook(28), new RecordHook(28), new RecordHook(28)};
        paramClass = UpdatesModule.UpdatesConfigurationOverrideParam.class;
        // The class itself carries a single RecordMarker annotation with no arguments.
        classAnnotations[0] = new AnnotationInfo(RecordMarker.class, noArguments);
        descriptor = new RecordDescriptor(paramClass, classAnnotations, properties, functions);
    }

    @Override
    public final Object __pika$PropertyGet(Object target, int index) {
        // An index other than 0 or 1 goes to Logger.error and returns null. A null
        // target throws NullPointerException at getClass().
        if (index != 0) {
            if (index != 1) {
                Logger.error(String.valueOf(index));
                return null;
            }
            ((UpdatesModule.UpdatesConfigurationOverrideParam) target).getClass();
            return ((UpdatesModule.UpdatesConfigurationOverrideParam) target).getRequestHeaders();
        }
        ((UpdatesModule.UpdatesConfigurationOverrideParam) target).getClass();
        return ((UpdatesModule.UpdatesConfigurationOverrideParam) target).getUpdateUrl();
    }

    @Override
    public final void __pika$PropertySet(Object target, int index, Object value) {
        // Index 0 assigns updateUrl and index 1 assigns requestHeaders; any other index is logged
        // and nothing is changed.
        if (index != 0) {
            if (index != 1) {
                Logger.error(String.valueOf(index));
                return;
            }
            UpdatesModule.UpdatesConfigurationOverrideParam param = (UpdatesModule.UpdatesConfigurationOverrideParam) target;
            // getClass() throws NullPointerException for a null value, so null never reaches the
            // field; a value of the wrong type fails the cast with ClassCastException.
            value.getClass();
            param.requestHeaders = (Map) value;
            return;
        }
        UpdatesModule.UpdatesConfigurationOverrideParam param = (UpdatesModule.UpdatesConfigurationOverrideParam) target;
        // The same null rejection as for requestHeaders, followed by a cast to Uri.
        value.getClass();
        param.updateUrl = (Uri) value;
    }
}
