package cz.talretro.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class for testing network connection
 */
public abstract class WSNetworkTester {
   private static final Logger LOG = LoggerFactory.getLogger( WSNetworkTester.class );

   /** Actual ping in ms */
   private Long actPing;
   /** Maximal ping in ms. If null then no max available */
   private Long maxPing;
   /** Minimal ping in ms. If null then no min available */
   private Long minPing;
   /** Total time of all pings in ms */
   private long totalPings;
   /** Total number of pings */
   private long pingsCnt;


   /** Perform a ping to check connection
    * @return time actually needed for test. If null then the test failed and therefore is invalid
    */
   public abstract Long ping();

   /** Log stat from ping
    *
    * @param pingTime time for ping or null in case of error
    *
    */
   protected void logPing(final Long pingTime) {
      // Set even when the ping failed, so getActualPing() turns null while min, max and average
      // keep earlier successful pings.
      this.actPing = pingTime;
      if (pingTime != null) {
         // The pingsCnt check comes first, so the null maxPing and minPing are never unboxed on
         // the first successful ping. Failed pings do not count toward the average.
         if (pingsCnt == 0 || pingTime > maxPing)
            maxPing = pingTime;
         if (pingsCnt == 0 || pingTime < minPing)
            minPing = pingTime;
         totalPings += pingTime;
         pingsCnt++;
      }
   }

   /** @return actual ping in ms */
   public Long getActualPing() {
      return this.actPing;
   }

   /**
    * @return average ping in ms. Null if not available.
    */
   public Long getAveragePing() {
      // Integer division truncates: pings of 10 and 15 ms give 12.
      return (this.pingsCnt != 0) ? Long.valueOf(this.totalPings / this.pingsCnt) : null;
   }

   /**
    * @return maximum ping in ms. Null if not available.
    */
   public Long getMaximumPing() {
      return this.maxPing;
   }

   /**
    * @return minimum ping in ms. Null if not available.
    */
   public Long getMinimumPing() {
      return this.minPing;
   }

}
