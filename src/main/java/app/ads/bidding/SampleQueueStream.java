/*
 * Reads one track of media samples out of the k9_2 object: trackIndex picks the SampleQueue in
 * queue.E, and each method except maybeThrowError returns early when queue.C() is true. skipData
 * and readData move that queue's readPosition forward while holding its lock, and readData also
 * copies sample data into the buffer through the SampleDataQueue. When a call ends with nothing
 * skipped or read, it calls queue.w(index). maybeThrowError raises the track's stored error before
 * deferring to queue.e().
 */
package app.ads.bidding;

public final class SampleQueueStream implements SampleStream {


    public final int trackIndex;
    public final com.google.android.gms.internal.ads.k9_2 queue;

    public SampleQueueStream(com.google.android.gms.internal.ads.k9_2 queue, int trackIndex) {
        this.queue = queue;
        this.trackIndex = trackIndex;
    }

    /**
     * Returns how many samples were skipped, and the result is never negative.
     */
    @Override
    public final int skipData(long positionUs) {
        int skipCount;
        com.google.android.gms.internal.ads.k9_2 queue = this.queue;
        int index = this.trackIndex;
        if (queue.C()) {
            return 0;
        }
        queue.u(index);
        SampleQueue sampleQueue = queue.E[index];
        boolean loadingFinished = queue.W;
        synchronized (sampleQueue) {
            int readPosition = sampleQueue.readPosition;
            int relativeIndex = sampleQueue.relativeIndex(readPosition);
            // Nothing is skipped when no unread sample remains or when positionUs lies before the
            // next unread sample's time.
            if (!sampleQueue.hasNextSample() || positionUs < sampleQueue.timesUs[relativeIndex]) {
                skipCount = 0;
            } else if (positionUs <= sampleQueue.largestQueuedTimestampUs || !loadingFinished) {
                // While positionUs is within the queued samples or loading is not finished,
                // findSample searches the length minus readPosition unread samples from the read
                // index.
                skipCount = sampleQueue.findSample(relativeIndex, sampleQueue.length - readPosition, positionUs, true);
            } else {
                // When positionUs is past the last queued sample and loading is finished, every
                // unread sample is skipped: length 10 with readPosition 3 gives 7.
                skipCount = sampleQueue.length - readPosition;
            }
        }
        // no sample at or before the position
        if (skipCount == -1) {
            skipCount = 0;
        }
        // The lock is taken again to apply the skip. The condition given to u1_2.g requires a
        // non-negative count that keeps readPosition within length.
        synchronized (sampleQueue) {
            com.google.android.gms.internal.ads.u1_2.g(skipCount >= 0 && sampleQueue.readPosition + skipCount <= sampleQueue.length);
            sampleQueue.readPosition += skipCount;
        }
        // queue.w(index) runs only when nothing was skipped.
        if (skipCount != 0) {
            return skipCount;
        }
        queue.w(index);
        return 0;
    }

    /**
     * Returns false when queue.C() is true. Otherwise the sample queue decides, given queue.W,
     * which the read methods treat as loading finished.
     */
    @Override
    public final boolean isReady() {
        com.google.android.gms.internal.ads.k9_2 queue = this.queue;
        int index = this.trackIndex;
        if (queue.C()) {
            return false;
        }
        return queue.E[index].isReady(queue.W);
    }

