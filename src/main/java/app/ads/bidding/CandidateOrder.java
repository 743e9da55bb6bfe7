/*
 * Orders track candidates by two flags. The support result from TrackSupport.isSupported is
 * compared first, and bit 1 of the format's selectionFlags only breaks ties between candidates
 * that match on it.
 */
package app.ads.bidding;

public final class CandidateOrder implements Comparable<CandidateOrder> {

    public final boolean primaryFlag;
    public final boolean secondaryFlag;

    public CandidateOrder(TrackFormat format, int formatSupport) {
        this.primaryFlag = (format.selectionFlags & 1) == 1;
        this.secondaryFlag = TrackSupport.isSupported(formatSupport, false);
    }

    @Override
    public final int compareTo(CandidateOrder CandidateOrder) {
        return OrderChain.START.compareFlags(secondaryFlag, CandidateOrder.secondaryFlag).compareFlags(primaryFlag, CandidateOrder.primaryFlag).result();
    }
}
