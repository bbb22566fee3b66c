/*
 * Packs many unrelated orderings into one Comparator, chosen by the integer kind fixed at
 * construction. compare casts both arguments to the type that kind expects, so arguments of
 * another type throw ClassCastException. Kind 6 builds further instances with kinds 9 and 10 to
 * pick each group's best candidate, so changing those kinds also changes kind 6. Any kind without
 * a case, including negative numbers, falls through to the timestamp ordering.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class KindComparator implements Comparator {
    /**
     * Selects the ordering, and since it is final one instance always sorts the same way.
     */
    public final int kind;

    public KindComparator(final int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(final Object o1, final Object o2) {
        // Each kind selects one of the orderings below.
        switch (this.kind) {
            // Descending score: o2 is compared with o1, so a higher score sorts first.
            case 0:
                return Intrinsics.compare(((ScoredEntry) o2).score, ((ScoredEntry) o1).score);
            // Ascending order, with ties broken by the natural ordering of key.
            case 2:
                final OrderedEntry firstEntry = (OrderedEntry) o1;
                final OrderedEntry secondEntry = (OrderedEntry) o2;
                final int compare = Integer.compare(firstEntry.order, secondEntry.order);
                if (compare == 0) {
                    return firstEntry.key.compareTo(secondEntry.key);
                }
                return compare;
            // Descending priority by subtraction: priorities 5 and 2 give 2 - 5 = -3, so the 5
            // comes first.
            case 1:
                return ((PriorityItem) o2).priority - ((PriorityItem) o1).priority;
            // Descending weight, by comparing o2 with o1.
            case 3:
                return Integer.compare(((WeightedItem) o2).weight, ((WeightedItem) o1).weight);
            // Ascending, except that -1 sorts before every other value: -1 against 0 gives -1, and
            // two -1 values are equal.
            case 4:
                final Integer firstValue = (Integer) o1;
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
            // Orders lists by the rank of their first element, so an empty list makes get(0)
            // throw.
            case 5:
                return Integer.compare(((GroupedTrack) ((List) o1).get(0)).rank, ((GroupedTrack) ((List) o2).get(0)).rank);
            // Groups are ordered by comparePreferences on each group's best candidate under kind
            // 9, then by group size, then by each group's best under kind 10, compared with kind
            // 10.
            case 6:
                final List firstGroup = (List) o1;
                final List secondGroup = (List) o2;
                return CompareChain.fromResult(TrackCandidate.comparePreferences((TrackCandidate) Collections.max(firstGroup, new KindComparator(9)), (TrackCandidate) Collections.max(secondGroup, new KindComparator(9)))).compare(firstGroup.size(), secondGroup.size()).compareUsing((TrackCandidate) Collections.max(firstGroup, new KindComparator(10)), (TrackCandidate) Collections.max(secondGroup, new KindComparator(10)), new KindComparator(10)).result();
            // Compares the naturally greatest element of each list using compareQuality.
            case 7:
                return ((RankedTrack) Collections.max((List) o1)).compareQuality((RankedTrack) Collections.max((List) o2));
            // Uses compareRank on the first element of each list.
            case 8:
                return ((OtherTrack) ((List) o1).get(0)).compareRank((OtherTrack) ((List) o2).get(0));
            case 9:
                return TrackCandidate.comparePreferences((TrackCandidate) o1, (TrackCandidate) o2);
            // The direction depends only on o1: if it is within both limits and capabilities,
            // VALUE_ORDER is used, otherwise its reverse. With preferLowestRate set on o1, rate is
            // first compared in reversed VALUE_ORDER, and then size and rate are compared in the
            // chosen direction.
            case 10:
                final TrackCandidate candidate = (TrackCandidate) o1;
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
            // Shorter arrays come first; arrays of equal length are compared byte by byte as
            // signed values, so {1, 2} against {1, -1} gives 2 - (-1) = 3 and the second array
            // sorts first.
            case 11:
                final byte[] firstBytes = (byte[]) o1;
                final byte[] secondBytes = (byte[]) o2;
                if (firstBytes.length != secondBytes.length) {
                    return firstBytes.length - secondBytes.length;
                }
                for (int i = 0; i < firstBytes.length; ++i) {
                    final byte firstByte = firstBytes[i];
                    final byte secondByte = secondBytes[i];
                    if (firstByte != secondByte) {
                        return firstByte - secondByte;
                    }
                }
                return 0;
            // Ascending position.
            case 12:
                return Intrinsics.compare(((IndexedEntry) o1).position, ((IndexedEntry) o2).position);
            // When both options are pinned, or both highlighted, the higher rank sorts first
            // through signum(right.rank - left.rank). Otherwise a pinned option comes first, then
            // a highlighted one, and two plain options are equal. Because the both-highlighted
            // test runs first, a pinned and highlighted option against a highlighted one is still
            // ordered by rank.
            case 13:
                final SortableOption left = (SortableOption) o1;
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
            // Natural order of name.
            case 14:
                return ((NamedValue) o1).name.compareTo(((NamedValue) o2).name);
            // Shorter span (end - start) first: a span from 2 to 5 (length 3) precedes one from 0
            // to 10 (length 10).
            case 15:
                final BoundedRange range = (BoundedRange) o1;
                final BoundedRange otherRange = (BoundedRange) o2;
                return range.end - range.start - (otherRange.end - otherRange.start);
            // Lower depth first; equal depths fall back to drawOrder.
            case 16:
                final DrawNode node = (DrawNode) o1;
                final DrawNode otherNode = (DrawNode) o2;
                final float depth = node.holder.properties.depth;
                final float otherDepth = otherNode.holder.properties.depth;
                if (depth == otherDepth) {
                    return Intrinsics.compare(node.drawOrder(), otherNode.drawOrder());
                }
                return Float.compare(depth, otherDepth);
            // Ascending getIndex.
            case 17:
                return Intrinsics.compare(((IndexedElement) o1).getIndex(), ((IndexedElement) o2).getIndex());
            // Earlier time first, and equal times defer to compareOrder. The sign comes from
            // comparing the times directly, while difference only tests for equality.
            case 18:
                final ScheduledEvent event = (ScheduledEvent) o1;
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
            // Null-checks both items, then reports them equal, so a stable sort keeps their input
            // order.
            case 19:
                ((EqualRankItem) o1).getClass();
                ((EqualRankItem) o2).getClass();
                return Integer.compare(1, 1);
            // Natural order of label.
            case 20:
                return ((LabeledEntry) o1).label.compareTo(((LabeledEntry) o2).label);
            // Natural String order.
            case 21:
                return ((String) o1).compareTo((String) o2);
            // Delegates to DEFAULT_COMPARE and takes the int value of the Number it returns.
            case 22:
                return ((Number) CompareFunctions.DEFAULT_COMPARE.invoke(o1, o2)).intValue();
            // Ascending position, by subtraction.
            case 23:
                final RatedOption option = (RatedOption) o1;
                final RatedOption otherOption = (RatedOption) o2;
                return option.position - otherOption.position;
            // Ascending rating, following Float.compare for NaN and signed zero.
            case 24:
                return Float.compare(((RatedOption) o1).rating, ((RatedOption) o2).rating);
            // Chains first and second through compareValues, then third through compare.
            case 25:
                final SortKey key = (SortKey) o1;
                final SortKey otherKey = (SortKey) o2;
                return ActiveCompareChain.INSTANCE.compareValues(key.first, otherKey.first).compareValues(key.second, otherKey.second).compare(key.third, otherKey.third).result();
            // Higher secondaryScore first, then name and detail ascending.
            case 26:
                final ScoreRecord record = (ScoreRecord) o1;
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
            // Fully descending: higher primaryScore first, then name and detail in reverse natural
            // order.
            case 27:
                final ScoreRecord leftRecord = (ScoreRecord) o1;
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
            // Ascending order of the wrapped entry.
            case 28:
                return Integer.compare(((WrappedEntry) o1).entry.order, ((WrappedEntry) o2).entry.order);
            // Ascending timestamp, reached by kind 29 and every other unmatched value.
            default:
                return Long.compare(((TimedRecord) o1).timestamp, ((TimedRecord) o2).timestamp);
        }
    }
}
