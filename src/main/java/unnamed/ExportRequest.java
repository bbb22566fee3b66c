package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What an export produces: its sequences (the first one leads) and how HDR input is handled.
 */
public class ExportRequest {
    public final List<EffectItem> items;
    public int hdrMode;

    public ExportRequest(EffectItem first, EffectItem[] rest) {
        List<EffectItem> sequences = new ArrayList<>();
        sequences.add(first);
        sequences.addAll(Arrays.asList(rest));
        items = Collections.unmodifiableList(sequences);
    }

    /** A copy that later changes to this request do not reach. */
    public ExportRequest build() {
        ExportRequest request = new ExportRequest(items.get(0), items.subList(1, items.size()).toArray(new EffectItem[0]));
        request.hdrMode = hdrMode;
        return request;
    }
}
