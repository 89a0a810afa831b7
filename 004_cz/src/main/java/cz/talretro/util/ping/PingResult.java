/*
 * An immutable accumulator of ping statistics for one target. Each calc call returns a new
 * instance with one more attempt counted. A null time counts as a failure: it raises the count but
 * does not change min, max, the success count or the sums. Average, packet loss and deviation are
 * derived from the running sum and sum of squares, so no individual samples are stored. EMPTY is
 * the common starting value.
 */
package cz.talretro.util.ping;

/**
 * Shromažďuje výsledky pro jeden test připojení k určitému serveru.
 *
 */
public final class PingResult {

    /**
     * Holds the time passed to the most recent calc call, which is null if that attempt failed.
     */
    private final Integer actTime;

    private final Integer maxTime;

    private final Integer minTime;

    private final int successPings;

    private final int count;

    /**
     * Together with sumPow, this sums only the successful times, which is enough to derive the
     * mean and the deviation.
     */
    private final long totalPingTime;

    private final long sumPow;

    public static final PingResult EMPTY = new PingResult();

    private PingResult(){
        this.actTime=null;
        this.maxTime=null;
        this.minTime=null;
        this.count=0;
        this.successPings=0;
        this.totalPingTime=0;
        this.sumPow = 0;
    }
    
    private PingResult(Integer actPing, Integer maxPing, Integer minPing, int successPings, long totalTime, int pingCnt, long sumPow) {
        this.actTime = actPing;
        this.maxTime = maxPing;
        this.minTime = minPing;
        this.successPings = successPings;
        this.totalPingTime = totalTime;
        this.count = pingCnt;
        this.sumPow = sumPow;
    }

    /**
     * Example: EMPTY.calc(10).calc(null).calc(30) gives count 3, 2 successes, min 10, max 30,
     * total 40, sumPow 1000 and actTime 30.
     */
    public PingResult calc(Integer time) {
        Integer act, max, min;
        int success;
        long total, sumPower;
        int cnt;

        act = time;
        max = maxTime;
        min = minTime;
        success = successPings;
        total = totalPingTime;
        sumPower = sumPow;
        cnt = count + 1;
        if (time != null) {
            if (max==null || max.intValue() < time) {
                max = time;
            }
            if (min == null || min.intValue() > time) {
                min = time;
            }            

            total += time;
            sumPower += time*time;
            success++;
        }

        return new PingResult(act, max, min, success, total, cnt, sumPower);
    }

    public Integer getActTime() {
        return actTime;
    }

    public Integer getMaxTime() {
        return maxTime;
    }

    public Integer getMinTime() {
        return minTime;
    }

    public int getTotalCount() {
        return count;
    }

    /**
     * Attempts minus successes; for the example in calc, 3 - 2 = 1.
     */
    public Integer getFailCount() {
        return count-successPings;
    }
    
    private Double getAvgTime() {
        return successPings!= 0? ((double)totalPingTime)/successPings: null;
    }

    public Integer getAvgTimeAsInteger(){
        if (getAvgTime()!= null) {
            // Math.round rounds halves up, so an average of 20.5 is reported as 21.
            return (int) Math.round(getAvgTime());
        } else {
            return null;
        }
    }

    public Float getPacketLoss(){
        // Percentage of attempts that failed: 1 failure out of 3 gives about 33.3. It is null
        // before any attempt.
        return count!=0? (1-((float)successPings)/(count))*100 : null;
    }

    public Double getMdev(){
        if (successPings==0) {
            return 0.0;
        }

        // Population standard deviation computed as sqrt(mean of squares - square of mean). For
        // the times 10 and 30: 1000/2 - 20² = 100, so the result is 10.0.
        Double mdev=Math.sqrt((double)sumPow/successPings - Math.pow(getAvgTime(), 2));

        return mdev;
    }

}
