package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What an export produces: its sequences (the first one leads) and how HDR input is handled.
 */
public class ExportRequest {
    public ItemList items;
    public int hdrMode;

    public ExportRequest(EffectItem first, EffectItem[] rest) {
        List<Object> sequences = new ArrayList<>();
        sequences.add(first);
        sequences.addAll(Arrays.asList(rest));
        setItems(sequences);
    }

    /** A copy to change. */
    public ExportRequest buildUpon() {
        return build();
    }

    public void setItems(List<?> sequences) {
        items = new ImmutableArrayList(sequences.size(), sequences.toArray());
    }

    /** A copy that later changes to this request do not reach. */
    public ExportRequest build() {
        ExportRequest request = new ExportRequest((EffectItem) items.get(0), new EffectItem[0]);
        request.items = items;
        request.hdrMode = hdrMode;
        return request;
    }
}