    /**
     * readFlags bit 2 forces a format result, bit 1 reads without consuming, and bit 4 consumes
     * without copying data.
     */
    @Override
    public final int readData(androidx.appcompat.widget.n_2 formatHolder, com.google.android.gms.internal.ads.o2_2 buffer, int readFlags) {
        TrackFormat format;
        com.google.android.gms.internal.ads.k9_2 queue = this.queue;
        int index = this.trackIndex;
        if (queue.C()) {
            return -3;
        }
        queue.u(index);
        SampleQueue sampleQueue = queue.E[index];
        boolean loadingFinished = queue.W;
        boolean formatRequired = (readFlags & 2) != 0;
        SampleExtras extras = sampleQueue.extras;
        // -5: format read, -4: buffer filled, -3: nothing read
        int result;
        read:
        synchronized (sampleQueue) {
            // buffer.d is reset on every call and is set to true only when a next sample exists
            // but mayReadSample refuses it.
            buffer.d = false;
            result = -5;
            if (!sampleQueue.hasNextSample()) {
                // With no unread sample, finished loading or a queued last sample yields -4 with
                // buffer.a set to 4.
                if (loadingFinished || sampleQueue.lastSampleQueued) {
                    buffer.a = 4;
                    result = -4;
                    break read;
                }
                format = sampleQueue.upstreamFormat;
                // Otherwise a format is reported only if upstream has one and it is either new
                // downstream or was requested; if not, the result is -3.
                if (format == null || !formatRequired && format == sampleQueue.downstreamFormat) {
                    result = -3;
                    break read;
                }
            } else {
                format = sampleQueue.formatSpans.get(sampleQueue.absoluteFirstIndex + sampleQueue.readPosition).format;
                // The sample itself is returned only when its format is already the downstream one
                // and no format was requested. Otherwise control falls through to onFormatResult
                // with -5.
                if (!formatRequired && format == sampleQueue.downstreamFormat) {
                    int relativeIndex = sampleQueue.relativeIndex(sampleQueue.readPosition);
                    if (!sampleQueue.mayReadSample(relativeIndex)) {
                        buffer.d = true;
                        result = -3;
                        break read;
                    }
                    int flags = buffer.a = sampleQueue.flags[relativeIndex];
                    // Samples timed before startTimeUs get the 0x80000000 bit added to their
                    // flags: with startTimeUs 1000, a sample at 500 turns flags 1 into 0x80000001.
                    if ((buffer.e = sampleQueue.timesUs[relativeIndex]) < sampleQueue.startTimeUs) {
                        buffer.a = flags | 0x80000000;
                    }
                    // Offset, size and crypto data are staged in the shared extras so
                    // readSampleData below can use them.
                    extras.offset = sampleQueue.offsets[relativeIndex];
                    extras.size = sampleQueue.sizes[relativeIndex];
                    extras.cryptoData = sampleQueue.cryptoDatas[relativeIndex];
                    result = -4;
                    break read;
                }
            }
            sampleQueue.onFormatResult(format, formatHolder);
        }
        // The data copy happens outside the lock and is skipped when buffer.d() returns true.
        if (result == -4) {
            if (!buffer.d()) {
                int peekFlag = readFlags & 1;
                // With bit 4 clear, the data is copied. A peek leaves readNode and readPosition
                // untouched, so the same sample can be read again.
                if ((readFlags & 4) == 0) {
                    if (peekFlag != 0) {
                        SampleDataQueue dataQueue = sampleQueue.dataQueue;
                        SampleExtras sampleExtras = sampleQueue.extras;
                        SampleDataQueue.readSampleData(dataQueue.readNode, buffer, sampleExtras, dataQueue.scratch);
                    } else {
                        SampleDataQueue dataQueue = sampleQueue.dataQueue;
                        SampleExtras sampleExtras = sampleQueue.extras;
                        dataQueue.readNode = SampleDataQueue.readSampleData(dataQueue.readNode, buffer, sampleExtras, dataQueue.scratch);
                        sampleQueue.readPosition++;
                    }
                } else if (peekFlag == 0) {
                    // With bit 4 set, no data is copied, and the sample is consumed unless the
                    // call is a peek.
                    sampleQueue.readPosition++;
                }
            }
            result = -4;
        }
        // queue.w(index) runs whenever nothing was read.
        if (result == -3) {
            queue.w(index);
        }
        return result;
    }

    /**
     * The stored error is cast to StreamException and thrown, so it must be of that type or the
     * cast fails. queue.e() runs only when no error is stored.
     */
    @Override
    public final void maybeThrowError() throws StreamException {
        com.google.android.gms.internal.ads.k9_2 queue = this.queue;
        int index = this.trackIndex;
        ErrorHolder errorHolder = queue.E[index].currentError;
        if (errorHolder != null) {
            throw ((StreamException) errorHolder.error);
        }
        queue.e();
    }
}
