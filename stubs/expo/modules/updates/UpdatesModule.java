// Stand-in for expo-updates' module, holding only its configuration override record.
package expo.modules.updates;

import android.net.Uri;

import expo.modules.kotlin.records.Field;
import expo.modules.kotlin.records.Record;

import java.util.Map;

public class UpdatesModule {
    public static class UpdatesConfigurationOverrideParam implements Record {
        @Field
        public Uri updateUrl;
        @Field
        public Map<String, String> requestHeaders;

        public Uri getUpdateUrl() {
            return updateUrl;
        }

        public Map<String, String> getRequestHeaders() {
            return requestHeaders;
        }
    }
}
