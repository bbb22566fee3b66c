// Stand-in for expo-media-library's asset Query: the content resolver it reads assets through.
package expo.modules.medialibrary.next.objects.query;

import android.content.ContentResolver;

public class Query {
    public final ContentResolver d;

    public Query(ContentResolver contentResolver) {
        this.d = contentResolver;
    }
}
