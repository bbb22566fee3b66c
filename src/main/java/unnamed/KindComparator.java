package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class KindComparator implements Comparator {
    public final int kindComparator;

    public KindComparator(final int kindComparator) {
        this.kindComparator = kindComparator;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        // Each kind selects one of the orderings below.
        switch (this.kindComparator) {
            case 0:
                return Intrinsics.compare(((ScoredEntry) o2).score, ((ScoredEntry) o).score);
            case 2:
                final OrderedEntry firstEntry = (OrderedEntry) o;
                final OrderedEntry secondEntry = (OrderedEntry) o2;
                final int compare = Integer.compare(firstEntry.order, secondEntry.order);
                if (compare == 0) {
                    return firstEntry.key.compareTo(secondEntry.key);
                }
                return compare;
            case 1:
                return ((PriorityItem) o2).priority - ((PriorityItem) o).priority;
            case 3:
                return Integer.compare(((WeightedItem) o2).weight, ((WeightedItem) o).weight);
            case 4:
                final Integer firstValue = (Integer) o;
                final Integer secondValue = (Integer) o2;
                if (firstValue == -1) {
                    int result;
                    if (secondValue == -1) {
                        result = 0;
                    } else {
                        result = -1;
                    }
                    return result;
                }
                if (secondValue == -1) {
                    return 1;
                }
                return firstValue - secondValue;
            case 5:
                return Integer.compare(((GroupedTrack) ((List) o).get(0)).rank, ((GroupedTrack) ((List) o2).get(0)).rank);
            case 6:
                final List list = (List) o;
                final List list2 = (List) o2;
                return CompareChain.fromResult(TrackCandidate.comparePreferences((TrackCandidate) Collections.max(list, new KindComparator(9)), (TrackCandidate) Collections.max(list2, new KindComparator(9)))).compare(list.size(), list2.size()).compareUsing((TrackCandidate) Collections.max(list, new KindComparator(10)), (TrackCandidate) Collections.max(list2, new KindComparator(10)), new KindComparator(10)).result();
            case 7:
                return ((RankedTrack) Collections.max((List) o)).compareQuality((RankedTrack) Collections.max((List) o2));
            case 8:
                return ((OtherTrack) ((List) o).get(0)).compareRank((OtherTrack) ((List) o2).get(0));
            case 9:
                return TrackCandidate.comparePreferences((TrackCandidate) o, (TrackCandidate) o2);
            case 10:
                final TrackCandidate candidate = (TrackCandidate) o;
                final TrackCandidate otherCandidate = (TrackCandidate) o2;
                final boolean withinLimits = candidate.withinLimits;
                final int rate = candidate.rate;
                final ValueOrdering order;
                if (withinLimits && candidate.withinCapabilities) {
                    order = TrackSelectionRules.VALUE_ORDER;
                } else {
                    order = TrackSelectionRules.VALUE_ORDER.reverse();
                }
                return (candidate.settings.preferLowestRate ? ActiveCompareChain.INSTANCE.compareUsing(Integer.valueOf(rate), Integer.valueOf(otherCandidate.rate), TrackSelectionRules.VALUE_ORDER.reverse()) : ActiveCompareChain.INSTANCE).compareUsing(candidate.size, otherCandidate.size, order).compareUsing(rate, otherCandidate.rate, order).result();
            case 11:
                final byte[] array = (byte[]) o;
                final byte[] array2 = (byte[]) o2;
                if (array.length != array2.length) {
                    return array.length - array2.length;
                }
                for (int i = 0; i < array.length; ++i) {
                    final byte b = array[i];
                    final byte b2 = array2[i];
                    if (b != b2) {
                        return b - b2;
                    }
                }
                return 0;
            case 12:
                return Intrinsics.compare(((IndexedEntry) o).position, ((IndexedEntry) o2).position);
            case 13:
                final SortableOption left = (SortableOption) o;
                final SortableOption right = (SortableOption) o2;
                final boolean leftPinned = left.pinned;
                if (!leftPinned || !right.pinned) {
                    final boolean leftHighlighted = left.highlighted;
                    if (!leftHighlighted || !right.highlighted) {
                        if (leftPinned) {
                            return -1;
                        }
                        if (!right.pinned) {
                            if (leftHighlighted) {
                                return -1;
                            }
                            if (!right.highlighted) {
                                return 0;
                            }
                        }
                        return 1;
                    }
                }
                return Integer.signum(right.rank - left.rank);
            case 14:
                return ((NamedValue) o).name.compareTo(((NamedValue) o2).name);
            case 15:
                final BoundedRange range = (BoundedRange) o;
                final BoundedRange otherRange = (BoundedRange) o2;
                return range.end - range.start - (otherRange.end - otherRange.start);
            case 16:
                final DrawNode node = (DrawNode) o;
                final DrawNode otherNode = (DrawNode) o2;
                final float depth = node.holder.properties.depth;
                final float otherDepth = otherNode.holder.properties.depth;
                if (depth == otherDepth) {
                    return Intrinsics.compare(node.drawOrder(), otherNode.drawOrder());
                }
                return Float.compare(depth, otherDepth);
            case 17:
                return Intrinsics.compare(((IndexedElement) o).getIndex(), ((IndexedElement) o2).getIndex());
            case 18:
                final ScheduledEvent event = (ScheduledEvent) o;
                final ScheduledEvent otherEvent = (ScheduledEvent) o2;
                final long time = event.time;
                final long otherTime = otherEvent.time;
                final long difference = time - otherTime;
                if (difference == 0L) {
                    return event.compareOrder(otherEvent);
                }
                if (time >= otherTime) {
                    return 1;
                }
                return -1;
            case 19:
                ((EqualRankItem) o).getClass();
                ((EqualRankItem) o2).getClass();
                return Integer.compare(1, 1);
            case 20:
                return ((LabeledEntry) o).label.compareTo(((LabeledEntry) o2).label);
            case 21:
                return ((String) o).compareTo((String) o2);
            case 22:
                return ((Number) CompareFunctions.DEFAULT_COMPARE.invoke(o, o2)).intValue();
            case 23:
                final RatedOption option = (RatedOption) o;
                final RatedOption otherOption = (RatedOption) o2;
                return option.position - otherOption.position;
            case 24:
                return Float.compare(((RatedOption) o).rating, ((RatedOption) o2).rating);
            case 25:
                final SortKey key = (SortKey) o;
                final SortKey otherKey = (SortKey) o2;
                return ActiveCompareChain.INSTANCE.compareValues(key.first, otherKey.first).compareValues(key.second, otherKey.second).compare(key.third, otherKey.third).result();
            case 26:
                final ScoreRecord record = (ScoreRecord) o;
                final ScoreRecord otherRecord = (ScoreRecord) o2;
                final int otherSecondary = otherRecord.secondaryScore;
                final int secondary = record.secondaryScore;
                final int scoreCompare = Integer.compare(otherSecondary, secondary);
                if (scoreCompare != 0) {
                    return scoreCompare;
                }
                final int nameCompare = record.name.compareTo(otherRecord.name);
                if (nameCompare != 0) {
                    return nameCompare;
                }
                return record.detail.compareTo(otherRecord.detail);
            case 27:
                final ScoreRecord leftRecord = (ScoreRecord) o;
                final ScoreRecord rightRecord = (ScoreRecord) o2;
                final int rightPrimary = rightRecord.primaryScore;
                final int leftPrimary = leftRecord.primaryScore;
                final int primaryCompare = Integer.compare(rightPrimary, leftPrimary);
                if (primaryCompare != 0) {
                    return primaryCompare;
                }
                final int reverseNameCompare = rightRecord.name.compareTo(leftRecord.name);
                if (reverseNameCompare != 0) {
                    return reverseNameCompare;
                }
                return rightRecord.detail.compareTo(leftRecord.detail);
            case 28:
                return Integer.compare(((WrappedEntry) o).entry.order, ((WrappedEntry) o2).entry.order);
            default:
                return Long.compare(((TimedRecord) o).timestamp, ((TimedRecord) o2).timestamp);
        }
    }
}
